/*
 * Loads two HTML templates from the app's assets and fills the main one with article text, a
 * progress percentage and a body class chosen from device type and subscription state.
 */
package com.quarilor.android.tools;

import android.content.Context;
import android.util.Log;

import com.quarilor.android.application.Constant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class HtmlFormat {

    public static final String LOG_TAG = HtmlFormat.class.getSimpleName();
    private static HtmlFormat mInstance = null;

    /**
     * The context is used only on the first call, when the templates are loaded.
     */
    public static HtmlFormat getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new HtmlFormat(context);
        }
        return mInstance;
    }

    public String mHtml;
    public String mHtmlComplement;
    public HtmlFormat(Context context) {
        loadHtml(context);
    }

    /**
     * Joins lines with '\n' and drops any trailing newline, so lines "a" and "b" give "a\nb".
     * Returns null if the asset cannot be opened or read.
     */
    public static String loadAssetTextAsString(Context context, String name) {
        BufferedReader in = null;
        try {
            StringBuilder buf = new StringBuilder();
            InputStream is = context.getAssets().open(name);
            in = new BufferedReader(new InputStreamReader(is));

            String str;
            boolean isFirst = true;
            while ((str = in.readLine()) != null) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    buf.append('\n');
                }
                buf.append(str);
            }
            return buf.toString();
        } catch (IOException e) {
            Log.e(LOG_TAG, "Error opening asset " + name);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e(LOG_TAG, "Error closing asset " + name);
                }
            }
        }

        return null;
    }

    /**
     * Each template is loaded only while still null, so a failed load is retried on the next call.
     */
    public void loadHtml(Context context) {
        if (mHtml == null) {
            mHtml = loadAssetTextAsString(context, "telegramme_css.html");
        }
        if (mHtmlComplement == null) {
            mHtmlComplement = loadAssetTextAsString(context, "complement.html");
        }
    }

    /**
     * Null parts become empty strings because String.replace throws on a null replacement. mHtml
     * must have loaded, or the first replace throws.
     */
    public String replaceHtml(boolean isSubscriber, String headline, String description, String complement, int progress) {
        if (headline == null)
            headline = "";
        if (description == null)
            description = "";
        if (complement == null)
            complement = "";

        String html = mHtml.replace("#headline#", headline)
                .replace("#description#", description)
                .replace("#complement#", complement)
                .replace("#percent#", String.valueOf(progress));

        // Only a body tag whose class is exactly "margin-side-5" is rewritten. Tablets drop the
        // margin class and mark non-subscribers "subscribers-only"; phones keep the margin and add
        // that class only for non-subscribers.
        if(Constant.IS_TABLET) {

            if (!isSubscriber) {
                html = html.replace("<body class=\"margin-side-5\">", "<body class=\"subscribers-only\">");
            } else {
                html = html.replace("<body class=\"margin-side-5\">", "<body>");
            }

        } else {

            if (!isSubscriber) {
                html = html.replace("<body class=\"margin-side-5\">", "<body class=\"margin-side-5 subscribers-only\">");
            }

        }

        return html;
    }
}
