/*
 * Decides whether a non-subscriber may open a full article by metering free reads in the
 * "telegramme_prefs" preferences. checkFreeSubscription restarts the meter when the configured
 * allowance changes or a new day begins. shouldDisplayFullArticle reads and advances the counter,
 * and displayAlertSubscription builds the subscription dialog. The "free_reading" counter, the
 * "free_reading_day" day and the stored config values pass between these methods only through that
 * preferences file. BaseHomeActivity.mConfig must be loaded before isSubscriber or
 * shouldDisplayFullArticle runs.
 */
package com.quarilor.android.tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.quarilor.android.activities.BaseActivity;
import com.quarilor.android.activities.BaseHomeActivity;
import com.quarilor.android.dialogs.DialogAlertSubscription;
import com.quarilor.android.managers.billing.BillingManager;
import com.quarilor.android.objects.Article;

import java.util.Calendar;

public class SubscriptionManager {
	public static final String LOG_TAG = SubscriptionManager.class.getSimpleName();
	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static SubscriptionManager mInstance = null;
	private PopUpListener mPopUpListener;

	public static SubscriptionManager getInstance() {
		if (mInstance == null) {
			mInstance = new SubscriptionManager();
		}
		return mInstance;
	}

	public void setPopupListener(PopUpListener listener) {
		this.mPopUpListener = listener;
	}

	public void checkFreeSubscription(Context context) {
		if (UserManager.getInstance().isSubscriberNumeric()) {
			return;
		}

		if (BaseHomeActivity.mConfig == null) {
			return;
		}

		int configNbArticle = BaseHomeActivity.mConfig.mSubscription.mNbArticle;
		int configFrequency = BaseHomeActivity.mConfig.mSubscription.mFrequency;

		SharedPreferences pref = context.getSharedPreferences("telegramme_prefs", 0);
		// Stored values default to the current config, so on the first run they match it and
		// nothing is reset.
		int nbFreeArticle = pref.getInt("free_nb_articles", configNbArticle);
		int frequency = pref.getInt("free_frequency", configFrequency);

		Log.d(LOG_TAG, "configNbArticle: " + configNbArticle + " configFrequency: " + configFrequency);
		Log.d(LOG_TAG, "nbFreeArticle: " + nbFreeArticle + " frequency: " + frequency);

		// si changement, reset
		if (nbFreeArticle != configNbArticle || frequency != configFrequency) {
			SharedPreferences.Editor prefsEdit = pref.edit();
			prefsEdit.putInt("free_nb_articles", configNbArticle);
			prefsEdit.putInt("free_frequency", configFrequency);
			prefsEdit.remove("free_reading_day");
			prefsEdit.remove("free_reading");
			prefsEdit.commit();
		} else {
			// Only the day of the month is compared. Example: with day 12 stored and today the
			// 13th, the day becomes 13 and the counter 1; with no day stored, the default of today
			// changes nothing.
			int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
			int readingDay = pref.getInt("free_reading_day", today);

			if (readingDay != today) {
				SharedPreferences.Editor prefsEdit = pref.edit();
				prefsEdit.putInt("free_reading_day", today);
				prefsEdit.putInt("free_reading", 1);
				prefsEdit.commit();
			}
		}
	}

	public int getIndexFreeReading(Activity activity) {
		SharedPreferences pref = activity.getSharedPreferences("telegramme_prefs", 0);
		// Returns 0 when nothing has been counted yet.
		return pref.getInt("free_reading", 0);
	}



	/**
	 * Checks numeric subscription, then a config marking the whole app free with "1", then an
	 * in-app purchase reported by BillingManager.
	 */
	public boolean isSubscriber() {
		if (UserManager.getInstance().isSubscriberNumeric()) {
			return true;
		}

		if (BaseHomeActivity.mConfig.mSubscription.mAppFree.equals("1")) {
			return true;
		}

		// in-app purchase
		if (BillingManager.getInstance().hasInAppPurchased()) {
			return true;
		}

		return false;
	}


	// return true: let display, false: subscription alert shown instead
	public boolean shouldDisplayFullArticle(final BaseActivity activity, final PopUpListener listener, final Article a) {
		// free article or subscriber
		if (a.isFree() || this.isSubscriber()) {
			return true;
		}

		// non subscriber and premium article
		if (a.isPremium()) {
			getInstance().displayAlertSubscription(activity, listener, a, false);
			return false;
		}

		// non subscriber and non premium article
		SharedPreferences pref = activity.getSharedPreferences("telegramme_prefs", 0);

		// The very first non-premium article ever read is shown without touching the counter.
		boolean first = pref.getBoolean("first_article", true);
		if (first) {
			pref.edit().putBoolean("first_article", false).commit();
			return true;
		}

		int reading = pref.getInt("free_reading", 0);

		// no free reading yet
		if (reading == 0) {
			reading = reading + 1;

			// This dialog is built with firstReading true and no listener, and the article is
			// still shown.
			getInstance().displayAlertSubscription(activity, null, a, true);

			pref.edit().putInt("free_reading", reading).commit();
			return true;
		}

		// first counted reading: remember the day
		if (reading == 1) {
			// This stored day is what checkFreeSubscription compares against to restart the count.
			int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
			pref.edit().putInt("free_reading_day", today).commit();
		}

		// free articles exceeded
		if (reading == BaseHomeActivity.mConfig.mSubscription.mNbArticle) {
			getInstance().displayAlertSubscription(activity, listener, a, false);
			return false;
		}

		reading = reading + 1;

		pref.edit().putInt("free_reading", reading).commit();
		return true;
	}

	public void displayAlertSubscription(final BaseActivity activity, final PopUpListener listener, final Article article, boolean firstReading) {
		DialogAlertSubscription dialog = DialogAlertSubscription.newInstance(activity, firstReading, article);
		if (listener != null) {
			// When the dialog's close listener fires, its boolean is passed straight to the
			// caller's onUserSubscription.
			dialog.setCloseListener(listener::onUserSubscription);
		}
	}

	public interface PopUpListener {
		void onUserSubscription(boolean isSubscriber);
	}
}
