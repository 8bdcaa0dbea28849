package remoteconfig;

import android.content.Context;

import androidx.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import drawable.loader.DrawableLoaderFactory;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.MainThread;

/**
 * Remote configuration of one SDK for one site: where it is fetched from ({@link #urlTemplate}, in
 * which SITEID_PLACEHOLDER stands for the site id), how it is cached (in the default shared
 * preferences of {@link #loaderFactory}'s context, under {@link #configKey}-siteId, until its
 * "expirationDate") and the {@link Configurable} it is applied to.
 */
public abstract class RemoteConfig {
    /** How long a fetched configuration is kept when it names no expiration date. */
    public static final long DEFAULT_TTL_MS = 24L * 60L * 60L * 1000L;

    public final String configKey;
    public final String urlTemplate;
    public Map urlParameters;
    public final Call.Factory adCallFactory;
    public final DrawableLoaderFactory loaderFactory;
    public final Configurable configurable;

    protected RemoteConfig(Context context, String configKey, String urlTemplate, Map urlParameters, Configurable configurable) {
        this.configKey = configKey;
        this.urlTemplate = urlTemplate;
        this.urlParameters = urlParameters;
        this.adCallFactory = MainThread.getHttpClient();
        this.loaderFactory = new DrawableLoaderFactory(context);
        this.configurable = configurable;
    }

    /**
     * Applies the configuration; the "logger" section and any other object section go in
     * extraConfig, the plain values in config. A configuration just fetched is cached first.
     */
    public void applyConfiguration(JSONObject json, int siteId, boolean fromNetwork) throws JSONException {
        if (fromNetwork) {
            if (!json.has("expirationDate")) {
                json.put("expirationDate", System.currentTimeMillis() + DEFAULT_TTL_MS);
            }
            Context context = loaderFactory.getContext();
            if (context != null) {
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putString(configKey + "-" + siteId, json.toString()).apply();
            }
        }
        HashMap config = new HashMap();
        HashMap extraConfig = new HashMap();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = toJava(json.get(key));
            if (value instanceof Map) {
                extraConfig.put(key, value);
            } else {
                config.put(key, value);
            }
        }
        configurable.applyRemoteConfig(config, extraConfig);
    }

    /** JSON objects become maps and arrays lists, recursively. */
    private static Object toJava(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            HashMap map = new HashMap();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, toJava(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            java.util.ArrayList list = new java.util.ArrayList();
            for (int i = 0; i < array.length(); i++) {
                list.add(toJava(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
