/*
 * Holds a user profile that can be filled from an XML element or a JSON object and saved back as
 * JSON. readFromXml and readFromJson read the same fields under the same names, but XML gives
 * flags as 1 or 0 while JSON gives booleans, and only JSON sets mSubscriberNumeric. writeToJson
 * writes the JSON form, so its output can be read back with readFromJson. getLong and getInt turn
 * XML element text into numbers for readFromXml.
 */
package com.quarilor.android.objects;

import android.util.JsonWriter;

import java.io.IOException;

import org.json.JSONObject;
import org.jsoup.nodes.Element;

public class User {
    public static final String LOG_TAG = User.class.getSimpleName();

    public long mId;
    public String mEmail;
    public String mPseudo;
    public String mPassCrypt;
    public String mCgu;
    public String mCivility;
    public String mNom;
    public String mPrenom;
    public String mAdress;
    public int mCp;
    public int mInsee;
    public String mCity;
    public String mCountry;
    public String mPhone;
    public String mMobile;
    public String mFax;
    public long mBirthdate;
    public String mProfession;
    public String mSocial;
    public int mNbPerson;
    public boolean mSubscriberNewspaper;
    public boolean mSite;
    public boolean mGroup;
    public String mComment;
    public boolean mSubscriberNumeric = false;

    public User() {
    }

    /**
     * True when at least one of the last name or first name is non-empty; if both are null or
     * empty it gives false.
     */
    public boolean hasNames() {
        if (mNom != null && !mNom.equalsIgnoreCase(""))
            return true;
        if (mPrenom != null && !mPrenom.equalsIgnoreCase(""))
            return true;
        return false;
    }

    /**
     * Builds up to two initials, first name then last name, so a first name starting with A and a
     * last name starting with M give "AM". A missing name is skipped, and if both are missing the
     * result is an empty string.
     */
    public String getLetters() {
        StringBuffer sb = new StringBuffer(2);
        if (mPrenom != null && mPrenom.length() > 0)
            sb.append(mPrenom.charAt(0));
        if (mNom != null && mNom.length() > 0)
            sb.append(mNom.charAt(0));
        return sb.toString();
    }

    /**
     * A null element or blank text gives 0. Any other text that is not a whole number makes
     * Long.parseLong throw NumberFormatException to the caller.
     */
    public long getLong(Element e) {
        if (e == null) return 0;

        String s = e.text().trim();
        return s == null || s.equalsIgnoreCase("") ? 0 : Long.parseLong(s);
    }

    /**
     * Follows the same rules as getLong but uses Integer.parseInt, so text beyond the int range
     * also throws.
     */
    public int getInt(Element e) {
        if (e == null) return 0;

        String s = e.text().trim();
        return s == null || s.equalsIgnoreCase("") ? 0 : Integer.parseInt(s);
    }

    /**
     * Each string field takes the text of the first matching descendant. If a tag is absent,
     * first() returns null and the call throws NullPointerException, leaving earlier fields
     * already set. Numeric fields go through getInt or getLong, which give 0 for an absent tag.
     */
    public void readFromXml(Element user) {
        if (user == null) return;

        mId = getLong(user.select("id").first());
        mEmail = user.select("email").first().text();
        mPseudo = user.select("pseudo").first().text();
        mPassCrypt = user.select("mot_de_passe_crypt").first().text();
        mCgu = user.select("cgu").first().text();
        mCivility = user.select("civilite").first().text();
        mNom = user.select("nom").first().text();
        mPrenom = user.select("prenom").first().text();
        mAdress = user.select("adresse").first().text();
        mCp = getInt(user.select("cp").first());
        try {
            // Elements.attr reads the insee attribute of the first ville element that has one and
            // gives "" when none does. The parse then fails and mInsee keeps its previous value.
            mInsee = Integer.parseInt(user.select("ville").attr("insee"));
        } catch (NumberFormatException e) {
        }
        mCity = user.select("ville").first().text();
        mCountry = user.select("pays").first().text();
        mPhone = user.select("telephone").first().text();
        mMobile = user.select("mobile").first().text();
        mFax = user.select("fax").first().text();
        mBirthdate = getLong(user.select("date_naissance").first());
        mProfession = user.select("profession").first().text();
        mSocial = user.select("raison_sociale").first().text();
        mNbPerson = getInt(user.select("nb_pers_foyer").first());
        // An XML flag counts as true only when its trimmed text is the number 1.
        mSubscriberNewspaper = getInt(user.select("abonne_journal").first()) == 1;
        mSite = getInt(user.select("optin_site").first()) == 1;
        mGroup = getInt(user.select("optin_groupe").first()) == 1;
        mComment = user.select("commentaire").first().text();
    }

    public void readFromJson(JSONObject jUser) {
        if(jUser == null) return;

        // Missing keys give 0, "" or false, so unlike readFromXml this does not stop partway on
        // absent data.
        mId = jUser.optLong("id");
        mEmail = jUser.optString("email");
        mPseudo = jUser.optString("pseudo");
        mPassCrypt = jUser.optString("mot_de_passe_crypt");
        mCgu = jUser.optString("cgu");
        mCivility = jUser.optString("civilite");
        mNom = jUser.optString("nom");
        mPrenom = jUser.optString("prenom");
        mAdress = jUser.optString("adresse");
        mCp = jUser.optInt("cp");
        mInsee = jUser.optInt("insee");
        mCity = jUser.optString("ville");
        mCountry = jUser.optString("pays");
        mPhone = jUser.optString("telephone");
        mMobile = jUser.optString("mobile");
        mFax = jUser.optString("fax");
        mBirthdate = jUser.optLong("date_naissance");
        mProfession = jUser.optString("profession");
        mSocial = jUser.optString("raison_sociale");
        mNbPerson = jUser.optInt("nb_pers_foyer");
        mSubscriberNewspaper = jUser.optBoolean("abonne_journal", false);
        mSite = jUser.optBoolean("optin_site", false);
        mGroup = jUser.optBoolean("optin_groupe", false);
        mComment = jUser.optString("commentaire");
        mSubscriberNumeric = jUser.optBoolean("abonne_numeric", false);
    }

    public void writeToJson(JsonWriter jw) throws IOException {
        // Booleans are written as JSON true or false, matching the optBoolean reads in
        // readFromJson.
        jw .beginObject()
            .name("id").value(mId)
            .name("email").value(mEmail)
            .name("pseudo").value(mPseudo)
            .name("mot_de_passe_crypt").value(mPassCrypt)
            .name("cgu").value(mCgu)
            .name("civilite").value(mCivility)
            .name("nom").value(mNom)
            .name("prenom").value(mPrenom)
            .name("adresse").value(mAdress)
            .name("cp").value(mCp)
            .name("insee").value(mInsee)
            .name("ville").value(mCity)
            .name("pays").value(mCountry)
            .name("telephone").value(mPhone)
            .name("mobile").value(mMobile)
            .name("fax").value(mFax)
            .name("date_naissance").value(mBirthdate)
            .name("profession").value(mProfession)
            .name("raison_sociale").value(mSocial)
            .name("nb_pers_foyer").value(mNbPerson)
            .name("abonne_journal").value(mSubscriberNewspaper)
            .name("optin_site").value(mSite)
            .name("optin_groupe").value(mGroup)
            .name("commentaire").value(mComment)
            .name("abonne_numeric").value(mSubscriberNumeric);
        jw.endObject();
    }
}
