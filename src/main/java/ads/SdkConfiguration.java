/*
 * Holds the ad server settings for one site (site id, network id, base URL and extra GET/POST
 * ad-call parameters) and keeps them in step with a remote configuration. init stores the context
 * and RemoteConfig and calls loadConfiguration. That method applies a cached JSON configuration
 * from shared preferences and, when the cache is missing or expired, fetches a fresh one
 * asynchronously over OkHttp. applyRemoteConfig takes an already parsed configuration and updates
 * the shared log uploader, network id, base URL and parameters. equals and hashCode use only site
 * id, network id and base URL.
 */
package ads;

import android.content.Context;
import android.util.Log;
import android.webkit.URLUtil;

import androidx.preference.PreferenceManager;

import android.net.Uri;
import com.smartadserver.android.coresdk.util.SCSConfiguration;

import drawable.loader.DrawableLoaderFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import ad.mediation2.AdType;
import ad.mediation2.PlacementKey;

import ads.parcel.AdCallbackExecutor;

import okhttp3.Call;
import okhttp3.Request;

import smartdisplay.SmartDisplayConfig;

import logging.LogEntry;
import logging.LogLevel;
import logging.LogUploader;

import id.SdkLogger;

import adlog.AdLogger;

import builder.ConfigBuilder;

import remoteconfig.ConfigCallback;
import remoteconfig.Configurable;
import remoteconfig.RemoteConfig;

import kotlin.jvm.internal.Intrinsics;

import app.dispatch.TextBuilder;

public abstract class SdkConfiguration implements Configurable {
    // The ad server address is a setting, like every service address; it defaults to this machine.
    public String baseUrl = System.getProperty("quarilor.smartBaseUrl", "http://127.0.0.1:8080");
    /**
     * Null until init has run, and loadConfiguration does nothing while it is null.
     */
    public RemoteConfig remoteConfig;
    public int siteId = 0;
    /**
     * applyRemoteConfig sets this only from a positive Integer.
     */
    public int networkId = 0;

    /**
     * Replaced wholesale by applyRemoteConfig when the configuration carries a post map;
     * getIabFrameworks reads its iabFrameworks entry.
     */
    public HashMap postParameters = new HashMap();

    /**
     * This class only puts entries here and never removes any, so keys from earlier configurations
     * remain unless a later one overwrites them.
     */
    public final HashMap getParameters = new HashMap();

    /**
     * Needs the context held in MainThread.contextRef; calling it before that is set throws
     * IllegalStateException.
     */
    public static ConfigBuilder createBuilder() {
        Context context = MainThread.contextRef;
        if (context != null) {
            return new ConfigBuilder(context, 7, null);
        }
        throw new IllegalStateException("Application context is null and was not initialized");
    }

    /**
     * A site id of zero or less throws ConfigurationException before any state changes. Otherwise
     * context, site and RemoteConfig are stored first, because loadConfiguration reads
     * remoteConfig.
     */
    public final synchronized void init(Context context, int siteId, RemoteConfig remoteConfig) {
        if (siteId > 0) {
            MainThread.setContext(context);
            this.siteId = siteId;
            this.remoteConfig = remoteConfig;
            loadConfiguration(siteId);
        } else {
            throw new SCSConfiguration.ConfigurationException();
        }
    }

    /**
     * The application context kept by init; null until init has run.
     */
    public final Context getApplicationContext() {
        return MainThread.contextRef;
    }

    /**
     * Changes the site and loads its configuration.
     */
    public final synchronized void setSiteId(int siteId) {
        // No positivity check is made here, unlike init, and nothing is loaded until init has
        // supplied remoteConfig.
        this.siteId = siteId;
        loadConfiguration(siteId);
    }

    /**
     * Not synchronized itself; init and setSiteId call it while holding the instance lock.
     */
    public final void loadConfiguration(int siteId) {
        RemoteConfig remoteConfig = this.remoteConfig;
        if (remoteConfig == null) {
            return;
        }
        // Without a loader factory there is no context for shared preferences, so the cache is
        // skipped and expirationDate stays 0, which forces a fetch.
        DrawableLoaderFactory drawableLoaderFactory = remoteConfig.loaderFactory;
        long expirationDate = 0;
        if (drawableLoaderFactory != null) {
            // One cache entry per site: for example, configKey "cfg" and site 42 give key
            // "cfg-42".
            String key = remoteConfig.configKey + "-" + siteId;
            Intrinsics.checkNotNullParameter(key, "key");
            String cachedConfig = PreferenceManager.getDefaultSharedPreferences(drawableLoaderFactory.getContext()).getString(key, null);
            if (cachedConfig != null && !cachedConfig.isEmpty()) {
                try {
                    // Unparseable cached text falls into the outer catch with expirationDate still
                    // 0, so the configuration is fetched again.
                    JSONObject jsonObject = new JSONObject(cachedConfig);
                    // optLong returns 0 when the field is absent, which counts as expired. Note
                    // that the stale configuration is still applied first and then refreshed.
                    expirationDate = jsonObject.optLong("expirationDate");
                    // Apply the stored configuration
                    try {
                        // If applying fails here, expirationDate is reset so a fetch follows.
                        remoteConfig.applyConfiguration(jsonObject, siteId, false);
                    } catch (JSONException e) {
                        expirationDate = 0;
                    }
                } catch (JSONException e) {
                }
            }
        }
        // The stored configuration is still valid
        if (expirationDate > System.currentTimeMillis()) {
            return;
        }
        // Every occurrence of SITEID_PLACEHOLDER in the template is replaced by the site id.
        String siteIdText = TextBuilder.concat("", siteId);
        String url = remoteConfig.urlTemplate.replace("SITEID_PLACEHOLDER", siteIdText);
        Map urlParameters = remoteConfig.urlParameters;
        if (urlParameters != null) {
            StringBuilder builder = new StringBuilder();
            // Entries with a null value are skipped. Only values are percent-encoded with
            // Uri.encode, while names are appended as they are. For example, {site: "a b", x:
            // null} yields "?site=a%20b", in the map's iteration order.
            for (Map.Entry entry : (Set<Map.Entry>) urlParameters.entrySet()) {
                String name = (String) entry.getKey();
                String value = (String) entry.getValue();
                if (value != null) {
                    if (builder.length() > 0) {
                        builder.append("&");
                    }
                    builder.append(name + "=" + Uri.encode(value));
                }
            }
            String query = builder.toString();
            Intrinsics.checkNotNullExpressionValue(query, "stringBuilder.toString()");
            url = url + "?" + query;
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        // The request is enqueued rather than executed, so this method returns at once and
        // ConfigCallback receives the response on an OkHttp dispatcher thread.
        Call call = remoteConfig.adCallFactory.newCall(request);
        ConfigCallback configCallback = new ConfigCallback(remoteConfig, siteId);
        call.enqueue(configCallback);
    }

    /**
     * Turns a list such as [1, 2] into "1,2" by stripping the brackets and every space, including
     * spaces inside elements. A missing key, a null value or a non-ArrayList value gives null.
     */
    public final String getIabFrameworks() {
        try {
            if (this.postParameters.containsKey("iabFrameworks")) {
                return ((ArrayList) this.postParameters.get("iabFrameworks")).toString().replace("[", "").replace("]", "").replace(" ", "");
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SdkConfiguration)) {
            return false;
        }
        SdkConfiguration other = (SdkConfiguration) obj;
        // baseUrl is compared null-safely; postParameters, getParameters and remoteConfig take no
        // part in equality.
        if (this.siteId == other.siteId && this.networkId == other.networkId) {
            String str = this.baseUrl;
            return str != null ? str.equals(other.baseUrl) : other.baseUrl == null;
        }
        return false;
    }

    /**
     * Works only on a SmartDisplayConfig, since this is cast to that type at once; any other
     * subclass throws ClassCastException. Settings change only when present with the expected
     * type. Otherwise the old value stays, and for networkId and the ad-call parameters an error
     * is reported.
     */
    public final void applyRemoteConfig(HashMap config, HashMap extraConfig) {
        SmartDisplayConfig smartDisplayConfig = (SmartDisplayConfig) this;
        if (extraConfig != null && extraConfig.containsKey("logger") && (extraConfig.get("logger") instanceof Map)) {
            LogUploader logUploader = AdLogger.getInstance();
            Map loggerSettings = (Map) extraConfig.get("logger");
            // The uploader's monitor is held across all logger fields, so they change together for
            // any code that also locks the uploader.
            synchronized (logUploader) {
                String url = (String) loggerSettings.get("URL");
                if (url != null && !url.isEmpty()) {
                    logUploader.endpointUrl = url;
                }
                Object headers = loggerSettings.get("customHTTPHeaders");
                if (headers instanceof List) {
                    // A headers list, even an empty one, first discards the old headers. An entry
                    // is kept only when its name and value are both non-empty strings, and if none
                    // qualify, extraHeaders stays null.
                    logUploader.extraHeaders = null;
                    for (Object header : (List) headers) {
                        if (header instanceof Map) {
                            Map headerMap = (Map) header;
                            Object name = headerMap.get("name");
                            Object value = headerMap.get("value");
                            if ((name instanceof String) && !((String) name).isEmpty() && (value instanceof String) && !((String) value).isEmpty()) {
                                if (logUploader.extraHeaders == null) {
                                    logUploader.extraHeaders = new ArrayList();
                                }
                                HashMap headerEntry = new HashMap();
                                headerEntry.put("name", (String) name);
                                headerEntry.put("value", (String) value);
                                logUploader.extraHeaders.add(headerEntry);
                            }
                        }
                    }
                }
                Object minLogLevel = loggerSettings.get("minLogLevel");
                if (minLogLevel instanceof String) {
                    logUploader.threshold = LogLevel.parse((String) minLogLevel);
                }
                Object sendingInterval = loggerSettings.get("sendingLogsInterval");
                if (sendingInterval instanceof Number) {
                    ((Number) sendingInterval).longValue();
                }
                Object samplingRate = loggerSettings.get("samplingRate");
                if (samplingRate instanceof Map) {
                    Object debugRate = ((Map) samplingRate).get("debug");
                    Object infoRate = ((Map) samplingRate).get("info");
                    Object warningRate = ((Map) samplingRate).get("warning");
                    Object errorRate = ((Map) samplingRate).get("error");
                    // Rates are truncated by intValue, so 0.9 becomes 0. Missing or non-numeric
                    // levels keep their current limit.
                    if (debugRate instanceof Number) {
                        logUploader.debugLimit = ((Number) debugRate).intValue();
                    }
                    if (infoRate instanceof Number) {
                        logUploader.infoLimit = ((Number) infoRate).intValue();
                    }
                    if (warningRate instanceof Number) {
                        logUploader.warningLimit = ((Number) warningRate).intValue();
                    }
                    if (errorRate instanceof Number) {
                        logUploader.errorLimit = ((Number) errorRate).intValue();
                    }
                }
            }
        }
        // Errors below are reported through this executor with code 0 for a non-map
        // adCallAdditionalParameters, 1 for a bad post part and 2 for a bad get part.
        AdCallbackExecutor adCallbackExecutor = new AdCallbackExecutor(2);
        Object latestVersionId = config.get("latestSDKVersionId");
        // Only an Integer is recognised, so the same number held as a Long or Double triggers no
        // warning.
        if ((latestVersionId instanceof Integer) && ((Integer) latestVersionId).intValue() > 3076) {
            Log.w("SCSLibrary", "[SmartAdServer] Warning: a newer version of the SDK exists!");
            Object latestMessage = config.get("latestSDKMessage");
            if ((latestMessage instanceof String) && !((String) latestMessage).isEmpty()) {
                Log.w("SCSLibrary", "[SmartAdServer] " + ((String) latestMessage));
            }
        }
        Object networkIdValue = config.get("networkId");
        // A missing, non-Integer or non-positive networkId leaves the current value unchanged. The
        // error entry is tagged with the base URL of SmartDisplayConfig.getInstance(), which need
        // not be this instance.
        if (!(networkIdValue instanceof Integer) || ((Integer) networkIdValue).intValue() <= 0) {
            LogEntry logEntry = AdLogger.getInstance().createEntry("Wrong / Missing SiteID", LogLevel.ERROR, "remote_configuration_error", SmartDisplayConfig.getInstance().baseUrl, null);
            if (logEntry != null) {
                AdLogger.getInstance().report(logEntry, (PlacementKey) adCallbackExecutor.placement, (AdType) adCallbackExecutor.adType, null, 6, adCallbackExecutor.rank, adCallbackExecutor.position);
            }
        } else {
            smartDisplayConfig.networkId = ((Integer) networkIdValue).intValue();
        }
        Object adCallBaseUrl = config.get("adCallBaseURL");
        // The URL must be non-empty and pass URLUtil.isValidUrl; otherwise baseUrl keeps its
        // value.
        if ((adCallBaseUrl instanceof String) && ((String) adCallBaseUrl).length() > 0 && URLUtil.isValidUrl((String) adCallBaseUrl)) {
            smartDisplayConfig.baseUrl = (String) adCallBaseUrl;
        }
        Object additionalParameters = config.get("adCallAdditionalParameters");
        if (additionalParameters instanceof Map) {
            Map parameters = (Map) additionalParameters;
            try {
                Object post = parameters.get("post");
                if (post instanceof Map) {
                    // The post map replaces postParameters with a copy, dropping earlier entries,
                    // whereas the get map below is merged.
                    smartDisplayConfig.postParameters = new HashMap((Map) post);
                } else if (post != null) {
                    adCallbackExecutor.reportError(1);
                }
            } catch (Exception e) {
                adCallbackExecutor.reportError(1);
            }
            try {
                Object get = parameters.get("get");
                if (get instanceof Map) {
                    Map getMap = (Map) get;
                    boolean hasInvalidValue = false;
                    // Non-String values are skipped one by one and reported once, with code 2,
                    // after the loop, so the valid entries still apply.
                    for (String key : (Set<String>) getMap.keySet()) {
                        if (getMap.get(key) instanceof String) {
                            smartDisplayConfig.getParameters.put(key, (String) getMap.get(key));
                        } else {
                            hasInvalidValue = true;
                        }
                    }
                    if (hasInvalidValue) {
                        adCallbackExecutor.reportError(2);
                    }
                } else if (get != null) {
                    adCallbackExecutor.reportError(2);
                }
            } catch (Exception e) {
                adCallbackExecutor.reportError(2);
            }
        } else if (additionalParameters != null) {
            adCallbackExecutor.reportError(0);
        }
        // Logged even when some parts were rejected, and it shows the values now in effect.
        SdkLogger.getInstance().logTagged("b", "configuration successful updated with networkId=" + smartDisplayConfig.networkId + " / baseUrl=" + smartDisplayConfig.baseUrl);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{false, false, null, null, this.baseUrl, Integer.valueOf(this.siteId), Integer.valueOf(this.networkId)});
    }
}
