/*
 * Collects page fields through chained setters, each cut to at most 100 characters with semicolons
 * turned into commas, then build() packs them into a Bundle of Firebase event parameters. Fields
 * left unset or given empty text are left out of the Bundle, while content_site always carries its
 * fixed default.
 */
package com.quarilor.android.tools.stats.firebase;

import android.os.Bundle;

/**
 * Builder class to create params for FirebaseAnalytics log
 */
public class FirebaseAnalyticsParamsBuilder {

    private String edition;
    private String rubric;
    private String pageTitle;
    private String contentSite;

    public FirebaseAnalyticsParamsBuilder() {
        edition = null;
        rubric = null;
        pageTitle = null;
        contentSite= "actu temps reel";
    }

    public FirebaseAnalyticsParamsBuilder setEdition(String editionName) {
        this.edition = getFormattedName(editionName);
        return this;
    }

    public FirebaseAnalyticsParamsBuilder setRubric(String rubricName) {
        this.rubric = getFormattedName(rubricName);
        return this;
    }

    public FirebaseAnalyticsParamsBuilder setPageTitle(String pageTitleName) {
        this.pageTitle = getFormattedName(pageTitleName);
        return this;
    }

    public Bundle build() {
        Bundle params = new Bundle();
        putInParams(params, "content_site", contentSite);
        putInParams(params, "edition", edition);
        putInParams(params, "rubrique", rubric);
        putInParams(params, "titre_page", pageTitle);
        return params;
    }

    /**
     * Example: "a;b" becomes "a,b", a 150-character title keeps its first 100 characters, and null
     * or empty text gives null, which later makes putInParams skip that key.
     */
    private String getFormattedName(String text) {
        if (text == null || text.isEmpty()) return null;

        if (text.length() > 100) text = text.substring(0, 100);
        return text.replace(";", ",");
    }

    private void putInParams(Bundle params, String key, String value) {
        if (value != null) {
            params.putString(key, value);
        }
    }

}
