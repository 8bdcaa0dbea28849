/*
 * Holds the app-wide settings for the three Tonight entry points (icon, banner and bloc), holds
 * the images shown with them, and opens the edition's web page. The shared instance from get() is
 * filled by two calls. setTonightEdition stores each entry's on/off switch and its daily HH:mm
 * window, and setAssets reads image URLs. isEnable combines the switch with a time-of-day check
 * that handles windows crossing midnight. clickTonightEdition builds the target URL, adds a login
 * id and token when one applies, percent-encodes its dest value and shows the page in a web
 * dialog.
 */
package com.quarilor.android.managers;

import android.util.Log;

import com.quarilor.android.activities.BaseActivity;
import com.quarilor.android.activities.BaseHomeActivity;
import com.quarilor.android.application.Constant;
import com.quarilor.android.dialogs.DialogWeb;
import com.quarilor.android.tools.MyLog;
import com.quarilor.android.tools.UserManager;
import com.quarilor.android.tools.Utils;
import com.quarilor.android.tools.stats.xiti.XitiManager;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class TonightEditionManager {

    private static final String LOG_TAG = TonightEditionManager.class.getSimpleName();

    /**
     * Selectors passed to isEnable; any other value makes it return false.
     */
    public static final int TYPE_ICON = 0;
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_BLOC = 2;

    private static TonightEditionManager mInstance = null;

    private TonightAssets assets;

    private static final String ARG_POPUP_TIMESTAMP = "arg_popup_timestamp";

    /**
     * Created lazily on the first call, so every caller shares the same editions and assets.
     */
    public static TonightEditionManager get() {
        if (mInstance == null) {
            mInstance = new TonightEditionManager();
        }
        return mInstance;
    }

    /**
     * Each entry starts disabled with no times until setTonightEdition fills it.
     */
    private TonightEdition bannerTonight = new TonightEdition();
    private TonightEdition iconTonight = new TonightEdition();
    private TonightEdition blocTonight = new TonightEdition();

    /**
     * Replaces any previous assets with a fresh object, so images absent from the new JSON are not
     * carried over.
     */
    public void setAssets(JSONObject rootJson) {
        this.assets = new TonightAssets();
        this.assets.readFromJSON(rootJson);
    }

    /**
     * Never returns null: before setAssets runs, callers get an empty object whose image getters
     * return null.
     */
    public TonightAssets getAssets() {
        if (this.assets == null)
            this.assets = new TonightAssets();
        return assets;
    }

    /**
     * Expects rootJson to hold icon, banner and bloc objects, since each is read without a null
     * check. status must be 1 to enable an entry, and a missing status reads as 0. Missing times
     * read as empty strings, which later fail to parse, so isEnablePeriod gives false.
     */
    public void setTonightEdition(JSONObject rootJson) {

        final JSONObject iconJson = rootJson.optJSONObject("icon");

        iconTonight.isEnable = iconJson.optInt("status") == 1;
        iconTonight.timeOn = iconJson.optString("icon_on");
        iconTonight.timeOff = iconJson.optString("icon_off");
        Log.d(LOG_TAG, "icon - " + iconTonight.toString());

        final JSONObject bannerJson = rootJson.optJSONObject("banner");
        bannerTonight.isEnable = bannerJson.optInt("status") == 1;
        bannerTonight.timeOn = bannerJson.optString("banner_on");
        bannerTonight.timeOff = bannerJson.optString("banner_off");
        Log.d(LOG_TAG, "banner - " + bannerTonight.toString());

        final JSONObject blocJson = rootJson.optJSONObject("bloc");
        blocTonight.isEnable = blocJson.optInt("status") == 1;
        blocTonight.timeOn = blocJson.optString("bloc_on");
        blocTonight.timeOff = blocJson.optString("bloc_off");
        Log.d(LOG_TAG, "bloc - " + blocTonight.toString());
    }

    /**
     * check banner is enable with period
     */
    public boolean isEnable(int type) {
        TonightEdition tonightEdition = null;
        String label = "";
        switch (type) {
            case TYPE_ICON:
                tonightEdition = iconTonight;
                label = "Icon";
                break;
            case TYPE_BANNER:
                tonightEdition = bannerTonight;
                label = "Banner";
                break;
            case TYPE_BLOC:
                tonightEdition = blocTonight;
                label = "Bloc";
                break;
            default:
                return false;
        }
        Log.d(LOG_TAG, "isEnable - " + label + ".isEnable " + tonightEdition.isEnable);
        // Both must hold: a switched-on entry outside its window gives false, and so does a
        // disabled entry inside it.
        return tonightEdition.isEnable && isEnablePeriod(tonightEdition);
    }

    /**
     * check the current time is inside the edition period (the period may span midnight)
     */
    private boolean isEnablePeriod(TonightEdition tonightEdition) {
        try {

            Calendar now = Calendar.getInstance();
            Calendar currentTime = Calendar.getInstance();
            Calendar startTime = Calendar.getInstance();
            Calendar endTime = Calendar.getInstance();

            final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.FRANCE);

            // Formatting now as HH:mm and parsing it back drops the date and the seconds. All
            // three calendars then fall on the same base day and compare by hour and minute only.
            currentTime.setTime(sdf.parse(sdf.format(now.getTime())));
            startTime.setTime(sdf.parse(tonightEdition.timeOn));
            endTime.setTime(sdf.parse(tonightEdition.timeOff));

            boolean isPeriodTonight = false;

            // Same-day window with exclusive bounds: with 18:00–23:00, 20:00 is inside but 18:00
            // itself is not.
            if (endTime.after(startTime)) {
                if ((currentTime.after(startTime)) && (currentTime.before(endTime))) {
                    isPeriodTonight = true;
                }
            } else if ((currentTime.after(startTime)) || (currentTime.before(endTime))) {
                isPeriodTonight = true;
            }

            return isPeriodTonight;

        } catch (ParseException e) {
            e.printStackTrace();
            Log.d(LOG_TAG, "isEnablePeriod : " + e.getMessage());
        }

        return false;
    }

    public void clickTonightEdition(BaseActivity activity, int type) {

        String urlTonight = Constant.URL_TONIGHT_EDITION_AUTOLOG;

        // An id of 0 means no login data, and the plain URL is used instead of the autolog one.
        // When the configured offline subscription version equals the app version, a fixed id is
        // used whatever the login state. Otherwise a logged-in user's own id is used.
        long idsso = 0;
        if (BaseHomeActivity.mConfig.mSubscription.mVersionAboOff.equals(Utils.getVersion(activity))) {
            Log.d(LOG_TAG, "clickTonightEdition - User vaboffline / logged : " + UserManager.getInstance().isLogged());
            idsso = 365238;
        } else if (UserManager.getInstance().isLogged()) {
            Log.d(LOG_TAG, "clickTonightEdition - User Logged");
            idsso = UserManager.getInstance().mUser.mId;
        }

        if (idsso != 0) {
            String token = Utils.getTokenTonight(idsso);
            // The autolog URL carries [IDSSO] and [TOKEN] placeholders; the token is computed by
            // Utils.getTokenTonight from the same id.
            urlTonight = urlTonight.replace("[IDSSO]", String.valueOf(idsso)).replace("[TOKEN]", token);
        } else {
            urlTonight = Constant.URL_TONIGHT_EDITION;
        }

        // Attributes are added before encoding, so any that land after dest= are encoded along
        // with it.
        urlTonight = XitiManager.addAttrsToUrl(urlTonight);

        urlTonight = encodeParams(urlTonight);

        // the query carries the login token, so it is left out of the log
        Log.d(LOG_TAG, "clickTonightEdition - url : " + urlTonight.split("\\?")[0]);

        openTonightDialog(activity, urlTonight);
    }

    /**
     * Sends a Version: app header with the page, and the override listener answers true for every
     * URL the dialog asks about.
     */
    private static void openTonightDialog(BaseActivity activity, String url) {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Version", "app");

        DialogWeb dialog = DialogWeb.newInstance(activity, url, headerMap, true);
        dialog.setOverrideUrlLoadingListener(s -> true);
    }

    /**
     * Percent-encodes everything after the first dest= so the target travels as a single parameter
     * value; for example, ...&dest=/a?b=c ends as ...&dest=%2Fa%3Fb%3Dc. Any parameters after dest
     * are taken into that value. URLs without dest= come back unchanged, and so does the whole URL
     * if UTF-8 encoding is refused.
     */
    private String encodeParams(String url) {

        if (!url.contains("dest=")) return url;

        int indexDest = url.indexOf("dest=") + "dest=".length();
        String query = url.substring(indexDest);

        MyLog.d(LOG_TAG + " - encodeParams - query : " + query);

        try {
            query = URLEncoder.encode(query, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            MyLog.d(LOG_TAG + " - encodeParams - error UnsupportedEncodingException : " + e.getMessage());
            return url;
        }

        MyLog.d(LOG_TAG + " - encodeParams - query : " + query);

        return url.replace(url.substring(indexDest), query);
    }

    /**
     * Returns true when no popup time is stored, or when at least 3 × 86400 = 259200 timestamp
     * units have passed since it. On true it records now as the new time, so two calls in a row
     * give true, then false. With a stored 1,000,000, a check at 1,259,199 gives false and one at
     * 1,259,200 gives true.
     */
    private boolean checkTimerPopUp() {

        long timestamp = Utils.getActualTimeStamp();
        long timestampPopUp = Prefs.getLong(ARG_POPUP_TIMESTAMP, 0);

        MyLog.d(LOG_TAG + " - checkTimerPopUp : " + timestamp + " / " + timestampPopUp);

        if (timestampPopUp == 0 || timestamp >= timestampPopUp + (3 * 86400L)) {//86400 = 1day

            saveTimerPopUp();

            return true;
        }

        return false;
    }

    private void saveTimerPopUp() {
        Prefs.putLong(ARG_POPUP_TIMESTAMP, Utils.getActualTimeStamp());
    }

    /**
     * One entry's switch and its daily window as HH:mm strings, read by isEnablePeriod.
     */
    private class TonightEdition {

        private boolean isEnable;
        private String timeOn;
        private String timeOff;

        @Override
        public String toString() {
            return this.isEnable + " : " + this.timeOn + " - " + this.timeOff;
        }
    }

    /**
     * Article images and label taken from the SOIR object of the JSON given to setAssets.
     */
    public class TonightAssets {

        public String date;
        public String libelle;
        public TonightAssetsImage img_article1;
        public TonightAssetsImage img_article2;

        public void readFromJSON(JSONObject root) {
            JSONObject assetsJson = root.optJSONObject("SOIR");
            // Without a SOIR object every field stays null, so the image getters return null.
            if (assetsJson != null) {
                this.libelle = assetsJson.optString("libelle");
                this.date = assetsJson.optString("date");
                this.img_article1 = new TonightAssetsImage();
                this.img_article1.readFromJSON(assetsJson.optJSONObject("img_article1"));
                this.img_article2 = new TonightAssetsImage();
                this.img_article2.readFromJSON(assetsJson.optJSONObject("img_article2"));
            }
        }

        public String getImage1Url() {
            if (this.img_article1 == null)
                return null;
            // Tablets get the large image and phones the small one; getImage2Url applies the same
            // rule to the second article.
            if (Constant.IS_TABLET)
                return this.img_article1.large;
            else
                return this.img_article1.small;
        }

        public String getImage2Url() {
            if (this.img_article2 == null)
                return null;
            if (Constant.IS_TABLET)
                return this.img_article2.large;
            else
                return this.img_article2.small;
        }

        /**
         * The banner uses the medium size of the first article's image.
         */
        public String getBannerImage() {
            if (this.img_article1 != null) {
                return this.img_article1.medium;
            } else {
                return null;
            }
        }

        public class TonightAssetsImage {
            public String small;
            public String medium;
            public String large;

            /**
             * A null root leaves all sizes null; a missing key inside a present object gives an
             * empty string instead.
             */
            public void readFromJSON(JSONObject root) {
                if (root != null) {
                    this.small = root.optString("small");
                    this.medium = root.optString("medium");
                    this.large = root.optString("large");
                }
            }
        }
    }

}
