/*
 * Reads and writes user settings in the private SharedPreferences file "userPreferences". It
 * stores the font size as its enum key, two optional navigation-interstitial overrides as ints
 * where -1 means unset, and arbitrary objects as JSON built by the Moshi instance.
 */
package app.tracking;

import android.content.Context;
import android.content.SharedPreferences;

import com.quarilor.android.domain.models.FontSize;

import java.util.Locale;

public final class AppPreferences {
    public final com.squareup.moshi.Moshi jsonProvider;
    public final SharedPreferences sharedPreferences;

    public AppPreferences(com.squareup.moshi.Moshi jsonProvider, Context context) {
        this.jsonProvider = jsonProvider;
        this.sharedPreferences = context.getSharedPreferences("userPreferences", Context.MODE_PRIVATE);
    }

    public final FontSize getFontSize() {
        String string = this.sharedPreferences.getString("key.font.size", FontSize.MEDIUM.getKey());
        if (string == null) {
            string = FontSize.MEDIUM.getKey();
        }
        // Upper-casing with Locale.ROOT matches the enum constant names whatever the device locale
        // is; valueOf throws IllegalArgumentException for a stored key with no matching constant.
        String upperCase = string.toUpperCase(Locale.ROOT);
        return FontSize.valueOf(upperCase);
    }

    public final Integer getOverrideNavMax() {
        int navMax = this.sharedPreferences.getInt("key.override.nav.inter.max", -1);
        // -1 is also the absent-key default, so a stored -1 reads as no override and returns null.
        if (navMax == -1) {
            return null;
        }
        return Integer.valueOf(navMax);
    }

    public final Integer getOverrideNavScreens() {
        int navScreens = this.sharedPreferences.getInt("key.override.nav.inter.screens", -1);
        if (navScreens == -1) {
            return null;
        }
        return Integer.valueOf(navScreens);
    }

    public final void setFontSize(FontSize value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, without
        // reporting failure.
        this.sharedPreferences.edit().putString("key.font.size", value.getKey()).apply();
    }

    /** Stores {@code value} as JSON under {@code key}, or removes the key when there is nothing to store. */
    public final <T> void putObject(T value, String key, Class<? extends T> type) {
        String json;
        if (value != null) {
            json = ((com.squareup.moshi.JsonAdapter) jsonProvider.adapter(type)).toJson(value);
        } else {
            json = null;
        }
        SharedPreferences sharedPreferences = this.sharedPreferences;
        // A null value yields no JSON, so the key is removed rather than left holding an older
        // object.
        if (json == null) {
            sharedPreferences.edit().remove(key).apply();
        } else {
            sharedPreferences.edit().putString(key, json).apply();
        }
    }
}
