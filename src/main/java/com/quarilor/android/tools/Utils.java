/*
 * Collects stateless static helpers that the app's activities call for device checks, dialogs and
 * snackbars, intents that open other apps, the store, a browser or a mail or share chooser, and
 * string work such as hashing, normalizing and validating. The link helpers route a URL either to
 * an in-app article screen, when an article id can be parsed from it, or to a web or gallery
 * screen. The URL builders fill placeholders in templates held in BaseHomeActivity.mConfig.mUrls
 * and append a daily token, an MD5 hex hash built from a fixed phrase, the current day and the
 * URL. The only shared state is the date formatter and the alert flags kept in SharedPreferences.
 */
package com.quarilor.android.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.gc.materialdesign.widgets.SnackBar;
import com.quarilor.android.R;
import com.quarilor.android.activities.ArticleActivity;
import com.quarilor.android.activities.BaseHomeActivity;
import com.quarilor.android.activities.GalleryWebActivity;
import com.quarilor.android.application.Constant;
import com.quarilor.android.presentation.common.custom.RippleView;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static members and keeps no per-call state apart from the shared date formatter.
 */
public class Utils {


    public static final String LOG_TAG = Utils.class.getSimpleName();

    /**
     * Equals the value that Configuration uses for large screens once screenLayout is masked with
     * SCREENLAYOUT_SIZE_MASK.
     */
    public static final int SCREENLAYOUT_SIZE_LARGE = 3;

    /**
     * Equals Configuration's extra-large size value under the same mask.
     */
    public static final int SCREENLAYOUT_SIZE_XLARGE = 4;
    /**
     * Shared by both token methods, so a token changes once per calendar day in the device's
     * default time zone, for example producing a string such as 2020-01-31.
     */
    public final static DateFormat FORMAT_DATE_TOKEN = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Is Activity destroyed: to manage the getContext().isDestroyed() on a "separate" static method in order to manage when getContext() is null also
     */
    public static boolean isActivityDestroyed(Activity activity) {

        // A null activity counts as destroyed, so callers can skip UI work with one check.
        if (activity == null) {
            return true;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { // android 4.2
            return activity.isDestroyed();
        } else {
            // isDestroyed exists only from API 17, so older releases fall back to isFinishing as
            // the nearest available signal.
            return activity.isFinishing();
        }
    }

    public static void openApp(Context ct, String packagename) {
        PackageManager manager = ct.getPackageManager();
        Intent i = manager.getLaunchIntentForPackage(packagename);
        // With no launch intent the app is not installed or not launchable, so the code falls back
        // to its store page.
        if (i == null) {
            i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename));
            PackageManager packageManager = ct.getPackageManager();
            // Lists every activity that can handle the market: URI, so the Play Store client can
            // be picked directly instead of showing a chooser.
            List<ResolveInfo> list = packageManager.queryIntentActivities(i, 0);
            boolean hasPlayStore = false;
            for (ResolveInfo info : list) {
                String actPackagename = info.activityInfo.applicationInfo.packageName;
                if (actPackagename.equals("com.android.vending")) {
                    ActivityInfo activity = info.activityInfo;
                    ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);

                    // NEW_TASK is needed when ct is not an Activity, and the other two flags bring
                    // an existing store task to the front in a clean state.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.setComponent(name);
                    ct.startActivity(i);
                    hasPlayStore = true;
                    break;
                }
            }
            // With no Play Store client, the same page opens as a web URL in whatever handles
            // ACTION_VIEW.
            if (!hasPlayStore) {
                ct.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packagename)));
            }


        } else
            ct.startActivity(i);
    }

    public static void lockScreen(Activity activulity) {

        // Tablets may rotate freely while every other device is pinned to portrait.
        if (Constant.IS_TABLET) {
            activulity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            activulity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public static boolean isTablet(Context context) {
        if (context == null) {
            return false;
        }
        Configuration config = context.getResources().getConfiguration();
        if (config == null) {
            return false;
        }
        // Only the low size bits count, for example screenLayout 0x13 masks with 0x0f to 3, which
        // is large, so the result is true. Both large and extra-large count as a tablet.
        return ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == SCREENLAYOUT_SIZE_LARGE || (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == SCREENLAYOUT_SIZE_XLARGE);
    }

    /**
     * Return true if the screen layout size is large (screen size larger
     * than a handset and normally around 7" or larger).
     */
    public static boolean isLarge(Context context) {
        // Extra-large screens return false here, unlike isTablet.
        return ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                SCREENLAYOUT_SIZE_LARGE);
    }

    /**
     * @param activity - Activity Parent
     */
    public static void showDialog(Activity activity, int message, int positive, int negative, MaterialDialog.ButtonCallback calback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .title(R.string.app_name)
                .positiveColor(activity.getResources().getColor(R.color.app))
                .negativeColor(activity.getResources().getColor(R.color.app))
                .typeface("SourceSansPro-Bold.ttf", "SourceSansPro-Regular.ttf")
                .theme(Theme.LIGHT)
                .content(message);
        // A value of -1 means no button, so the builder adds only the buttons whose resource ids
        // were given.
        if (positive != -1) {
            builder.positiveText(positive);
        }
        if (negative != -1) {
            builder.negativeText(negative);
        }
        if (calback != null) {
            builder.callback(calback);
        }
        builder.build()
                .show();
    }
    /**
     * @param activity - Activity Parent
     */
    public static void showDialog(Activity activity, String message, String positive, String negative, MaterialDialog.ButtonCallback calback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .title(R.string.app_name)
                .positiveColor(activity.getResources().getColor(R.color.app))
                .negativeColor(activity.getResources().getColor(R.color.app))
                .typeface("SourceSansPro-Bold.ttf", "SourceSansPro-Regular.ttf")
                .theme(Theme.LIGHT)
                .content(message);
        // A null label leaves that button out of the dialog.
        if (positive != null) {
            builder.positiveText(positive);
        }
        if (negative != null) {
            builder.negativeText(negative);
        }
        if (calback != null) {
            builder.callback(calback);
        }
        builder.build()
                .show();
    }

    /**
     * Displays a toast message
     */
    public static void showToast(Activity activity, int message) {
        // Resolves the string resource, then reuses the String overload.
        showToast(activity, activity.getString(message));
    }


    /**
     * Displays a toast message
     */
    public static void showToast(Activity activity, String message) {
        // The message is shown as a SnackBar attached to the activity, not as a platform Toast.
        SnackBar snack = new SnackBar(activity, message);
        snack.show();
    }


    /**
     * Set Ripple
     *
     * @param rippleView           - the Ripple
     * @param onRippleCompleteListener the callback
     */
    public static void setRipple(RippleView rippleView, RippleView.OnRippleCompleteListener onRippleCompleteListener) {
        // The ripple gets the app color resource id, and 200 is the animation length in
        // milliseconds.
        rippleView.setRippleColor(R.color.app);
        rippleView.setRippleDuration(200);
        rippleView.setOnRippleCompleteListener(onRippleCompleteListener);
    }

    /**
     * Enable Cookie
     *
     * @param webV - the webview to add  the cookies
     */
    public static void enableCookies(WebView webV) {
        // From API 21 third-party cookies are allowed per WebView. Older releases only offer the
        // global accept switch, so there webV is not used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webV, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }
    }

    /**
     * Share something
     *
     * @param activity -Activity Parent
     * @param title    -Title share
     * @param text     -Text share
     * @param link     -Link
     */
    public static void share(Activity activity, String title, String text, String link) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // The subject is the localized prefix alone when title is empty, otherwise the prefix
        // followed by " : " and the title, for example "<prefix> : Storm".
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.read_on_telegramme) + (!title.equalsIgnoreCase("") ? " : " + title : ""));
        // The link goes on its own line after the text in the message body.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text + "\n" + link);
        activity.startActivity(Intent.createChooser(sharingIntent, activity.getString(R.string.share)));
    }
    /**
     * Send Mail
     *
     * @param context - Parent Context or Activity
     * @param title - The chooser title
     * @param mailTo - the Email
     * @param body - The mail subject
     * @param value - The body mail content
     */
    public static void sendEmail(Context context,String title,String mailTo,String body,String value) throws android.content.ActivityNotFoundException {
        // message/rfc822 narrows the chooser to apps that handle e-mail.
        Intent i = new Intent(Intent.ACTION_SEND);
         i.setType("message/rfc822");
         i.putExtra(Intent.EXTRA_EMAIL  , new String[]{mailTo});
         i.putExtra(Intent.EXTRA_SUBJECT, body);
         i.putExtra(Intent.EXTRA_TEXT   , value);
        // The chooser is titled with title. Note that body is used as the subject and value as the
        // body text.
        context.startActivity(Intent.createChooser(i,title));
    }

    /**
     * getDeviceName
     *
     * @return the device name
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The check is case sensitive: manufacturer "Acme" with model "Acme X1" gives "Acme X1",
        // while model "X1" gives "Acme X1" through concatenation.
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }

    /**
     * Get Version App
     *
     * @return Version of app
     */
    public static String getVersion(Context context) {
        String v = "";
        try {
            // If the package lookup fails, the empty string is returned.
            v = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Get mag intent
     *
     * @param ctx - Parent Context or Activity
     */
    public static void getMag(Context ctx) {
        // Launches the installed app by its fixed package name, otherwise falls to its store page.
        if (isPackageExist(ctx, "com.forecomm.telegramme")) {
            Intent i = ctx.getPackageManager().
                    getLaunchIntentForPackage("com.forecomm.telegramme");
            ctx.startActivity(i);
        } else {//Launch the play store
            launchPlayStore(ctx);
        }

    }

    public static void launchPlayStore(Context context) {
        // Uses only the market: scheme, with no web fallback as openApp has.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.forecomm.telegramme"));
        context.startActivity(i);
    }

    /**
     * open Article In Browser
     *
     * @param urlOpen -The link to open
     */
    public static void launchArticleInBrowser(Context ctx, String urlOpen) {
        // urlOpen is parsed as given, with no scheme added as openBrowser does.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(urlOpen));
        ctx.startActivity(i);
    }

    /**
     * @param convert -The String to convert
     * @return md5 String
     */
    public static String convertPassMd5(String convert) {
        String pass = null;
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
            md.update(convert.getBytes());
            // BigInteger drops leading zero nibbles, so a digest starting with 0x0a prints 31 hex
            // digits and the loop pads it back to 32. The result is null only if MD5 is
            // unavailable.
            pass = new BigInteger(1, md.digest()).toString(16);
            while (pass.length() < 32) {
                pass = "0" + pass;
            }

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return pass;
    }

    /***************************************************************
     * Normalizes a String: lower case, "st"/"ste" expanded to "saint",
     * accents removed, quotes and dashes replaced by spaces
     ***************************************************************
     */
    public static String stripPatterns(String value) {
        // we handle the thing here and remove accents + upper case char.
        String result;
        // The match needs a leading space, a following non-letter and an optional dash, so "la
        // ste-anne" becomes "la sainte-anne" and "rue st malo" becomes "rue saint- malo". A "st"
        // at the very start is not expanded.
        String temp = Normalizer.normalize(value.toLowerCase(Locale.getDefault()).replaceAll(" st(e)?(?!\\p{L})-?", " saint$1-"),
                Normalizer.Form.NFD);
        // After NFD, accents become separate combining marks, and removing every non-ASCII
        // character drops them, so "é" ends up as "e".
        Pattern pattern = Pattern.compile("[^\\p{ASCII}]");
        result = pattern.matcher(temp).replaceAll("");
        // Continuing the example, "la sainte-anne" ends as "la sainte anne".
        return result.replaceAll("['\"-]", " ");

    }

    /**
     * @param mail the String to be tested
     * @return boolean result if it match the email filter pattern
     */
    public static boolean isEmailValid(String mail) {
        String emailFilterPattern = "^[a-zA-Z0-9_.+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-.]+$";
        java.util.regex.Pattern pattern = java.util.regex.Pattern.compile(emailFilterPattern, java.util.regex.Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(mail);
        return matcher.matches();
    }

    /**
     * @param value - String to be tested
     * @return if null or blank
     */
    public static boolean isBlank(String value) {

        // Strings made only of whitespace count as blank.
        return value == null || "".equals(value.trim());
    }

    /**
     * @param ctx     - Parent Activity Context
     * @param uri_pkg - Package to be tested
     * @return if app package is installed
     */
    public static boolean isPackageExist(Context ctx, String uri_pkg) {
        List<ApplicationInfo> packages;
        PackageManager pm;
        pm = ctx.getPackageManager();
        // Scans every installed application linearly and returns on the first exact package name
        // match.
        packages = pm.getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(uri_pkg)) {
                return true;
            }
        }
        return false;
    }

    public static void openBrowser(Context context, String link) {
        if (link == null) {
            return;
        }


        String url = link;

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }


    public static void openBrowser(Context context, String link, int flag) {
        if (link == null) {
            return;
        }

        String url = link;

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // setFlags replaces every flag on the intent with flag, rather than adding to them.
        intent.setFlags(flag);
        context.startActivity(intent);
    }

    public static String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            // Each line is rejoined with "\n", so line endings are normalized and non-empty input
            // always ends with a newline. An empty stream yields "".
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A read error yields null, and the finally block still closes the stream.
            return null;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Null is ignored and any exception thrown while closing is swallowed.
     */
    public static void close(Closeable c) {
        try {
            if (c != null) {
                c.close();
            }
        } catch (Exception e) {
        }
    }

    public static void setTextViewHTML(final Activity context, TextView text, String html, final String ribbonBanner, final String xitiLevel, final String xitiPage) {
        CharSequence sequence = Html.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        // Collects every link span created by Html.fromHtml, so each one can be swapped for a
        // handler that stays inside the app.
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            int start = strBuilder.getSpanStart(span);
            int end = strBuilder.getSpanEnd(span);
            int flags = strBuilder.getSpanFlags(span);

            ClickableSpan clickable = new ClickableSpan() {
                public void onClick(View view) {
                    openLink(context, span.getURL(), ribbonBanner, xitiLevel, xitiPage);
                }
            };
            // The replacement keeps the original range and flags, so the link text and styling
            // stay in place while a click goes through openLink with the given tracking values.
            strBuilder.setSpan(clickable, start, end, flags);
            // Removing the URLSpan leaves only the custom handler to react to a click.
            strBuilder.removeSpan(span);
        }
        text.setText(strBuilder);
        text.setLinksClickable(true);
        // Without LinkMovementMethod the TextView does not deliver clicks to the spans.
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void openOutBrainLink(Activity context, String url, String ribbonBanner, String xitiLevel, String xitiPage) {
        // Uses the same article-id rule as openLink, but a URL without an article id falls back to
        // ArticleActivity.openWebPage instead of the gallery screen.
        if (url.indexOf("quarilor.fr") != -1) {
            // article id sits between the last "-" and ".php"
            int to = url.lastIndexOf("-");
            if (to != -1 && url.endsWith(".php")) {
                int elmt = url.indexOf(".php");
                try {
                    long articleId = Long.valueOf(url.substring(to + 1, elmt));
                    ArticleActivity.displayArticleActivity(context, articleId, ribbonBanner, xitiLevel, xitiPage);
                    return;
                } catch (NumberFormatException e) {
                    Log.w(LOG_TAG, "No article id in url: " + url);
                }
            }
        }
        ArticleActivity.openWebPage(url, context);
    }

    public static void openLink(Activity context, String url, String ribbonBanner, String xitiLevel, String xitiPage) {
        // Defaults openInWebView to false.
        openLink(context, url, ribbonBanner, xitiLevel, xitiPage, false);
    }

    public static void openLink(Activity context, String url, String ribbonBanner, String xitiLevel, String xitiPage, boolean openInWebView) {

        Log.d(LOG_TAG, "****** openLink url: " + url);
        // The id is the text between the last "-" and the first ".php", for example
        // "...-12345.php" gives 12345. A non-numeric part raises NumberFormatException, which is
        // logged, and the URL falls through to the gallery screen.
        if (url.indexOf("quarilor.fr") != -1) {
            int to = url.lastIndexOf("-");
            if (to != -1 && url.endsWith(".php")) {
                int elmt = url.indexOf(".php");
                try {
                    long articleId = Long.valueOf(url.substring(to + 1, elmt));
                    ArticleActivity.displayArticleActivity(context, articleId, ribbonBanner, xitiLevel, xitiPage);
                    return;
                } catch (NumberFormatException e) {
                    Log.w(LOG_TAG, "No article id in url: " + url);
                }
            }
        }

        // This branch only logs and does not change the routing.
        if (url.indexOf("player.myvideoplace.tv/?") != -1) {
            Log.d(LOG_TAG, "****** openLink url player.myvideoplace : " + url);
        }

        // Every URL that did not open an article ends here, with openInWebView passed on.
        GalleryWebActivity.displayGalleryVideoActivity(context, url, openInWebView);
    }



    public static String getUrlCity(int newCodeCity) {
        // Each getUrl method looks up a template by key and replaces its placeholder, for example
        // code 29 turns "[CODE]" into "29".
        return BaseHomeActivity.mConfig.mUrls.get("aproximite").replace("[CODE]", String.valueOf(newCodeCity));
    }

    public static String getUrlArticle(long idArticle) {
        return BaseHomeActivity.mConfig.mUrls.get("detail_article").replace("[ID]", String.valueOf(idArticle));
    }

    public static String getUrlRanking(String pouque) {
        return BaseHomeActivity.mConfig.mUrls.get("sport_score").replace("[POU]", pouque);
    }


    /**
     * The token combines the fixed phrase, the id and today's date, so it is valid only for the
     * current day.
     */
    public static String getTokenTonight(long id) {
        long time = System.currentTimeMillis();
        String today = FORMAT_DATE_TOKEN.format(new Date(time));
        Log.i(LOG_TAG, "idSSO: " + id);
        Log.i(LOG_TAG, "nowStr: " + today);

        return convertPassMd5("TONIGHT_PASSPHRASE_PLACEHOLDER" + id + today);
    }

    public static String getToken(String key) {

        long time = System.currentTimeMillis();
        String today = FORMAT_DATE_TOKEN.format(new Date(time));

        String url = BaseHomeActivity.mConfig.mUrls.get(key);
        // The query string is cut off first, so the token depends only on the template's path, for
        // example "a/b?x=1" hashes as "a/b".
        int index = url.indexOf("?");
        if (index != -1) {
            url = url.substring(0, index);
        }
        Log.i(LOG_TAG, "url: " + url);
        Log.i(LOG_TAG, "nowStr: " + today);
        // The server side must build the same string, made of the phrase, then the day, then the
        // URL, for the token to match.
        return convertPassMd5("TOKEN_PASSPHRASE_PLACEHOLDER" + today + url);
    }

    public static String getUrlConnection(String mEmail, String mPassword) {
        // Email and password are URL-encoded before insertion, and the token is computed for the
        // same "login" key whose template is being filled.
        return BaseHomeActivity.mConfig.mUrls.get("login")
                .replace("[EMAIL]", encodeStr(mEmail))
                .replace("[PASS]", encodeStr(mPassword))
                .replace("[TOKEN]", getToken("login"));
    }

    public static String getUrlPasswordLost(String mEmail) {
        return BaseHomeActivity.mConfig.mUrls.get("motdepasseoublie")
                .replace("[EMAIL]", encodeStr(mEmail))
                .replace("[TOKEN]", getToken("motdepasseoublie"));
    }

    public static String getUrlCheckSubscription(String IDSSO) {
        return BaseHomeActivity.mConfig.mUrls.get("check_abotlgb")
                .replace("[IDSSO]", IDSSO)
                .replace("[TOKEN]", getToken("check_abotlgb"));
    }

    public static String getUrlNbComments(long articleId) {
        return BaseHomeActivity.mConfig.mUrls.get("commentaires_liste")
                .replace("[ID]", String.valueOf(articleId));
    }

    private static String encodeStr(String str) {
        String res = "";
        try {
            // URL-encodes as UTF-8, turning a space into "+" and "@" into "%40". The empty string
            // is returned if the encoding is unsupported.
            res = URLEncoder.encode(str, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

        }
        return res;
    }

    public static String getUrlCreateAccount(String mEmail, String mPassword, String mName,
                                             String mLastname, String mCity, String mPhoneNumber,
                                             String mDateBirthday, boolean mToken, boolean mOptionOffers, boolean mEnabled) {
        // Text fields are URL-encoded, while the three booleans become "1" or "0".
        return BaseHomeActivity.mConfig.mUrls.get("creationcompte")
                .replace("[EMAIL]", encodeStr(mEmail))
                .replace("[PASS]", encodeStr(mPassword))
                .replace("[NOM]", encodeStr(mName)).replace("[PRENOM]", encodeStr(mLastname))
                .replace("[VILLE]", encodeStr(mCity)).replace("[TELEPHONE]", encodeStr(mPhoneNumber))
                .replace("[DATE_NAIS]", encodeStr(mDateBirthday)).replace("[ABONNNE]", mToken ? "1" : "0")
                .replace("[OFFRES_TELEG]", mOptionOffers ? "1" : "0").replace("[OFFRES_PARTENAIRES]", mEnabled ? "1" : "0")
                .replace("[TOKEN]", getToken("creationcompte"));
    }

    public static String getUrlSetNewsletter(String idSSO) {
        return BaseHomeActivity.mConfig.mUrls.get("newsletter")
                .replace("[IDSSO]", idSSO)
                .replace("[TOKEN]", getToken("newsletter"));
    }


    public static void saveAlertInfo(Context context, String alert, boolean receive) {
        // Each alert is stored under "alert_" plus its name, and commit writes synchronously
        // before returning.
        context.getSharedPreferences("telegramme_prefs", 0).edit().putBoolean("alert_" + alert, receive).commit();
    }


    public static boolean getAlertInfo(Context context, String alert) {
        SharedPreferences prefs = context.getSharedPreferences("telegramme_prefs", 0);
        // An alert that was never saved reads as false.
        return prefs.getBoolean("alert_" + alert, false);
    }

    public static long getActualTimeStamp() {
        Calendar cal = Calendar.getInstance();
        Date now = cal.getTime();
        Timestamp currentTimestamp = new java.sql.Timestamp(now.getTime());
        // Integer division truncates to whole seconds, so 5,999 ms gives 5.
        return (currentTimestamp.getTime() / 1000);
    }

}
