/*
 * Sends the user's profile and push opt-ins to the Batch SDK. configureBatch sets the config and
 * the notification icon. The other methods write the user identifier, string attributes, tag
 * collections built from the followed cities and the alert-enabled feeds, and named events. Each
 * change opens its own Batch user editor and saves at once, so attributes and tags are stored one
 * at a time rather than in a single edit.
 */
package com.quarilor.android.tools;

import android.app.Activity;

import com.batch.android.Batch;
import com.batch.android.Config;
import com.quarilor.android.R;
import com.quarilor.android.application.Constant;
import com.quarilor.android.objects.City;
import com.quarilor.android.objects.Feed;
import com.quarilor.android.objects.User;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Locale;

public class PushManager {

	/**
	 * Names of the attributes and tag collections written to Batch; the account type takes one of
	 * the three values set in sendBatchUserInfos.
	 */
	public static class Keys {
		public static String BATCH_IS_PUSH_OPTIN = "is_push_optin";

		public static String BATCH_FIRSTNAME = "firstname";
		public static String BATCH_LASTNAME = "lastname";
		public static String BATCH_ACCOUNT_TYPE = "account_type"; // visiteur, inscrit, abotlg
		public static String BATCH_PUSH_OPTIN_RUBRIQUES = "push_optins_rubriques";
		public static String BATCH_PUSH_OPTIN_COMMUNES = "push_optins_communes";
		public static String BATCH_PUSH_OPTIN_COMMUNES_FIRST_SEND = "push_optins_communes_first_send";
		public static String BATCH_PUSH_OPTIN_DEPARTEMENTS = "push_optins_departements";
		public static String BATCH_PUSH_OPTIN_EDITIONS = "push_optins_editions";
	}

	public static void configureBatch() {
		Batch.setConfig(new Config(Constant.getUseBatchApiKeyPreprod()));
		Batch.Push.setSmallIconResourceId(R.drawable.pw_notification);
	}

	/**
	 * With no user, the identifier and both names are sent as null and the account type is
	 * "visiteur". With a user, a numeric or newspaper subscription gives "abotlg", and anything
	 * else gives "inscrit".
	 */
	public static void sendBatchUserInfos(User user) {
		String account_type;
		String firstname;
		String lastname;
		String fid;

		if (user == null) {
			fid = null;
			firstname = null;
			lastname = null;
			account_type = "visiteur";
		} else {
			fid = String.valueOf(user.mId);
			firstname = user.mPrenom;
			lastname = user.mNom;
			account_type = (user.mSubscriberNumeric || user.mSubscriberNewspaper ? "abotlg" : "inscrit");
		}

		Batch.User.editor().setIdentifier(fid).save();
		updateUserAttribute(Keys.BATCH_FIRSTNAME, firstname);
		updateUserAttribute(Keys.BATCH_LASTNAME, lastname);
		updateUserAttribute(Keys.BATCH_ACCOUNT_TYPE, account_type);

	}

	/**
	 * Both overloads remove the attribute and save, then set the new value in a second save.
	 */
	public static void updateUserAttribute(String key, boolean value) {
		clearUserAttribute(key);
		Batch.User.editor().setAttribute(key, value).save();
	}

	public static void updateUserAttribute(String key, String value) {
		clearUserAttribute(key);
		Batch.User.editor().setAttribute(key, value).save();
	}

	private static void clearUserAttribute(String key) {
		Batch.User.editor().removeAttribute(key).save();
	}

	/**
	 * Replaces the whole tag collection: it is emptied and saved first, then each value is added
	 * with its own save. An empty list leaves the collection empty.
	 */
	public static void updateUserInfo(String key,  ArrayList<String> list) {
		Batch.User.editor().clearTagCollection(key).save();
		for (String value : list) {
			Batch.User.editor().addTag(key, value).save();
		}
	}

	/**
	 * Builds three parallel lists with one entry per followed city in each: its mEdition, mInsee
	 * and mDepartement, the last two as text. Two cities sharing a department put that department
	 * in twice.
	 */
	public static void sendBatchCityInfos() {
		ArrayList<City> listExistedCities = CityManager.getInstance().getListExistedCities();
		ArrayList<String> editions = new ArrayList<>();
		ArrayList<String> communes = new ArrayList<>();
		ArrayList<String> departements = new ArrayList<>();

		for (City city : listExistedCities) {
			editions.add(city.mEdition);
			communes.add(String.valueOf(city.mInsee));
			departements.add(String.valueOf(city.mDepartement));
		}

		updateUserInfo(Keys.BATCH_PUSH_OPTIN_EDITIONS, editions);
		updateUserInfo(Keys.BATCH_PUSH_OPTIN_COMMUNES, communes);
		updateUserInfo(Keys.BATCH_PUSH_OPTIN_DEPARTEMENTS, departements);
	}

	/**
	 * Only feeds for which Utils.getAlertInfo returns true for their title are added, each name
	 * formatted with "-" as the separator.
	 */
	public static void sendBatchRubricsStats(Activity activity) {
		ArrayList<String> listRubrics = new ArrayList<>();

		for (Feed feed : FeedManager.getInstance().getAlertList()) {
			if (Utils.getAlertInfo(activity, feed.mTitle)) {
				listRubrics.add(getFormattedName(feed.mTitle, "-"));
			}
		}

		updateUserInfo(Keys.BATCH_PUSH_OPTIN_RUBRIQUES, listRubrics);

	}

	/**
	 * A null title sends no event; otherwise the title is formatted with "_" as the separator.
	 */
	public static void trackEvent(String title) {
		String eventName = getFormattedName(title, "_");
		if (eventName != null) {
			Batch.User.trackEvent(eventName);
		}
	}

	/**
	 * Lowercases with the default locale and turns every character outside [A-Za-z0-9_] into the
	 * separator. It then decomposes to NFD, drops combining marks U+0300 to U+036F and cuts the
	 * result to 100 characters. Example: "Sport & Loisirs" with "_" gives "sport___loisirs", one
	 * separator each for the space, ampersand and space.
	 */
	private static String getFormattedName(String name, String separator) {
		if (name == null) {
			return null;
		} else {
			name = name.toLowerCase(Locale.getDefault()).replaceAll("[^\\w]", separator);
			name = Normalizer.normalize(name, Normalizer.Form.NFD).replaceAll("[\u0300-\u036f]", "");
			if (name.length() > 100) {
				name = name.substring(0, 100);
			}
			return name;
		}
	}

}
