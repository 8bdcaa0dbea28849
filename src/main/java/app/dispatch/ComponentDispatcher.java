/*
 * Routes many unrelated callback interfaces through one class, where the int chosen at
 * construction picks the branch each interface method runs. Component creation hands out shared
 * executors or registrar-built objects, and applyConfig reacts to feature-enabled callbacks by
 * installing crash handling, scheduling periodic checks, or rebuilding event rules from cached app
 * settings. fromBundle rebuilds media, ad, caption and track-selection objects from Bundle entries
 * keyed by small base-36 numbers. State is shared through static fields on AppContext,
 * EventRestrictions, DeprecatedEvents, EventFilter, CoreHelpers and similar holders. Mode 9 of
 * applyConfig creates instances with modes 24, 25 and 26 and queues them, so later callbacks land
 * back in this same class.
 */
package app.dispatch;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.util.Log;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import adbreaks.AdBreak;
import adbreaks.AdBreakState;

import ads.player.PlayerHolder;

import anr.AnrMonitor;
import anr.AnrScheduler;

import app.ads.display.ApiRequest;
import app.ads.display.AppContext;
import app.ads.display.CacheTimestamp;
import app.ads.display.HierarchyRepositoryType;
import app.ads.display.LogCategory;
import app.ads.display.RequestBatchTask;
import app.ads.display.RequestCallback;
import app.ads.display.UserSettings;
import app.dispatch3.ActionDeniedMarker;
import app.dispatch3.AnimatorCallback;
import app.dispatch3.AppSettings;
import app.dispatch3.AppSettingsManager;
import app.dispatch3.CrashPreflight;
import app.dispatch3.FeatureQueue;
import app.dispatch3.FeatureRegistry;
import app.dispatch3.FeatureRequest;
import app.dispatch3.ForgotPasswordEffect;
import androidx.core.util.LogWriter;
import app.dispatch3.OptInResetState;

import kotlin.collections.builders.MapBuilder;

import bundles.BundleLists;

import bundling.BundleRestorer;
import bundling.BundleState;
import bundling.TrackFormat;

import callbacks.ErrorSource;

import captions.Caption;

import cloudbridge.SettingsCallback;

import codec.CodecInfo;
import codec.CodecScorer;
import codec.CodecUtils;

import com.batch.android.f.v0_2;
import com.batch.android.m0.t_2;

import com.google.android.gms.internal.ads.rn1;
import com.google.common.collect.j0_2;
import com.google.common.collect.m0_2;
import com.google.common.collect.n1_2;
import com.google.common.collect.s1_2;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import common.ComponentFactory;
import common.FormatRestorer;
import common.LazyValue;

import components.Builder;

import consumers.ResourceConsumer;

import crash.CrashHandler;

import deprecation.DeprecatedEvents;
import deprecation.DeprecatedParamRule;

import errors.StoredErrorReport;

import extractor.DefaultDispatcher;
import extractor.StreamExtractor;

import filters.EventFilter;

import helpers.CoreHelpers;

import instrument.CrashShieldState;
import instrument.InstrumentFiles;
import instrument.InstrumentReport;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import listeners.ErrorListener;

import models.EventModels;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import parsing.ContainerParser;

import persistence.CursorReader;
import persistence.DatabaseFunction;
import persistence.EventStore;

import primitives.IntListView;

import purchases.PurchaseLogging;

import requests.RequestFactory;

import restrictions.EventRestrictions;
import restrictions.RestrictionRule;

import selection.SelectionOverride;
import selection.SelectionOverrides;
import selection.TrackSelectionEntry;

import signals.SignalConfig;

import sorting.ListSorting;

import suggestions.SuggestedEvents;

import support.AppUtils;
import support.SettingsListener;

import threadcheck.ThreadCheckState;

import tracking.ViewTracking;

import tracks.TrackSet;
import tracks.TrackSetArray;
import tracks.UpdateFavoritesUseCase;

import transport.Encoding;
import transport.TransportHook;

import useragent.AgentPublisher;
import useragent.VersionEntry;
import useragent.VersionRegistry;

import util.ListenerEvent;
import util.MenuCardItem;

import validation.RequestValidator;

import video.ColorSpec;
import video.FrameSize;

/**
 * One instance serves one mode, but the same number means different work in each interface method:
 * mode 11 sets a flag in applyConfig yet restores a TrackSet in fromBundle. Any mode not matched
 * by a switch falls into that method's default branch, so an unexpected number still does
 * something rather than failing.
 */
public final class ComponentDispatcher implements ComponentFactory, DefaultDispatcher, CodecScorer, ResourceConsumer, ListenerEvent, BundleRestorer, Interpolator, com.batch.android.z0.f_2, ActionDeniedMarker, TransportHook, DatabaseFunction, ErrorListener {
    // Selects which of the bundled callbacks this instance performs.
    public final int mode;

    /**
     * The mode is fixed for the life of the instance; every dispatching method reads it on each
     * call.
     */
    public ComponentDispatcher(int mode) {
        this.mode = mode;
    }

    /**
     * Does nothing when disabled. When enabled it first installs the process-wide crash handler
     * once, under CrashHandler.lock, and then, only if the CrashShield feature is on, marks the
     * shield active and uploads any valid stored reports as one request batch.
     */
    private static void enableCrashShield(boolean enabled) {
        if (enabled) {
            synchronized (CrashHandler.lock) {
                HashSet enabledBehaviors = AppContext.enabledBehaviors;
                if (UserSettings.isEnabled()) {
                    // The preflight runs only when the user settings allow it, and it runs before
                    // the handler check, so it runs again on repeated calls.
                    CrashPreflight.run();
                }
                // A second call only logs a warning; without this check the new CrashHandler would
                // wrap the existing one and each crash would pass through it twice.
                if (CrashHandler.instance != null) {
                    Log.w(CrashHandler.tag, "Already enabled!");
                } else {
                    Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                    // The previous default handler is captured first and passed in, so it is kept
                    // inside the new handler; the inline assignment stores the instance and
                    // installs it in the same step.
                    Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance = new CrashHandler(defaultUncaughtExceptionHandler));
                }
            }
            FeatureRegistry registry = FeatureRegistry.instance;
            if (FeatureRegistry.isEnabled(AnimatorCallback.CrashShield)) {
                CrashShieldState.enabled = true;
                // Report upload needs both user consent and an unrestricted state; without either,
                // the shield is still marked enabled but nothing is read from disk.
                if (UserSettings.isEnabled() && !CoreHelpers.isRestricted()) {
                    File reportDir = InstrumentFiles.getReportDir();
                    File[] crashShieldFiles;
                    // A missing report directory is treated as an empty list of files, and
                    // File.listFiles also returns null when the path is not a readable directory,
                    // so both cases end with zero reports and no request.
                    if (reportDir == null) {
                        crashShieldFiles = new File[0];
                    } else {
                        crashShieldFiles = reportDir.listFiles(new ForgotPasswordEffect(2));
                        if (crashShieldFiles == null) {
                            crashShieldFiles = new File[0];
                        }
                    }
                    List crashReports = new ArrayList();
                    for (File it : crashShieldFiles) {
                        InstrumentReport report = new InstrumentReport(it);
                        // Reports that fail their own validity check are skipped; only valid ones
                        // get a request.
                        if (report.isValid()) {
                            JSONObject params = new JSONObject();
                            try {
                                // The whole report is sent as one string under the "crash_shield"
                                // key; a JSONException drops only that report and the loop goes on
                                // with the next file.
                                params.put("crash_shield", report.toString());
                                String tag = ApiRequest.tag;
                                // The path is the application id followed by "/instruments", for
                                // example id "123" gives "123/instruments"; the array copy simply
                                // passes that single argument to String.format.
                                String string = String.format("%s/instruments", Arrays.copyOf(new Object[]{AppContext.getApplicationId()}, 1));
                                // The report object travels with its callback, so the response
                                // handler can act on the exact report that was posted.
                                crashReports.add(RequestFactory.newPostRequest(null, string, params, new RequestCallback(report, 3)));
                            } catch (JSONException ignored) {
                            }
                        }
                    }
                    // With no valid reports no batch is built and no network work is scheduled.
                    if (!crashReports.isEmpty()) {
                        HierarchyRepositoryType batch = new HierarchyRepositoryType(crashReports);
                        String requestTag = ApiRequest.tag;
                        RequestValidator.validate(batch);
                        // The batch is validated before it is executed, and execution happens
                        // asynchronously on the shared AppContext executor, so this method returns
                        // before any upload finishes.
                        new RequestBatchTask(batch).executeOnExecutor(AppContext.getExecutor(), new Void[0]);
                    }
                }
                int threadCheckFlags = ThreadCheckState.flags;
            }
            FeatureRegistry threadCheckRegistry = FeatureRegistry.instance;
            FeatureRegistry.isEnabled(AnimatorCallback.ThreadCheck);
        }
    }

    /**
     * Starts the periodic check at most once per process: getAndSet on the started flag, under the
     * class lock, lets only the first enabled call through, and every later call does nothing. A
     * disabled call never stops a check that is already running.
     */
    private static void schedulePeriodicFlush(boolean enable) {
        if (enable) {
            AtomicBoolean atomicBoolean = AnrMonitor.started;
            synchronized (AnrMonitor.class) {
                if (!AnrMonitor.started.getAndSet(true)) {
                    HashSet enabledBehaviors = AppContext.enabledBehaviors;
                    if (UserSettings.isEnabled()) {
                        // Pending data is flushed before the schedule starts, and only when user
                        // settings allow it.
                        AnrMonitor.flushPending();
                    }
                    // The check starts at once and then repeats with a fixed delay of 500 ms
                    // measured from the end of one run, so a check that takes 200 ms next starts
                    // about 700 ms after the previous start.
                    AnrScheduler.executor.scheduleWithFixedDelay(AnrScheduler.checkTask, 0L, 500, TimeUnit.MILLISECONDS);
                }
            }
        }
    }

    /**
     * Modes 0 to 2 return shared values held by ExecutorsRegistrar, cast to
     * ScheduledExecutorService, which throws ClassCastException if a held value is some other
     * type. Mode 3 returns the single MainThreadExecutor instance, modes 4 to 6 delegate to their
     * registrars with the container, mode 7 builds an AgentPublisher, and every other mode
     * delegates to FirebaseSessionsRegistrar.
     */
    @Override
    public Object createComponent(Builder container) {
        switch (this.mode) {
            case 0:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 1:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 3:
                LazyValue lazyValue = ExecutorsRegistrar.a;
                return MainThreadExecutor.INSTANCE;
            case 4:
                return TransportRegistrar.a(container);
            case 5:
                return FirebaseInstallationsRegistrar.a(container);
            case 6:
                return FirebaseMessagingRegistrar.a(container);
            case 7:
                // All registered VersionEntry components are gathered from the container so the
                // publisher receives every one of them.
                Set versions = container.getAll(VersionEntry.class);
                VersionRegistry registry = VersionRegistry.instance;
                // Double-checked creation: the outer check skips locking once the registry exists,
                // and the inner check under the class lock keeps two threads from each creating
                // and storing their own registry.
                if (registry == null) {
                    synchronized (VersionRegistry.class) {
                        registry = VersionRegistry.instance;
                        if (registry == null) {
                            registry = new VersionRegistry(0);
                            VersionRegistry.instance = registry;
                        }
                    }
                }
                // A new publisher is built on each call, while the registry it is given is shared.
                return new AgentPublisher(versions, registry);
            default:
                return FirebaseSessionsRegistrar.a(container);
        }
    }

    @Override
    public void a(com.batch.android.z0.e_2 event) {
        // Passes the event on unchanged; this class adds no handling of its own.
        com.batch.android.m0.i_2.i(event);
    }

    @Override
    public void accept(Object obj) {
        ((UpdateFavoritesUseCase) obj).resource.release();
    }

    @Override
    public Object apply(Object obj) {
        // The argument must be an open SQLiteDatabase; the default encoding is read here but the
        // query does not depend on it.
        SQLiteDatabase database = (SQLiteDatabase) obj;
        Encoding encoding = EventStore.defaultEncoding;
        // Joining contexts to events keeps only contexts that have at least one event, and
        // DISTINCT collapses duplicates, so a context with three events still appears once; no
        // selection arguments are bound.
        Cursor rawQuery = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        // EventStore.readCursor turns each cursor row into a result through the given reader, and
        // the result is cast to List for the caller.
        return (List) EventStore.readCursor(rawQuery, new CursorReader(3));
    }

    /**
     * Scores a codec from its name alone. Mode 7 gives 1 to names starting with "OMX.google" or
     * "c2.android", gives -1 to the raw MTK audio decoder on SDK versions below 26, and gives 0 to
     * all others. Every other mode gives 1 only to "OMX.google" names.
     */
    @Override
    public int rankCodec(Object obj) {
        switch (this.mode) {
            case 7:
                CodecInfo codecInfo = (CodecInfo) obj;
                Pattern pattern = CodecUtils.namePattern;
                String name = codecInfo.name;
                // Example: "c2.android.aac.decoder" scores 1 in mode 7 but 0 in other modes, and
                // "OMX.MTK.AUDIO.DECODER.RAW" scores -1 on SDK 25 and 0 on SDK 26.
                return !name.startsWith("OMX.google") && !name.startsWith("c2.android")
                        ? MenuCardItem.sdkVersion < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0 : 1;
            default:
                CodecInfo otherCodecInfo = (CodecInfo) obj;
                Pattern otherPattern = CodecUtils.namePattern;
                return otherCodecInfo.name.startsWith("OMX.google") ? 1 : 0;
        }
    }

    /**
     * Each mode reacts to one feature flag callback. Most branches act only when enabled is true
     * and swallow their own failures. Mode 20 reads its name list outside any try, so a
     * JSONException from that list reaches the caller through the throws clause.
     */
    @Override
    public void applyConfig(boolean enabled) throws JSONException {
        switch (this.mode) {
            case 9:
                HashSet enabledBehaviors = AppContext.enabledBehaviors;
                // Both the flag and the user settings must allow it; otherwise none of the three
                // requests are queued.
                if (enabled && UserSettings.isEnabled()) {
                    FeatureRegistry registry = FeatureRegistry.instance;
                    AnimatorCallback crashReport = AnimatorCallback.CrashReport;
                    // The queued instances come back through this same method: modes 24 and 25
                    // have their own cases, and mode 26 has none, so it reaches the default branch
                    // and starts the periodic check.
                    ComponentDispatcher crashReportCallback = new ComponentDispatcher(24);
                    FeatureQueue.submit(new FeatureRequest(crashReportCallback, crashReport));
                    AnimatorCallback errorReport = AnimatorCallback.ErrorReport;
                    ComponentDispatcher errorReportCallback = new ComponentDispatcher(25);
                    FeatureQueue.submit(new FeatureRequest(errorReportCallback, errorReport));
                    AnimatorCallback anrReport = AnimatorCallback.AnrReport;
                    ComponentDispatcher anrReportCallback = new ComponentDispatcher(26);
                    FeatureQueue.submit(new FeatureRequest(anrReportCallback, anrReport));
                    return;
                }
                return;
            case 10:
                HashSet behaviors = AppContext.enabledBehaviors;
                if (enabled) {
                    // The listener is added before loading starts, so it is already registered
                    // when the asynchronous load reports back.
                    SettingsListener listener = new SettingsListener();
                    AppSettingsManager.listeners.add(listener);
                    AppSettingsManager.loadAsync();
                    return;
                }
                return;
            case 11:
                if (enabled) {
                    // These three flags are only ever set to true here; a disabled callback leaves
                    // them as they were.
                    AppContext.primaryFeatureEnabled = true;
                    return;
                } else {
                    HashSet behaviorSet = AppContext.enabledBehaviors;
                    return;
                }
            case 12:
                if (enabled) {
                    AppContext.secondaryFeatureEnabled = true;
                    return;
                } else {
                    HashSet behaviorSet = AppContext.enabledBehaviors;
                    return;
                }
            case 13:
                if (enabled) {
                    AppContext.tertiaryFeatureEnabled = true;
                    return;
                } else {
                    HashSet behaviorSet = AppContext.enabledBehaviors;
                    return;
                }
            case 15:
                if (enabled) {
                    boolean purchaseLogging = PurchaseLogging.enabled;
                    try {
                        // The task is handed to the shared executor; an exception while submitting
                        // it is caught and dropped, so the feature stays off for this run without
                        // notice.
                        AppContext.getExecutor().execute(new t_2(6));
                        return;
                    } catch (Exception ignored) {
                        HashSet behaviorSet = AppContext.enabledBehaviors;
                        return;
                    }
                }
                return;
            case 16:
                if (enabled) {
                    // The flag is set before settings are read, so restrictions count as enabled
                    // even when settings or their event configuration are missing.
                    EventRestrictions.enabled = true;
                    try {
                        AppSettingsManager manager = AppSettingsManager.instance;
                        AppSettings settings = AppSettingsManager.getSettings(AppContext.getApplicationId(), false);
                        if (settings == null) {
                            return;
                        }
                        String eventConfig = settings.eventConfigJson;
                        if (eventConfig == null || eventConfig.length() == 0) {
                            return;
                        }
                        // The configuration maps event names to objects; an empty or missing
                        // string exits before any rule is cleared, keeping the previous rules.
                        JSONObject config = new JSONObject(eventConfig);
                        ArrayList rules = EventRestrictions.rules;
                        // Both collections are cleared before parsing, so a failure midway leaves
                        // only the entries added before it.
                        rules.clear();
                        CopyOnWriteArraySet processedEventNames = EventRestrictions.processedEventNames;
                        processedEventNames.clear();
                        Iterator<String> keys = config.keys();
                        while (keys.hasNext()) {
                            String next = keys.next();
                            JSONObject jsonObject = config.getJSONObject(next);
                            if (jsonObject != null) {
                                JSONObject restrictiveParams = jsonObject.optJSONObject("restrictive_param");
                                RestrictionRule rule = new RestrictionRule(next, new HashMap());
                                // A rule is stored only when a "restrictive_param" object exists;
                                // for example {"buy":{"restrictive_param":{"a":"1"}}} yields one
                                // rule for "buy" with params {"a":"1"}.
                                if (restrictiveParams != null) {
                                    rule.params = CoreHelpers.toStringMap(restrictiveParams);
                                    rules.add(rule);
                                }
                                // Only the presence of "process_event_name" is checked, not its
                                // value, and this is independent of whether a rule was stored.
                                if (jsonObject.has("process_event_name")) {
                                    processedEventNames.add(next);
                                }
                            }
                        }
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
                return;
            case 17:
                if (enabled) {
                    ConcurrentHashMap modelCache = EventModels.cache;
                    try {
                        // Same pattern as mode 15: the task runs on the shared executor and a
                        // failure to submit it is swallowed.
                        AppContext.getExecutor().execute(new t_2(12));
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
                return;
            case 18:
                if (enabled) {
                    DeprecatedEvents.enabled = true;
                    // Parsing happens under the DeprecatedEvents lock, so readers holding that
                    // lock never see half-rebuilt rules.
                    synchronized (DeprecatedEvents.lock) {
                        try {
                            AppSettingsManager manager = AppSettingsManager.instance;
                            AppSettings settings = AppSettingsManager.getSettings(AppContext.getApplicationId(), false);
                            if (settings != null) {
                                String eventConfig = settings.eventConfigJson;
                                if (eventConfig != null) {
                                    // An empty configuration string is treated like a missing one,
                                    // and nothing is cleared.
                                    if (!(eventConfig.length() > 0)) {
                                        eventConfig = null;
                                    }
                                    if (eventConfig != null) {
                                        JSONObject config = new JSONObject(eventConfig);
                                        // Only the parameter rules are cleared; deprecated event
                                        // names from earlier calls stay in their set.
                                        DeprecatedEvents.paramRules.clear();
                                        Iterator<String> keys = config.keys();
                                        while (keys.hasNext()) {
                                            String next = keys.next();
                                            JSONObject jsonObject = config.getJSONObject(next);
                                            if (jsonObject != null) {
                                                // An event flagged deprecated goes into the name
                                                // set; any other event always gets a parameter rule,
                                                // with an empty list when "deprecated_param" is
                                                // missing. For example
                                                // {"old":{"is_deprecated_event":true},"buy":{"deprecated_param":["x"]}}
                                                // gives names {"old"} and one rule "buy" with ["x"].
                                                if (jsonObject.optBoolean("is_deprecated_event")) {
                                                    HashSet deprecatedEventNames = DeprecatedEvents.deprecatedEventNames;
                                                    deprecatedEventNames.add(next);
                                                } else {
                                                    JSONArray jsonArray = jsonObject.optJSONArray("deprecated_param");
                                                    DeprecatedParamRule rule = new DeprecatedParamRule(next, new ArrayList());
                                                    if (jsonArray != null) {
                                                        rule.params = CoreHelpers.toStringList(jsonArray);
                                                    }
                                                    DeprecatedEvents.paramRules.add(rule);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    return;
                }
                return;
            case 19:
                if (enabled) {
                    SuggestedEvents.enabled.set(true);
                    SuggestedEvents.start();
                    return;
                }
                return;
            case 20:
                if (enabled) {
                    // The filter is marked enabled even if settings are absent; in that case the
                    // active names are left as they were.
                    EventFilter.enabled = true;
                    AppSettingsManager manager = AppSettingsManager.instance;
                    AppSettings settings = AppSettingsManager.getSettings(AppContext.getApplicationId(), false);
                    if (settings != null) {
                        JSONArray jsonArray = settings.eventNames;
                        HashSet nameSet = null;
                        // A null or empty array leaves nameSet null, which later selects the
                        // default names.
                        if (jsonArray != null && jsonArray.length() != 0) {
                            nameSet = new HashSet();
                            int length = jsonArray.length();
                            if (length > 0) {
                                int index = 0;
                                // Copies each entry from index 0 to length minus 1 into a set, so
                                // ["a","b","a"] becomes {"a","b"}.
                                while (true) {
                                    int nextIndex = index + 1;
                                    String string = jsonArray.getString(index);
                                    nameSet.add(string);
                                    if (nextIndex >= length) {
                                        break;
                                    } else {
                                        index = nextIndex;
                                    }
                                }
                            }
                        }
                        // The defaults are read from a lazy holder and computed only when no
                        // configured names exist.
                        EventFilter.activeNames = nameSet == null ? (HashSet) EventFilter.defaultNames.getValue() : nameSet;
                        return;
                    }
                    return;
                }
                return;
            case 21:
                if (enabled) {
                    AppSettingsManager manager = AppSettingsManager.instance;
                    AppSettings settings = AppSettingsManager.getSettings(AppContext.getApplicationId(), false);
                    if (settings != null) {
                        // The extra configuration is replaced only when settings exist; otherwise
                        // the earlier value is kept.
                        CoreHelpers.extraConfig = settings.extraConfig;
                    }
                    // The loaded flag follows whatever value is now held, so it can be set from a
                    // value stored by an earlier call.
                    if (CoreHelpers.extraConfig != null) {
                        CoreHelpers.configLoaded = true;
                        return;
                    }
                    return;
                }
                return;
            case 22:
                if (enabled) {
                    boolean gmsFlag = rn1.n;
                    LogCategory category = LogCategory.APP_EVENTS;
                    try {
                        if (false) {
                            throw (JSONException) null;
                        }
                        SettingsCallback callback = new SettingsCallback(0);
                        // Builds a GET request for the "/cloudbridge_settings" path under the
                        // application id, with SettingsCallback handling the reply, and runs it
                        // asynchronously.
                        ApiRequest request = new ApiRequest(null, CoreHelpers.buildPath("/cloudbridge_settings", AppContext.getApplicationId()), null, CacheTimestamp.GET, callback);
                        LogWriter logWriter = OptInResetState.logWriter;
                        AppContext.isLoggingEnabled(category);
                        request.executeAsync();
                        return;
                    } catch (JSONException e) {
                        // A JSONException is passed to AppUtils.handleError and the request is not
                        // sent.
                        LogWriter logWriter = OptInResetState.logWriter;
                        AppUtils.handleError(e);
                        AppContext.isLoggingEnabled(category);
                        return;
                    }
                }
                return;
            case 23:
                // This is the one case where a disabled callback has an effect: the tracking flag
                // follows the value both ways.
                String signalTag = SignalConfig.tag;
                if (enabled) {
                    ViewTracking.enabled.set(true);
                    return;
                } else {
                    ViewTracking.enabled.set(false);
                    return;
                }
            case 24:
                // All crash handler and crash shield work lives in enableCrashShield.
                enableCrashShield(enabled);
                return;
            case 25:
                if (enabled) {
                    HashSet reportBehaviors = AppContext.enabledBehaviors;
                    // Stored error reports are sent only with user consent and when not
                    // restricted.
                    if (UserSettings.isEnabled() && !CoreHelpers.isRestricted()) {
                        File reportDir = InstrumentFiles.getReportDir();
                        File[] reportFiles;
                        if (reportDir == null) {
                            reportFiles = new File[0];
                        } else {
                            reportFiles = reportDir.listFiles(new ForgotPasswordEffect(4));
                            if (reportFiles == null) {
                                reportFiles = new File[0];
                            }
                        }
                        List store = new ArrayList();
                        for (File file : reportFiles) {
                            StoredErrorReport report = new StoredErrorReport(file);
                            // A report needs both a message and a timestamp to be kept; files
                            // lacking either are skipped.
                            if (!(report.errorMessage == null || report.timestamp == null)) {
                                store.add(report);
                            }
                        }
                        // Reports are sorted with the comparator before the cut below, so the
                        // order chosen by that comparator decides which reports fit.
                        ListSorting.sortWith(store, new v0_2(5));
                        JSONArray reportArray = new JSONArray();
                        int index = 0;
                        while (index < store.size()) {
                            // At most 1000 reports go into the payload; with 1500 valid reports
                            // only the first 1000 after sorting are sent, while the callback still
                            // receives the full list of 1500.
                            if (index >= 1000) {
                                break;
                            }
                            reportArray.put(store.get(index));
                            index++;
                        }
                        // This runs only when storage use is allowed and not restricted; with no
                        // report directory, or one that cannot be listed, an empty array is still
                        // sent.
                        InstrumentFiles.sendReports("error_reports", reportArray, new RequestCallback(store, 4));
                        return;
                    }
                    return;
                }
                return;
            default:
                // Covers any mode without a case, including mode 26 queued by mode 9, and starts
                // the periodic check when enabled.
                schedulePeriodicFlush(enabled);
                return;
        }
    }

    /**
     * Rebuilds a value from a Bundle, with the type chosen by mode. Most keys are
     * Integer.toString(n, 36), so keys 0 to 9 are the digits "0" to "9" and 10 would be "a".
     * Missing entries fall back to empty arrays, fixed lists or fixed numbers, except where noted.
     */
    @Override
    public BundleState fromBundle(Bundle bundle) {
        // TrackSet.restorer is itself a ComponentDispatcher; modes 12 and 19 use it to rebuild
        // nested TrackSet bundles.
        ComponentDispatcher trackSetRestorer = TrackSet.restorer;
        switch (this.mode) {
            case 11:
                FormatRestorer formatRestorer = TrackFormat.restorer;
                ArrayList formatBundles = bundle.getParcelableArrayList(Integer.toString(0, 36));
                j0_2 formatIterator = m0_2.b;
                // Each bundle in the list under key "0" becomes a TrackFormat; when the list is
                // missing, a fixed fallback list is used, and the result is copied into an array
                // for TrackSet.
                return new TrackSet((TrackFormat[]) (formatBundles != null ? BundleLists.fromBundleList(formatRestorer, formatBundles) : n1_2.e).toArray(new TrackFormat[0]));
            case 12:
                TrackSetArray emptyTracks = TrackSetArray.empty;
                ArrayList trackSetBundles = bundle.getParcelableArrayList(Integer.toString(0, 36));
                j0_2 trackSetIterator = m0_2.b;
                // Same pattern one level up: each nested bundle becomes a TrackSet through the
                // TrackSet restorer.
                return new TrackSetArray((TrackSet[]) (trackSetBundles != null ? BundleLists.fromBundleList(trackSetRestorer, trackSetBundles) : n1_2.e).toArray(new TrackSet[0]));
            case 13:
                AdBreakState emptyState = AdBreakState.empty;
                ArrayList adBreakBundles = bundle.getParcelableArrayList(Integer.toString(1, 36));
                AdBreak[] adBreaks;
                // A missing ad break list gives zero ad breaks; otherwise each entry is restored
                // in order through AdBreak.restorer, keeping its position.
                if (adBreakBundles == null) {
                    adBreaks = new AdBreak[0];
                } else {
                    adBreaks = new AdBreak[adBreakBundles.size()];
                    for (int index = 0; index < adBreakBundles.size(); index++) {
                        adBreaks[index] = (AdBreak) AdBreak.restorer.fromBundle((Bundle) adBreakBundles.get(index));
                    }
                }
                // The long under key "2" defaults to 0, the long under key "3" defaults to
                // -9223372036854775807 (Long.MIN_VALUE plus 1), and the int under key "4" defaults
                // to 0.
                return new AdBreakState(adBreaks, bundle.getLong(Integer.toString(2, 36), 0L), bundle.getLong(Integer.toString(3, 36), -9223372036854775807L), bundle.getInt(Integer.toString(4, 36)));
            case 14:
                long startTime = bundle.getLong(AdBreak.keyFor(0));
                // Unlike the other fields, the count defaults to -1 when absent rather than 0.
                int count = bundle.getInt(AdBreak.keyFor(1), -1);
                ArrayList uriList = bundle.getParcelableArrayList(AdBreak.keyFor(2));
                int[] stateArray = bundle.getIntArray(AdBreak.keyFor(3));
                long[] durationArray = bundle.getLongArray(AdBreak.keyFor(4));
                long extraTime = bundle.getLong(AdBreak.keyFor(5));
                boolean flag = bundle.getBoolean(AdBreak.keyFor(6));
                // Missing arrays become empty ones, so the constructor never receives null arrays.
                int[] states = stateArray == null ? new int[0] : stateArray;
                Uri[] uris = uriList == null ? new Uri[0] : (Uri[]) uriList.toArray(new Uri[0]);
                long[] durations = durationArray == null ? new long[0] : durationArray;
                return new AdBreak(startTime, count, states, uris, durations, extraTime, flag);
            case 15:
                CharSequence charSequence = bundle.getCharSequence(Caption.keyFor(0));
                CharSequence text = charSequence != null ? charSequence : null;
                Layout.Alignment serializedAlignment = (Layout.Alignment) bundle.getSerializable(Caption.keyFor(1));
                Layout.Alignment alignment = serializedAlignment != null ? serializedAlignment : null;
                Layout.Alignment serializedSecondaryAlignment = (Layout.Alignment) bundle.getSerializable(Caption.keyFor(2));
                Layout.Alignment secondaryAlignment = serializedSecondaryAlignment != null ? serializedSecondaryAlignment : null;
                Bitmap parcelable = (Bitmap) bundle.getParcelable(Caption.keyFor(3));
                Bitmap bitmap = parcelable != null ? parcelable : null;
                float firstOffset;
                int firstOffsetType;
                // The first offset and its type are read only as a pair; if either key is missing,
                // both take fallbacks (-3.4028235E38f, which equals -Float.MAX_VALUE, and
                // Integer.MIN_VALUE).
                if (bundle.containsKey(Caption.keyFor(4)) && bundle.containsKey(Caption.keyFor(5))) {
                    firstOffset = bundle.getFloat(Caption.keyFor(4));
                    firstOffsetType = bundle.getInt(Caption.keyFor(5));
                } else {
                    firstOffset = -3.4028235E38f;
                    firstOffsetType = Integer.MIN_VALUE;
                }
                int firstAnchor = bundle.containsKey(Caption.keyFor(6)) ? bundle.getInt(Caption.keyFor(6)) : Integer.MIN_VALUE;
                float secondOffset = bundle.containsKey(Caption.keyFor(7)) ? bundle.getFloat(Caption.keyFor(7)) : -3.4028235E38f;
                int secondAnchor = bundle.containsKey(Caption.keyFor(8)) ? bundle.getInt(Caption.keyFor(8)) : Integer.MIN_VALUE;
                float textScale;
                int textScaleType;
                // The value comes from key 10 and its type from key 9, and again both must be
                // present or both fall back.
                if (bundle.containsKey(Caption.keyFor(10)) && bundle.containsKey(Caption.keyFor(9))) {
                    textScale = bundle.getFloat(Caption.keyFor(10));
                    textScaleType = bundle.getInt(Caption.keyFor(9));
                } else {
                    textScale = -3.4028235E38f;
                    textScaleType = Integer.MIN_VALUE;
                }
                float width = bundle.containsKey(Caption.keyFor(11)) ? bundle.getFloat(Caption.keyFor(11)) : -3.4028235E38f;
                float height = bundle.containsKey(Caption.keyFor(12)) ? bundle.getFloat(Caption.keyFor(12)) : -3.4028235E38f;
                int color;
                boolean colorPresent = true;
                // Without key 13 the color is -16777216 (0xFF000000) and is treated as absent.
                if (bundle.containsKey(Caption.keyFor(13))) {
                    color = bundle.getInt(Caption.keyFor(13));
                } else {
                    color = -16777216;
                    colorPresent = false;
                }
                // The color counts as shown only when the key-14 flag is true and a color was
                // stored; the flag alone, with key 13 missing, gives false.
                boolean colorShown = !bundle.getBoolean(Caption.keyFor(14), false) ? false : colorPresent;
                int orientation = bundle.containsKey(Caption.keyFor(15)) ? bundle.getInt(Caption.keyFor(15)) : Integer.MIN_VALUE;
                // Skew alone defaults to 0 rather than a fallback marker.
                float skew = bundle.containsKey(Caption.keyFor(16)) ? bundle.getFloat(Caption.keyFor(16)) : 0.0f;
                return new Caption(text, alignment, secondaryAlignment, bitmap, firstOffset, firstOffsetType, firstAnchor, secondOffset, secondAnchor, textScaleType, textScale, width, height, colorShown, color, orientation, skew);
            case 17:
                int groupIndex = bundle.getInt(Integer.toString(0, 36), -1);
                int[] intArray = bundle.getIntArray(Integer.toString(1, 36));
                int selectionType = bundle.getInt(Integer.toString(2, 36), -1);
                // Both ints default to -1, so a missing index or type fails this argument check.
                AppUtils.checkArgument(groupIndex >= 0 && selectionType >= 0);
                // Calling getClass on a missing array throws NullPointerException, so the entry
                // cannot be built without its indices.
                intArray.getClass();
                return new TrackSelectionEntry(groupIndex, selectionType, intArray);
            case 18:
                SelectionOverrides emptyOverrides = SelectionOverrides.empty;
                ComponentDispatcher overrideRestorer = SelectionOverride.restorer;
                ArrayList overrideBundles = bundle.getParcelableArrayList(Integer.toString(0, 36));
                j0_2 overrideIterator = m0_2.b;
                n1_2 overrides = n1_2.e;
                // Without a stored list the fixed fallback list is used, and the map below is
                // built from it.
                if (overrideBundles != null) {
                    overrides = BundleLists.fromBundleList(overrideRestorer, overrideBundles);
                }
                MapBuilder mapBuilder = new MapBuilder();
                // Each restored override is keyed by its own TrackSet in the map.
                for (int index = 0; index < overrides.d; index++) {
                    SelectionOverride override = (SelectionOverride) overrides.get(index);
                    mapBuilder.put(override.trackSet, override);
                }
                s1_2 overrideMap = mapBuilder.build();
                return new SelectionOverrides(overrideMap);
            case 19:
                Bundle trackSetBundle = bundle.getBundle(Integer.toString(0, 36));
                // The nested TrackSet bundle under key "0" is required; getClass throws
                // NullPointerException if it is missing.
                trackSetBundle.getClass();
                TrackSet trackSet = (TrackSet) trackSetRestorer.fromBundle(trackSetBundle);
                int[] trackIndices = bundle.getIntArray(Integer.toString(1, 36));
                // A missing index array gives an override with only the track set, while an empty
                // array gives an empty list; any other array is wrapped as a view over all of its
                // entries, from 0 to its length.
                if (trackIndices == null) {
                    return new SelectionOverride(trackSet);
                }
                return new SelectionOverride(trackSet, trackIndices.length == 0 ? Collections.emptyList() : new IntListView(0, trackIndices.length, trackIndices));
            case 21:
                // The ints under keys "0", "1" and "2" default to -1, and the byte array under key
                // "3" may be null.
                return new ColorSpec(bundle.getInt(Integer.toString(0, 36), -1), bundle.getByteArray(Integer.toString(3, 36)), bundle.getInt(Integer.toString(1, 36), -1), bundle.getInt(Integer.toString(2, 36), -1));
            default:
                // Covers every mode not listed above: int keys "0", "1" and "2" default to 0, and
                // the float under key "3" defaults to 1.0.
                return new FrameSize(bundle.getInt(Integer.toString(0, 36), 0), bundle.getFloat(Integer.toString(3, 36), 1.0f), bundle.getInt(Integer.toString(1, 36), 0), bundle.getInt(Integer.toString(2, 36), 0));
        }
    }

    @Override
    public boolean isSupported(int first, int second, int third, int fourth, int fifth) {
        // Reports no support for any combination of arguments.
        return false;
    }

    @Override
    public void onError(Exception exception) {
    }

    public StreamExtractor[] getInterceptors() {
        // A new array with a fresh ContainerParser is made on each call, so callers never share
        // parser state.
        return new StreamExtractor[]{new ContainerParser()};
    }

    /**
     * Passes the input to one of Transition's static functions chosen by mode; modes outside 0 to
     * 5 all use the same default function.
     */
    @Override
    public float getInterpolation(float f) {
        switch (this.mode) {
            case 0:
                return Transition.c(f);
            case 1:
                return Transition.d(f);
            case 2:
                return Transition.a(f);
            case 3:
                return Transition.b(f);
            case 4:
                return Transition.g(f);
            case 5:
                return Transition.h(f);
            default:
                return Transition.e(f);
        }
    }

    @Override
    public void invoke(Object obj) {
        int currentMode = this.mode;
        // The cast succeeds for null, so every branch then relies on getClass to throw
        // NullPointerException for a null holder; the cast throws ClassCastException for any other
        // type.
        PlayerHolder playerHolder = (PlayerHolder) obj;
        switch (currentMode) {
            case 0:
                playerHolder.getClass();
                return;
            case 1:
                playerHolder.getClass();
                return;
            case 2:
                playerHolder.getClass();
                return;
            default:
                playerHolder.getClass();
                return;
        }
    }

    /**
     * The error source and exception are accepted but not stored; only the mode is kept.
     */
    public ComponentDispatcher(ErrorSource error, Exception exception, int mode) {
        this.mode = mode;
    }

    @Override
    public StreamExtractor[] getUriHandlers(Uri uri, Map headers) {
        // The URI and headers are ignored; the result matches getInterceptors, with one new
        // ContainerParser per call.
        return getInterceptors();
    }
}
