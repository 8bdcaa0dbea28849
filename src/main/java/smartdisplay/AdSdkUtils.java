/*
 * Gathers unrelated helpers in one class. A single instance implements many callback, loader,
 * media and stream interfaces, and the int mode fixed at construction decides how several of them
 * behave. Static helpers parse event-mapping JSON into EventRule and EventBinding objects, route
 * logged app events to EventQueue and on-device processing, start a daily flush schedule, set up a
 * CSI reporter and merge cached and network OkHttp headers. The event helpers share
 * EventLoggerState, whose lock guards the flush executor. Mode is the only instance state, and
 * many of the interface methods ignore it.
 */
package smartdisplay;

import android.app.Activity;
import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.browser.trusted.d_2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import adservices.AdsServices;

import binding.ActionMethod;
import binding.ActionType;
import binding.EventBinding;
import binding.ParameterComponent;
import binding.PathComponent;

import callbacks.DataCallback;

import com.batch.android.m0.t_2;
import com.bumptech.glide.manager.g_2;
import com.google.android.gms.internal.ads.an;
import com.google.android.gms.internal.ads.e41;
import com.google.android.gms.internal.ads.f7_2;
import com.google.android.gms.internal.ads.h_2;
import com.google.android.gms.internal.ads.ja_2;
import com.google.android.gms.internal.ads.je;
import com.google.android.gms.internal.ads.ka_2;
import com.google.android.gms.internal.ads.ma_2;
import com.google.android.gms.internal.ads.mj_2;
import com.google.android.gms.internal.ads.mr;
import com.google.android.gms.internal.ads.nd_2;
import com.google.android.gms.internal.ads.nj_2;
import com.google.android.gms.internal.ads.o4_2;
import com.google.android.gms.internal.ads.od_2;
import com.google.android.gms.internal.ads.oj_2;
import com.google.android.gms.internal.ads.pd_2;
import com.google.android.gms.internal.ads.pj_2;
import com.google.android.gms.internal.ads.qr;
import com.google.android.gms.internal.ads.ra1;
import com.google.android.gms.internal.ads.th_2;
import com.google.android.gms.internal.ads.w4_2;
import com.google.android.gms.internal.ads.x;
import com.google.android.gms.internal.ads.z2_2;
import com.google.android.gms.internal.ads.zm0;

import decoder.FrameDecoder;

import dispatch.AnimatorCallback;
import dispatch.DefaultDispatcher;
import dispatch.FeatureManager;

import app.ads.display.AppContext;
import display.TokenCache;
import display.TokenManager;
import display.UpdateFavoritesUseCase;

import encoding.AuthContext;
import encoding.BlockConditionManager;
import encoding.StreamConverter;

import events.AppIdPair;
import events.EventLoggerState;
import events.EventQueue;
import events.LoggedEvent;

import fileloader.StreamOpener;

import gif.AnimatedDrawable;

import okhttp3.Headers;
import okhttp3.Headers.Builder;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import loading.BytesLoader;
import loading.DataLoaderFactory;
import loading.DelegatingLoader;
import loading.Loader;
import loading.LoaderFactory;
import loading.LoaderRegistry;
import loading.UrlModel;

import logs.DebugLog;

import media.ByteBufferDataSource;
import media.OptInResetState;

import network.NetworkConfig;

import ondevice.OnDeviceEventsManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import provider.ConfigProvider;

import resources.ExpandUtils;

import rules.EventRule;

import session.SpotlightController;

import tasks.EventTask;

import kotlin.text.StringsKt;

import util.BufferFiles;

/**
 * Behaviour that varies is chosen by the mode value rather than by subclass, so one class can
 * stand in for each implemented interface.
 */
public final class AdSdkUtils implements StreamOpener, LoaderFactory, DataLoaderFactory, OptInResetState, AuthContext, g_2, DataCallback, h_2, z2_2, ra1, qr, oj_2, pj_2, ConfigProvider {
    /**
     * Created lazily by getInstance, always with mode 0.
     */
    public static AdSdkUtils instance;
    /**
     * Read by getNetworkConfig, l, n, o and getEncoder. The no-argument constructor sets 5, under
     * which l, n and o throw and getEncoder delegates to the registry.
     */
    public int mode;

    public AdSdkUtils() {
        this.mode = 5;
    }

    /**
     * Returns the result object right after connect() is started, without waiting for the
     * connection. Both listeners are given the holder and the result.
     */
    public static final ma_2 createLoader(Context context, ka_2 request) {
        w4_2 holder = new w4_2(context);
        ma_2 result = new ma_2(holder);
        an connectionCallbacks = new an(holder, request, result, 2, 0);
        e41 failureListener = new e41(7, holder, result);
        // The client is stored in holder.c and connected while holder.b is locked, so other code
        // that locks holder.b sees the field either before setup or after connect() was called,
        // not in between.
        synchronized (holder.b) {
            SpotlightController client = new ja_2((Context) holder.d, AdsServices.shared.looperSource.obtain(), connectionCallbacks, failureListener, 0);
            holder.c = client;
            client.connect();
            return result;
        }
    }

    /**
     * Flattens a multi-valued map into one pair per value, in the map's iteration order. For
     * example, {"k": ["a", "b"]} gives two o4_2 pairs, (k, a) and (k, b). Entries with a null key
     * are skipped, and values must be Lists of Strings or the casts fail.
     */
    public static ArrayList toPairList(Map map) {
        ArrayList arrayList = new ArrayList(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (entry.getKey() != null) {
                Iterator it = ((List) entry.getValue()).iterator();
                while (it.hasNext()) {
                    arrayList.add(new o4_2((String) entry.getKey(), (String) it.next()));
                }
            }
        }
        return arrayList;
    }

    /**
     * Validates the configuration before touching the reporter. A null context or an empty
     * afmaVersion throws IllegalArgumentException and leaves the reporter unchanged.
     */
    public static final void configureCsi(nd_2 reporter, zm0 configuration) {
        if ((Context) configuration.c == null) {
            throw new IllegalArgumentException("Context can't be null. Please set up context in CsiConfiguration.");
        } else if (TextUtils.isEmpty((String) configuration.d)) {
            throw new IllegalArgumentException("AfmaVersion can't be null or empty. Please set up afmaVersion in CsiConfiguration.");
        } else {
            String afmaVersion = (String) configuration.d;
            Map extraParams = (Map) configuration.b;
            reporter.f = (Context) configuration.c;
            reporter.e = afmaVersion;
            reporter.d = (String) configuration.a;
            // A new flag is set from je.c.l(). Only when it is true is a file under external
            // storage assigned to reporter.i, and a null storage directory leaves reporter.i as it
            // was.
            reporter.h = new AtomicBoolean(false);
            ((AtomicBoolean) reporter.h).set(((Boolean) je.c.l()).booleanValue());
            if (((AtomicBoolean) reporter.h).get()) {
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                if (externalStorageDirectory != null) {
                    reporter.i = new File(externalStorageDirectory, "sdk_csi_data.txt");
                }
            }
            // Extra parameters are copied into reporter.b_4; a key or value that is not a String
            // fails the cast.
            for (Map.Entry entry : (Set<Map.Entry>) extraParams.entrySet()) {
                ((LinkedHashMap) reporter.b_4).put((String) entry.getKey(), (String) entry.getValue());
            }
            // The task is queued on mr.a before the three default entries are put, so it may run
            // before or after they are present.
            mr.a.execute(new f7_2(reporter, 8));
            Map params = (Map) reporter.c;
            od_2 defaultValue = pd_2.b;
            params.put("action", defaultValue);
            ((Map) reporter.c).put("ad_format", defaultValue);
            ((Map) reporter.c).put("e", pd_2.c);
        }
    }

    /**
     * Works in three steps: it queues the event for EventQueue, then optionally for on-device
     * processing, then checks whether app activation was logged first.
     */
    public static final void logAppEvent(LoggedEvent event, AppIdPair accessTokenAppId) {
        Intrinsics.checkNotNullParameter(accessTokenAppId, "accessTokenAppId");
        // The event reaches EventQueue.executor whatever the feature checks below decide.
        EventQueue.executor.execute(new d_2(22, accessTokenAppId, event));
        boolean postInstallProcessing = FeatureManager.isEnabled(AnimatorCallback.OnDevicePostInstallEventProcessing);
        String eventName = event.eventName;
        boolean implicit = event.implicit;
        // On-device processing needs both the feature flag and OnDeviceEventsManager to be
        // enabled. An implicit event whose name is not in allowedEventNames is skipped here but
        // has still been sent to EventQueue above.
        if (postInstallProcessing && OnDeviceEventsManager.isEnabled()) {
            String applicationId = accessTokenAppId.applicationId;
            Intrinsics.checkNotNullParameter(applicationId, "applicationId");
            // Implicit events are only processed on device when they are listed.
            boolean listed = implicit && OnDeviceEventsManager.allowedEventNames.contains(eventName);
            if (!implicit || listed) {
                AppContext.getExecutor().execute(new EventTask(1, applicationId, event));
            }
        }
        // Until an explicit fb_mobile_activate_app arrives, every other explicit event logs a
        // warning. The flag is never cleared here, so once activation is seen no more warnings
        // appear. Implicit events neither set the flag nor warn.
        if (!implicit && !EventLoggerState.activateAppLogged) {
            if (Intrinsics.areEqual(eventName, "fb_mobile_activate_app")) {
                EventLoggerState.activateAppLogged = true;
            } else {
                DefaultDispatcher.log(UpdateFavoritesUseCase.APP_EVENTS, "AppEvents", "Warning: Please call AppEventsLogger.activateApp(...)from the long-lived activity's onResume() methodbefore logging other app events.");
            }
        }
    }

    /**
     * Adds one EventRule for each key whose value is an object with a non-empty "k". Rules
     * accumulate in the shared EventRule.rules set and nothing is removed, so a second call adds
     * to the existing rules. For example, {"buy": {"k": "a,b", "v": "x"}} adds EventRule("buy",
     * [a, b], "x"). A missing "v" becomes an empty string.
     */
    public static void parseEventMappings(JSONObject mappings) {
        Iterator<String> iterator = mappings.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            JSONObject mapping = mappings.optJSONObject(key);
            if (mapping != null) {
                String keyList = mapping.optString("k");
                String value = mapping.optString("v");
                Intrinsics.checkNotNullExpressionValue(keyList, "k");
                if (keyList.length() == 0) {
                    continue;
                }
                CopyOnWriteArraySet rules = EventRule.rules;
                String[] separators = {","};
                Intrinsics.checkNotNullExpressionValue(key, "key");
                // Splits on commas with no limit and case-sensitive matching, so empty pieces are
                // kept: "a,,b" gives [a, "", b].
                List parts = StringsKt.split(keyList, separators, false, 0);
                Intrinsics.checkNotNullExpressionValue(value, "v");
                rules.add(new EventRule(key, parts, value));
            }
        }
    }

    /**
     * Blocks until any thread holding EventLoggerState.lock releases it, then returns at once
     * without doing anything else.
     */
    public static void waitForLock() {
        synchronized (EventLoggerState.lock) {
        }
    }

    /**
     * A missing event_name, method, event_type, app_version or path throws JSONException. Method
     * and event_type are upper-cased and must name ActionMethod and ActionType constants, or
     * valueOf throws IllegalArgumentException; for example, "click" becomes CLICK.
     */
    public static EventBinding parseEventMapping(JSONObject mapping) throws JSONException {
        String eventName = mapping.getString("event_name");
        String method = mapping.getString("method");
        Intrinsics.checkNotNullExpressionValue(method, "mapping.getString(\"method\")");
        // A fixed locale keeps upper-casing independent of the device locale; under Turkish rules,
        // for example, "i" would become a dotted capital.
        Locale locale = Locale.ENGLISH;
        Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
        String methodName = method.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(methodName, "(this as java.lang.String).toUpperCase(locale)");
        ActionMethod actionMethod = ActionMethod.valueOf(methodName);
        String eventType = mapping.getString("event_type");
        Intrinsics.checkNotNullExpressionValue(eventType, "mapping.getString(\"event_type\")");
        String typeName = eventType.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(typeName, "(this as java.lang.String).toUpperCase(locale)");
        ActionType actionType = ActionType.valueOf(typeName);
        String appVersion = mapping.getString("app_version");
        JSONArray path = mapping.getJSONArray("path");
        ArrayList pathComponents = new ArrayList();
        int length = path.length();
        // Every path element must be a JSON object or getJSONObject throws; an empty array gives
        // an empty component list.
        if (length > 0) {
            int i = 0;
            do {
                JSONObject jsonPath = path.getJSONObject(i);
                Intrinsics.checkNotNullExpressionValue(jsonPath, "jsonPath");
                pathComponents.add(new PathComponent(jsonPath));
                i++;
            } while (i < length);
        }
        // Optional fields fall back to defaults. path_type becomes "absolute", component_id and
        // activity_name become empty strings, and a missing parameters array gives an empty list.
        String pathType = mapping.optString("path_type", "absolute");
        JSONArray parameters = mapping.optJSONArray("parameters");
        ArrayList parameterComponents = new ArrayList();
        if (parameters != null) {
            int length2 = parameters.length();
            if (length2 > 0) {
                int j = 0;
                while (true) {
                    JSONObject jsonParameter = parameters.getJSONObject(j);
                    Intrinsics.checkNotNullExpressionValue(jsonParameter, "jsonParameter");
                    parameterComponents.add(new ParameterComponent(jsonParameter));
                    j++;
                    if (j >= length2) {
                        break;
                    }
                }
            }
        }
        String componentId = mapping.optString("component_id");
        String activityName = mapping.optString("activity_name");
        Intrinsics.checkNotNullExpressionValue(eventName, "eventName");
        Intrinsics.checkNotNullExpressionValue(appVersion, "appVersion");
        Intrinsics.checkNotNullExpressionValue(componentId, "componentId");
        Intrinsics.checkNotNullExpressionValue(pathType, "pathType");
        Intrinsics.checkNotNullExpressionValue(activityName, "activityName");
        return new EventBinding(eventName, actionMethod, actionType, appVersion, pathComponents, parameterComponents, componentId, pathType, activityName);
    }

    /**
     * The synchronized static method and the inner block both lock AdSdkUtils.class, so the
     * instance is created only once. It uses mode 0, not the 5 set by the no-argument constructor.
     */
    public static synchronized AdSdkUtils getInstance() {
        AdSdkUtils adSdkUtils;
        synchronized (AdSdkUtils.class) {
            if (instance == null) {
                instance = new AdSdkUtils(0);
            }
            adSdkUtils = instance;
        }
        return adSdkUtils;
    }

    /**
     * Starts at most one flush schedule. The executor is created and published under
     * EventLoggerState.lock, and later calls return early once it exists. Scheduling itself
     * happens outside the lock, on the executor captured inside it.
     */
    public static void schedulePeriodicFlush() {
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;
        synchronized (EventLoggerState.lock) {
            if (EventLoggerState.flushExecutor != null) {
                return;
            }
            EventLoggerState.flushExecutor = new ScheduledThreadPoolExecutor(1);
            scheduledThreadPoolExecutor = EventLoggerState.flushExecutor;
        }
        // Runs the t_2 task immediately, with a delay of 0, and then every 86400 seconds, which is
        // once a day.
        scheduledThreadPoolExecutor.scheduleAtFixedRate(new t_2(5), 0L, 86400L, TimeUnit.SECONDS);
    }

    @Override
    public int getFlags(BlockConditionManager options) {
        return 1;
    }

    /**
     * Returns false for the hop-by-hop header names, compared case-insensitively; "keep-alive"
     * gives false and "Cache-Control" gives true. Hop-by-hop headers belong to one connection, so
     * they are not carried over as end-to-end values.
     */
    public boolean isEndToEnd(String name) {
        return !StringsKt.equals("Connection", name, true) && !StringsKt.equals("Keep-Alive", name, true) && !StringsKt.equals("Proxy-Authenticate", name, true) && !StringsKt.equals("Proxy-Authorization", name, true) && !StringsKt.equals("TE", name, true) && !StringsKt.equals("Trailers", name, true) && !StringsKt.equals("Transfer-Encoding", name, true) && !StringsKt.equals("Upgrade", name, true);
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    /**
     * Unregisters each handler recorded in engine.b by passing its key and handler to engine.a.d,
     * then clears the set so a repeated call has nothing left to undo.
     */
    @Override
    public void b_6(Object obj) {
        mj_2 session = (mj_2) obj;
        DebugLog.debug("Ending javascript session.");
        nj_2 engine = (nj_2) session;
        HashSet hashSet = engine.b;
        for (AbstractMap.SimpleEntry simpleEntry : (HashSet<AbstractMap.SimpleEntry>) hashSet) {
            DebugLog.debug("Unregistering eventhandler: ".concat(String.valueOf(((th_2) simpleEntry.getValue()).toString())));
            engine.a.d((String) simpleEntry.getKey(), (th_2) simpleEntry.getValue());
        }
        hashSet.clear();
    }

    @Override
    public NetworkConfig getNetworkConfig() {
        // Throws IllegalStateException in every mode, so this class never supplies a
        // NetworkConfig.
        switch (this.mode) {
            case 0:
                throw new IllegalStateException("This method should not be called");
            case 1:
                throw new IllegalStateException("This method should not be called");
            default:
                throw new IllegalStateException("This method should not be called");
        }
    }

    @Override
    public long d(com.google.android.gms.internal.ads.g_2 input) {
        return -1L;
    }

    @Override
    public com.google.android.gms.internal.ads.u_2 d0() {
        // The first argument is Long.MIN_VALUE + 1 and the second is 0.
        return new com.google.android.gms.internal.ads.k_2(-9223372036854775807L, 0L);
    }

    /**
     * Pairs with openStream: the object must be an InputStream, as getDataClass declares.
     */
    @Override
    public void closeStream(Object obj) throws IOException {
        ((InputStream) obj).close();
    }

    @Override
    public void f(Activity activity) {
    }

    @Override
    public JSONObject g_4(Object obj) {
        return (JSONObject) obj;
    }

    /**
     * Throws FileNotFoundException when the file is missing or cannot be opened. The caller owns
     * the returned stream and closes it through closeStream.
     */
    @Override
    public Object openStream(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    @Override
    public void h0(long position) {
    }

    /**
     * The object must be a ByteBuffer. It is wrapped as a data source instead of being written out
     * to a file first.
     */
    @Override
    public void setDataSourceBuffer(MediaExtractor mediaExtractor, Object obj) throws IOException {
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        mediaExtractor.setDataSource(new ByteBufferDataSource(byteBuffer));
    }

    @Override
    public void j(Object obj) {
    }

    @Override
    public void k(Throwable th) {
    }

    @Override
    public void l() {
        // Only mode 0 accepts this call; every other mode, including the default 5, throws
        // UnsupportedOperationException.
        switch (this.mode) {
            case 0:
                return;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void setRetrieverBuffer(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        mediaMetadataRetriever.setDataSource(new ByteBufferDataSource(byteBuffer));
    }

    @Override
    public void n(com.google.android.gms.internal.ads.u_2 seekMap) {
        // Follows the same mode rule as l: a no-op in mode 0 and unsupported in any other mode.
        switch (this.mode) {
            case 0:
                return;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public x o(int id, int type) {
        // In mode 0 each call returns a new e_2 and ignores both id and type.
        switch (this.mode) {
            case 0:
                return new com.google.android.gms.internal.ads.e_2();
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Combines headers as an HTTP cache does when refreshing a stored response from a validation
     * reply. Cached headers are kept unless the network has a newer end-to-end value, and then the
     * network's end-to-end headers are appended. For example, cached Date A with network Date B
     * gives only Date B. A cached Content-Type is kept even when the network sends one.
     */
    public Headers mergeHeaders(Headers cachedHeaders, Headers networkHeaders) {
        Builder builder = new Builder();
        int length = cachedHeaders.size();
        for (int i = 0; i < length; i++) {
            String name = cachedHeaders.name(i);
            String value = cachedHeaders.value(i);
            // Cached 1xx warnings are dropped.
            if (!StringsKt.equals("Warning", name, true) || !StringsKt.startsWith(value, "1", false)) {
                boolean contentSpecific = true;
                if (!StringsKt.equals("Content-Length", name, true) && !StringsKt.equals("Content-Encoding", name, true) && !StringsKt.equals("Content-Type", name, true)) {
                    contentSpecific = false;
                }
                // A cached header is kept if it is content-specific, hop-by-hop, or absent from
                // the network headers. Otherwise the second loop supplies the network value in its
                // place.
                if (contentSpecific || !isEndToEnd(name) || networkHeaders.get(name) == null) {
                    builder.add(name, value);
                }
            }
        }
        int length2 = networkHeaders.size();
        for (int i2 = 0; i2 < length2; i2++) {
            String name2 = networkHeaders.name(i2);
            boolean contentSpecific2 = true;
            if (!StringsKt.equals("Content-Length", name2, true) && !StringsKt.equals("Content-Encoding", name2, true) && !StringsKt.equals("Content-Type", name2, true)) {
                contentSpecific2 = false;
            }
            // Network headers are added only when they are end-to-end and not content-specific. A
            // network Connection header, for example, is dropped.
            if (!contentSpecific2 && isEndToEnd(name2)) {
                builder.add(name2, networkHeaders.value(i2));
            }
        }
        return builder.build();
    }

    /**
     * Uses double-checked lazy creation. The unlocked read returns an existing TokenManager
     * quickly, and the locked re-read stops two callers from each creating one.
     */
    public TokenManager getBroadcastInstance() {
        TokenManager current = TokenManager.instance;
        if (current != null) {
            return current;
        }
        TokenManager created;
        synchronized (this) {
            created = TokenManager.instance;
            if (created == null) {
                LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(AppContext.getApplicationContext());
                Intrinsics.checkNotNullExpressionValue(broadcastManager, "getInstance(applicationContext)");
                created = new TokenManager(broadcastManager, new TokenCache());
                TokenManager.instance = created;
            }
        }
        return created;
    }

    @Override
    public boolean encodeToFile(Object obj, File file, BlockConditionManager options) {
        // Writes the GIF's raw source bytes instead of re-encoding its frames. A read-only view of
        // the decoder buffer is written, so the decoder's own buffer position does not move.
        AnimatedDrawable drawable = (AnimatedDrawable) ((ExpandUtils) obj).get();
        try {
            BufferFiles.writeToFile(((FrameDecoder) drawable.state.frameLoader.decoder).rawData.asReadOnlyBuffer(), file);
            return true;
        } catch (IOException e) {
            // On a write failure it returns false either way. The warning is logged only when the
            // GifEncoder tag allows WARN, which is level 5.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
                return false;
            }
            return false;
        }
    }

    /**
     * Mode 9 wraps this object in a StreamConverter for a BytesLoader. Every other mode delegates
     * to the registry's loader from UrlModel to InputStream.
     */
    @Override
    public Loader getEncoder(LoaderRegistry registry) {
        switch (this.mode) {
            case 9:
                return new BytesLoader(new StreamConverter(this, 4), 0);
            default:
                return new DelegatingLoader(registry.build(UrlModel.class, InputStream.class));
        }
    }

    /**
     * Returns the object unchanged; g_4 only casts it back, so the two round-trip a JSONObject.
     */
    @Override
    public Object z(JSONObject jSONObject) {
        return jSONObject;
    }

    public AdSdkUtils(int i) {
        this.mode = i;
    }

    // Every variant of this constructor stores the first argument as the mode.
    public AdSdkUtils(int i, int extra) {
        this(i);
    }

    public AdSdkUtils(int i, Object obj) {
        this.mode = i;
    }
}
