/*
 * Runs one of many small, unrelated tasks on whatever thread or handler executes it, with the
 * integer kind choosing the branch in run(). Each branch casts the three untyped slots (holder,
 * payload, extra) to the types it needs, and the constructors fill those slots in different
 * orders, so the constructor a caller uses must match the branch it asks for. The longer branches
 * live in private helpers: a native ad request with a timeout, first-time video player setup,
 * copying, verifying and installing split files, and fetching the app instance id. The other
 * branches cover measurement events and parameters, loading ad preferences, app bar fling frames,
 * WebView loading and JavaScript, and a rate-limited report send. Kind 16 is the only branch that
 * posts the same instance again.
 */
package android.support.v4.media;

import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.security.NetworkSecurityPolicy;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import app.adcall.AdCallInfo;
import app.ui.listeners.NativeAdLoaderState;
import com.google.android.gms.internal.ads.uq;
import com.google.android.gms.internal.ads.vt;
import com.google.android.gms.internal.ads.wi_2;
import com.google.android.gms.internal.ads.z8_2;
import com.google.android.gms.internal.measurement.a0_2;
import com.google.android.gms.internal.measurement.c0_2;
import com.google.android.gms.internal.measurement.h0_2;
import com.google.android.gms.internal.measurement.k2_2;
import com.google.android.gms.internal.measurement.l2_2;
import com.google.android.gms.internal.measurement.m0_2;
import com.google.android.gms.internal.measurement.o2_2;
import com.google.android.gms.internal.measurement.q3_2;
import com.google.android.gms.internal.measurement.r3_2;
import com.google.android.gms.internal.measurement.z_2;
import com.google.android.gms.internal.measurement.zzd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.AppBarLift;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import tv.teads.sdk.engine.bridges.BridgeInterface;

import app.adcall.AdManager;
import app.adcall.AdTimeoutTask;
import app.adcall.NativeAdCallback;
import adplayer.PlayerEventListener;
import adplayer.PlayerHolder;
import adplayer.TextRenderer;
import adplayer.VideoCommand;
import ads.player.VideoLayer;
import adplayer.VideoLayerHost;
import adplayer.VideoPlayerController;
import adplayer.WebViewContainer;
import adrequest.Bundler;
import adservices.AdConfigLoaderSettings;
import ads.parcel.AdCallbackExecutor;
import ad.mediation2.AdLoadListener;
import ad.mediation2.AdType;
import ad.mediation2.PlacementKey;
import behavior.ScrollHelper;
import bridge.WebBridge;
import callbacks.AnimatorCallback;
import okhttp3.Call;
import config.JsCallback;
import smartdisplay.SmartDisplayConfig;
import connection.ConnectionLogger;
import connection.ConnectionPrefs;
import connection.ConnectionSettings;
import eventnames.ParamKeys;
import files.FileNames;
import okhttp3.Request;
import imagecache.ImageCache;
import app.media.ImageHolder;
import jobs.JobHandler;
import lifecycle.BaseActivity;
import lifecycle.OptInResetState;
import listeners.ListenerHolder;
import id.SdkLogger;
import logs.LogProvider;
import measurement.AppIdArg;
import app.measurement2.AppMeasurementService;
import app.measurement2.AppMetadata;
import app.measurement2.ConditionalPropertyParcel;
import measurement.ConfigStore;
import app.measurement2.ConsentType;
import app.measurement2.DiagnosticLogger;
import measurement.EventBundle;
import measurement.EventFilter;
import app.measurement2.EventParcel;
import measurement.IdentityStore;
import measurement.InstallReferrerHelper;
import measurement.JobServiceHost;
import measurement.LogChannel;
import app.measurement2.MeasurementComponent;
import measurement.MeasurementPrefs;
import app.measurement2.MeasurementService;
import app.measurement2.MeasurementServiceOwner;
import measurement.MeasurementStore;
import measurement.MeasurementUtils;
import app.measurement2.UserAttributeParcel;
import app.measurement2.UserPropertyService;
import measurement.WebViewHolder;
import measurement.WorkScheduler;
import mediaplayer.PlayerBuilder;
import mediaplayer.PlayerComposer;
import obstruction.NativeSession;
import obstruction.ObstructionKind;
import playback.ActionAllowedMarker;
import query.AdConfigLoader;
import referrer.ImageLoadRequest;
import reports.ReportData;
import requests.RequestOptions;
import retry.RetryHandler;
import sdk.EventEvaluation;
import ads.MainThread;
import ads.SdkConfiguration;
import splitinstall.PlayCoreState;
import splitinstall.PlayCoreUpdate;
import splitapi.SplitCallback;
import splitdownload.SplitDownloadTask;
import splitdownload.SplitDownloader;
import splitfiles.SplitEmulator;
import splitfiles.SplitFileStore;
import splitinstaller.SplitRequest;
import splitverify.SplitVerifier;
import tasks.CompletionSource;
import app.dispatch.TextBuilder;
import throwables.ThrowableUtils;
import util.ContextColors;
import app.measurement.AdSession;
import app.measurement.ObstructionType;
import viewability.ViewabilityTracker;
import viewlayout.ViewLayoutCreator;
import web.WebViewLoader;

/**
 * Holds no state besides the four fields, which are set once by a constructor; run() reads them
 * again on each call, which is what lets kind 16 repost the same instance frame after frame.
 */
public final class h_2 implements Runnable {
    /**
     * Selects the branch of run(). Values 0 through 28 each have their own case, and any other
     * value falls to the default branch, which registers a JavaScript interface. Unlike the three
     * slots, it is not final.
     */
    public int kind;
    // Object the task works on.
    public final Object holder;
    // First argument of the task.
    public final Object payload;
    // Second argument of the task.
    public final Object extra;

    /**
     * Stores the slots in the order holder, payload, extra. Branches that read their main object
     * from holder, such as 5, 8 to 11, 22 and 23, are built through this constructor, while the
     * five-argument one takes the same three values in another order.
     */
    public h_2(Object holder, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Kind 23. Builds a native ad call from the shared display config, starts it asynchronously
     * and arms a timeout, so the listener in extra hears back either from the response callback or
     * from the timer. holder must be the loader state that carries the placement and the manager,
     * and payload is only null-checked.
     */
    private void loadNativeAd() {
        SmartDisplayConfig.getInstance().getClass();
        if (SmartDisplayConfig.getInstance().enabled) {
            ImageHolder images = ImageHolder.getInstance();
            ((ImageCache) images.first).getClass();
            ((ImageCache) images.first).getClass();
        }

        // The site id is stored as a number and turned into text here, while the placement comes
        // from the loader state in holder.
        String siteId = String.valueOf(SmartDisplayConfig.getInstance().siteId);
        PlacementKey pkey = (PlacementKey) ((NativeAdLoaderState) holder).placement;
        // payload is only checked: a null payload stops the load before any request or call is
        // created.
        TextBuilder.checkNotNull(payload);
        AdCallInfo request = new AdCallInfo(siteId, pkey, AdType.NATIVE, false, null);

        AdManager manager = (AdManager) ((NativeAdLoaderState) holder).adManager;
        AdLoadListener listener = (AdLoadListener) extra;
        // Locking on the manager keeps the request-info fields, the current call and the timer
        // scheduling of one load from interleaving with another load that uses the same manager.
        synchronized (manager) {
            // Setup yields a pair: the HTTP request to send and a format string that is copied
            // into the request info below.
            Pair<Request, String> p = manager.requestSetup.create(request);
            Request httpRequest = (Request) p.first;
            LogProvider.getInstance().debug("Will load native ad from URL: " + httpRequest.url());

            AdCallbackExecutor adRequestInfo = manager.callbackExecutor;
            String targetUrl = "" + httpRequest.url();
            String placementFormat = (String) p.second;
            adRequestInfo.getClass();
            // These fields describe this request (time, placement, native type, URL, format, not
            // cached) on the executor that the response callback is given, so the callback reports
            // against this request.
            adRequestInfo.requestDate = new Date();
            adRequestInfo.placement = pkey;
            adRequestInfo.adType = AdType.NATIVE;
            adRequestInfo.url = targetUrl;
            adRequestInfo.format = placementFormat;
            adRequestInfo.cached = false;

            // The new call is kept on the manager, and the same object is passed to the timeout
            // task below.
            manager.currentRequest = MainThread.getInstance().newCall(httpRequest);

            Context ctx = manager.context;
            // This is an absolute deadline for the callback: with a 5000 ms timeout and a clock
            // reading of 1,000,000 ms, expireAt is 1,005,000.
            long ttl = System.currentTimeMillis() + SmartDisplayConfig.getInstance().timeoutMs;
            AdCallbackExecutor callbackExecutor = manager.callbackExecutor;
            long expireAt = ttl;
            NativeAdCallback callback = new NativeAdCallback(manager, ctx, listener, expireAt, callbackExecutor);
            ((Call) manager.currentRequest).enqueue(callback);

            // Schedule the timeout for the in-flight request.
            long timeoutMs = SmartDisplayConfig.getInstance().timeoutMs;
            // The timer fires after the same duration that set expireAt, and it receives the
            // manager, the in-flight call, the listener and the original request. The trailing 1
            // is passed through unchanged.
            AdTimeoutTask timeoutTask = new AdTimeoutTask(
                    manager,
                    manager.currentRequest,
                    timeoutMs,
                    listener,
                    request,
                    1
            );
            manager.timer.schedule(timeoutTask, timeoutMs);
        }
    }

    /**
     * Kind 27. Builds the player for the layer in holder on first use, records when playback was
     * requested and posts a play command for the URL in extra. On later calls the existing
     * controller is reused, and only the timestamp and command steps run.
     */
    private void startVideo() {
        VideoLayer layer = (VideoLayer) holder;
        // A null controller marks a layer that has never played, so the player and its listeners
        // are set up at most once per layer.
        if (layer.controller == null) {
            PlayerBuilder builder = new PlayerBuilder(layer.getContext());
            // Guards against building twice from one builder: the flag is checked and then set
            // before the composer takes the builder.
            ContextColors.checkState(!builder.built);
            builder.built = true;
            PlayerComposer composer = new PlayerComposer(builder);

            // Wire internal listener so state changes propagate into the View.
            PlayerEventListener eventListener = new PlayerEventListener(layer, composer);
            // One listener object joins six lists, so video, audio, text, metadata, device and
            // core player events all reach the layer through it.
            composer.videoListeners.add(eventListener);
            composer.audioListeners.add(eventListener);
            composer.textOutputs.add(eventListener);
            composer.metadataOutputs.add(eventListener);
            composer.deviceListeners.add(eventListener);
            composer.core.listeners.add(eventListener);

            PlayerHolder playerHolder = new PlayerHolder(layer);
            ActionAllowedMarker manager = composer.analytics;
            manager.getClass();
            // The holder is registered with the analytics listeners, separately from the event
            // listener above.
            manager.listeners.add(playerHolder);

            layer.controller = new VideoPlayerController(layer, composer);

            // Mute maps to volume 0.0 and anything else to full volume 1.0, so a layer that was
            // muted before its first play starts silent.
            float volume = layer.muted ? 0.0F : 1.0F;
            composer.setVolume(volume);
        }

        // Capture stats and kick off the playback.
        AdCallbackExecutor metrics = (AdCallbackExecutor) payload;
        metrics.getClass();
        // The playback time goes into the request-info object passed in payload, next to the
        // request data recorded when the ad was loaded.
        metrics.playbackDate = new Date();

        VideoPlayerController controller = layer.controller;
        Uri uri = Uri.parse((String) extra);
        // Playback is started on the controller's main handler; command 0 carries the controller
        // and the parsed URI.
        controller.owner.mainHandler.post(false, new VideoCommand(0, controller, uri));
    }

    /**
     * Kind 18. Installs splits that are all verified already, or else copies the incoming split
     * files, verifies them and moves them into the verified directory, reporting through the
     * callback in extra. Error codes are -11 for a failed check or verification, -12 for failed
     * emulation and -13 for file or lock failures. Success of the fast path calls onInstalled, and
     * success of the copy path calls onVerified.
     */
    private void installSplits() {
        SplitRequest splitRequest = (SplitRequest) holder;
        List<Intent> intentList = (List<Intent>) payload;
        SplitCallback splitCallback = (SplitCallback) extra;

        // When every split is already verified, the splits only need to be emulated.
        boolean allSplitsVerified = true;
        try {
            SplitVerifier verifier = splitRequest.verifier;
            verifier.getClass();
            // Each intent names its split in the split_id extra, and the check looks for
            // verified-splits/<id>.apk under the store's base directory. The first missing file
            // ends the scan. An empty intent list leaves the flag true and goes straight to
            // emulation.
            for (Intent intent : intentList) {
                String splitId = intent.getStringExtra("split_id");
                SplitFileStore verifierStore = (SplitFileStore) verifier.store;
                verifierStore.getClass();
                File verifiedRoot = verifierStore.getBaseDir();
                File verifiedDir = new File(verifiedRoot, "verified-splits");
                SplitFileStore.ensureDir(verifiedDir);
                File verifiedFile = SplitFileStore.resolve(verifiedDir, String.valueOf(splitId) + ".apk");
                if (!verifiedFile.exists()) {
                    allSplitsVerified = false;
                    break;
                }
            }
        } catch (Exception e) {
            // Any failure while checking, including directory creation, ends the task with -11 and
            // no install attempt.
            Log.e("SplitCompat", "Error checking verified files.", e);
            splitCallback.onError(-11);
            return;
        }

        if (allSplitsVerified) {
            boolean installed;
            try {
                Context context = splitRequest.context;
                Context appContext = context.getApplicationContext();
                // The application context is used when there is one, with the given context as the
                // fallback. A false result and an exception both end with -12.
                installed = SplitEmulator.install(appContext != null ? appContext : context, true);
            } catch (Exception e) {
                Log.e("SplitCompat", "Error emulating splits.", e);
                splitCallback.onError(-12);
                return;
            }
            if (!installed) {
                Log.e("SplitCompat", "Emulating splits failed.");
                splitCallback.onError(-12);
                return;
            }
            Log.i("SplitCompat", "Splits installed.");
            splitCallback.onInstalled();
            return;
        }

        // The slots are read again for the copy path; they hold the same objects as above.
        SplitRequest request = (SplitRequest) holder;
        List<Intent> intents = (List<Intent>) payload;
        SplitCallback callback = (SplitCallback) extra;
        SplitVerifier verifier = request.verifier;

        SplitFileStore store = request.store;
        // Stays null when the lock cannot be taken, and then no callback fires at all. Otherwise
        // it carries 0 or an error code to the end of the method.
        Integer integer = null;
        try {
            store.getClass();
            File lockRoot = store.getBaseDir();
            File lockFile = new File(lockRoot, "lock.tmp");
            // lock.tmp in the base directory serializes the copy-and-verify work across processes.
            // The channel is closed on normal exit below, or in the catch that rethrows.
            FileChannel channel = new RandomAccessFile(lockFile, "rw").getChannel();
            try {
                FileLock lock;
                try {
                    // tryLock does not wait: it returns null when another process holds the lock.
                    // The overlapping-lock exception, thrown when this process already holds a
                    // lock on the file, is treated the same way.
                    lock = channel.tryLock();
                } catch (OverlappingFileLockException overlappingFileLockException) {
                    lock = null;
                }
                if (lock != null) {
                    int result;
                    // The labelled block lets any failing step set result and jump straight to
                    // recording it and releasing the lock.
                    done: {
                        try {
                            Log.i("SplitCompat", "Copying splits.");
                            for (Intent intent : intents) {
                                String splitId = intent.getStringExtra("split_id");
                                Uri splitUri = intent.getData();
                                // Each split is read through the content resolver from the
                                // intent's data URI, and the descriptor's length decides whether
                                // an existing copy is complete.
                                AssetFileDescriptor afd = request.context.getContentResolver().openAssetFileDescriptor(splitUri, "r");
                                File unverifiedDir = store.getBaseDir();
                                unverifiedDir = new File(unverifiedDir, "unverified-splits");
                                SplitFileStore.ensureDir(unverifiedDir);
                                File unverifiedFile = SplitFileStore.resolve(unverifiedDir, String.valueOf(splitId) + ".apk");
                                // A copy is made when no unverified file exists, or when one
                                // exists with a size different from the source (for example 2048
                                // bytes against a 4096-byte source). It is skipped when a
                                // same-size unverified file is present or when the split already
                                // sits in verified-splits.
                                if (unverifiedFile.exists() && unverifiedFile.length() != afd.getLength() || !unverifiedFile.exists()) {
                                    File verifiedDir = store.getBaseDir();
                                    verifiedDir = new File(verifiedDir, "verified-splits");
                                    SplitFileStore.ensureDir(verifiedDir);
                                    File verifiedFile = SplitFileStore.resolve(verifiedDir, String.valueOf(splitId) + ".apk");
                                    if (!verifiedFile.exists()) {
                                        // The nested try blocks close both streams on failure and
                                        // attach any close error to the first failure as
                                        // suppressed, so the first failure is the one that
                                        // propagates.
                                        InputStream in = new BufferedInputStream(afd.createInputStream());
                                        try {
                                            OutputStream out = new FileOutputStream(unverifiedFile);
                                            try {
                                                byte[] buffer = new byte[4096];
                                                int bytesRead;
                                                // Reads in 4096-byte chunks until read returns 0 or
                                                // -1, writing exactly the number of bytes read each
                                                // time.
                                                while ((bytesRead = in.read(buffer)) > 0) {
                                                    out.write(buffer, 0, bytesRead);
                                                }
                                            } catch (Throwable throwable) {
                                                try {
                                                    out.close();
                                                } catch (Throwable closeError) {
                                                    ThrowableUtils.addSuppressed(throwable, closeError);
                                                }
                                                throw throwable;
                                            }
                                            out.close();
                                        } catch (Throwable throwable) {
                                            try {
                                                in.close();
                                            } catch (Throwable closeError) {
                                                ThrowableUtils.addSuppressed(throwable, closeError);
                                            }
                                            throw throwable;
                                        }
                                        in.close();
                                    }
                                }
                                afd.close();
                            }
                            Log.i("SplitCompat", "Splits copied.");
                        } catch (Exception exception) {
                            // A failure on any split ends the whole copy with -13. Files already
                            // copied are not deleted, and a later run skips any whose size matches
                            // its source.
                            Log.e("SplitCompat", "Error copying splits.", exception);
                            result = -13;
                            break done;
                        }

                        File[] splits;
                        try {
                            File splitsDir = store.getBaseDir();
                            splitsDir = new File(splitsDir, "unverified-splits");
                            SplitFileStore.ensureDir(splitsDir);
                            // The verifier receives every file in unverified-splits, including
                            // files left there by earlier runs, not only those copied now.
                            splits = splitsDir.listFiles();
                        } catch (IOException accessError) {
                            Log.e("SplitCompat", "Cannot access directory for unverified splits.", accessError);
                            result = -13;
                            break done;
                        }

                        boolean verified;
                        try {
                            // Both checks must pass, and the consistency check runs only when the
                            // signature check succeeds. A false result and an exception both give
                            // -11.
                            verified = verifier.isSigned(splits) && verifier.isConsistent(splits);
                        } catch (Exception verifyError) {
                            Log.e("SplitCompat", "Error verifying splits.", verifyError);
                            result = -11;
                            break done;
                        }
                        if (!verified) {
                            Log.e("SplitCompat", "Split verification failed.");
                            result = -11;
                            break done;
                        }

                        try {
                            File unverifiedDir = store.getBaseDir();
                            unverifiedDir = new File(unverifiedDir, "unverified-splits");
                            SplitFileStore.ensureDir(unverifiedDir);
                            splits = unverifiedDir.listFiles();
                            // The listing is taken again, sorted by path and processed from the
                            // last entry to the first.
                            Arrays.sort(splits);
                            for (int i = splits.length; i-- > 0; ) {
                                // Each split is made read-only, first for the owner and then for
                                // everyone, before it is moved under the same file name into
                                // verified-splits.
                                splits[i].setWritable(false, true);
                                splits[i].setWritable(false, false);
                                File unverifiedFile = splits[i];
                                File verifiedDir = store.getBaseDir();
                                verifiedDir = new File(verifiedDir, "verified-splits");
                                SplitFileStore.ensureDir(verifiedDir);
                                File verifiedFile = SplitFileStore.resolve(verifiedDir, unverifiedFile.getName());
                                unverifiedFile.renameTo(verifiedFile);
                            }
                        } catch (IOException writeError) {
                            Log.e("SplitCompat", "Cannot write verified split.", writeError);
                            result = -13;
                            break done;
                        }
                        Log.i("SplitCompat", "Splits verified.");
                        // Reached only when copying, verification and the move all completed.
                        result = 0;
                    }
                    integer = result;
                    // The lock is released once the result is known. The channel itself is closed
                    // right after, or in the catch below, which rethrows.
                    lock.release();
                }
            } catch (Throwable throwable) {
                if (channel != null) {
                    try {
                        channel.close();
                    } catch (Throwable closeError) {
                        ThrowableUtils.addSuppressed(throwable, closeError);
                    }
                }
                throw throwable;
            }
            if (channel != null) {
                channel.close();
            }
        } catch (Exception exception) {
            // Failures creating the lock file or channel, or closing it, end with -13.
            Log.e("SplitCompat", "Error locking files.", exception);
            integer = -13;
        }
        // A null result, meaning the lock was held elsewhere, produces no callback; 0 calls
        // onVerified and any other code goes to onError.
        if (integer != null) {
            if (integer == 0) {
                callback.onVerified();
            } else {
                callback.onError(integer);
            }
        }
    }

    /**
     * Kind 13. Asks the bound measurement service for the app instance id of the app described in
     * payload and hands the outcome to the receiver in extra. The finally block delivers once on
     * every path, with null when consent is denied, no service is bound or the remote call fails.
     */
    private void fetchAppInstanceId() {
        AppMetadata metadata = (AppMetadata) payload;
        m0_2 receiver = (m0_2) extra;
        MeasurementServiceOwner owner = (MeasurementServiceOwner) holder;
        String appInstanceId = null;
        try {
            MeasurementComponent component = (MeasurementComponent) owner.component;
            MeasurementPrefs prefs = component.preferences;
            MeasurementComponent.checkInitialized(prefs);
            // Without analytics storage consent no id is fetched, and both the in-memory id and
            // the stored id are cleared.
            if (!prefs.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                DiagnosticLogger logger = component.logger;
                MeasurementComponent.checkActive(logger);
                logger.info.log("Analytics storage consent denied; will not get app instance id");
                IdentityStore identity = component.identity;
                MeasurementComponent.checkReady(identity);
                identity.appInstanceId.set(null);
                MeasurementPrefs prefs2 = component.preferences;
                MeasurementComponent.checkInitialized(prefs2);
                prefs2.appInstanceId.store(null);
            } else {
                AppMeasurementService service = owner.service;
                if (service == null) {
                    DiagnosticLogger logger = component.logger;
                    MeasurementComponent.checkActive(logger);
                    logger.error.log("Failed to get app instance id");
                } else {
                    ContextColors.checkNotNull(metadata);
                    // A null answer leaves the cached and stored ids untouched; a non-null answer
                    // replaces both.
                    appInstanceId = service.getAppInstanceId(metadata);
                    if (appInstanceId != null) {
                        IdentityStore identity = component.identity;
                        MeasurementComponent.checkReady(identity);
                        identity.appInstanceId.set(appInstanceId);
                        MeasurementPrefs prefs2 = component.preferences;
                        MeasurementComponent.checkInitialized(prefs2);
                        prefs2.appInstanceId.store(appInstanceId);
                    }
                    // Called after each completed remote call, whether or not an id came back.
                    owner.markServiceUsed();
                }
            }
        } catch (RemoteException remoteException) {
            DiagnosticLogger logger = ((MeasurementComponent) owner.component).logger;
            MeasurementComponent.checkActive(logger);
            logger.error.log(remoteException, "Failed to get app instance id");
        } finally {
            MeasurementUtils utils = ((MeasurementComponent) owner.component).utils;
            MeasurementComponent.checkInitialized(utils);
            utils.deliverString(appInstanceId, receiver);
        }
    }

    /**
     * Kind 12. Uses the same consent and service logic as kind 13, but writes the answer into the
     * AtomicReference in payload and reads the app metadata from extra. The body runs while
     * holding the reference's monitor, which lets notify in finally wake a thread waiting on that
     * reference.
     */
    private void syncAppInstanceId() {
        AtomicReference reference = (AtomicReference) payload;
        synchronized (reference) {
            MeasurementServiceOwner owner = (MeasurementServiceOwner) holder;
            try {
                MeasurementComponent component = (MeasurementComponent) owner.component;
                MeasurementPrefs prefs = component.preferences;
                MeasurementComponent.checkInitialized(prefs);
                if (prefs.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    AppMeasurementService service = owner.service;
                    if (service == null) {
                        DiagnosticLogger logger = component.logger;
                        MeasurementComponent.checkActive(logger);
                        logger.error.log("Failed to get app instance id");
                    } else {
                        ContextColors.checkNotNull((AppMetadata) extra);
                        // The reference is set straight from the service, so a null answer also
                        // ends up in it.
                        reference.set(service.getAppInstanceId((AppMetadata) extra));
                        String string = (String) reference.get();
                        if (string != null) {
                            IdentityStore identity = component.identity;
                            MeasurementComponent.checkReady(identity);
                            identity.appInstanceId.set(string);
                            MeasurementPrefs prefs2 = component.preferences;
                            MeasurementComponent.checkInitialized(prefs2);
                            prefs2.appInstanceId.store(string);
                        }
                        owner.markServiceUsed();
                    }
                } else {
                    DiagnosticLogger logger = component.logger;
                    MeasurementComponent.checkActive(logger);
                    logger.info.log("Analytics storage consent denied; will not get app instance id");
                    IdentityStore identity = component.identity;
                    MeasurementComponent.checkReady(identity);
                    identity.appInstanceId.set(null);
                    MeasurementPrefs prefs2 = component.preferences;
                    MeasurementComponent.checkInitialized(prefs2);
                    prefs2.appInstanceId.store(null);
                    // On denial the reference is set to null. When no service is bound or the
                    // remote call fails, it keeps whatever value it had.
                    reference.set(null);
                }
            } catch (RemoteException remoteException) {
                DiagnosticLogger logger = ((MeasurementComponent) owner.component).logger;
                MeasurementComponent.checkActive(logger);
                logger.error.log(remoteException, "Failed to get app instance id");
            } finally {
                // Runs on every path out of the try and wakes at most one thread waiting on the
                // reference.
                reference.notify();
            }
        }
    }

    /**
     * Kind 22. Registers the view in extra as a friendly obstruction of the kind given in payload,
     * on the native session held by the session in holder. It runs under the session's lock and
     * does nothing while no native session exists.
     */
    private void addObstruction() {
        AdSession session = (AdSession) holder;
        ObstructionType constant = (ObstructionType) payload;
        synchronized (session) {
            String constant2 = constant.toString();
            // The two enum types are matched by constant name, so each ObstructionType constant
            // needs an ObstructionKind constant with the same name.
            ObstructionKind kind2 = ObstructionKind.valueOf(constant2);
            try {
                if (session.nativeSession != null) {
                    View view = (View) extra;
                    ((NativeSession) session.nativeSession).addFriendlyObstruction(view, kind2);
                }
                return;
            } catch (IllegalArgumentException illegalArgumentException) {
                SdkLogger logger = SdkLogger.getInstance();
                String tag = ViewabilityTracker.tag;
                // Argument and state errors raised by the session are logged under the fixed tag
                // and not rethrown, so the method returns normally after either one.
                logger.logTagged("j", "Can not add Open Measurement SDK friendly obstruction: " + illegalArgumentException.getMessage());
                return;
            } catch (IllegalStateException illegalStateException) {
                SdkLogger logger = SdkLogger.getInstance();
                String tag = ViewabilityTracker.tag;
                logger.logTagged("j", "Can not add Open Measurement SDK friendly obstruction: " + illegalStateException.getMessage());
                return;
            }
        }
    }

    /**
     * Dispatches on kind. Each case casts the slots to its own types, so a slot that holds the
     * wrong type fails with ClassCastException at the cast, before any work is done.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                boolean debug = m_2.b;
                Object binder = this.extra;
                Object connection = this.holder;
                if (!debug) {
                    ((j_2) connection).getClass();
                    throw null;
                }
                Log.d("MediaBrowserCompat",
                        "MediaServiceConnection.onServiceConnected name=" + (ComponentName) this.payload + " binder="
                        + (IBinder) binder);
                ((j_2) connection).getClass();
                throw null;
            }
            case 1: {
                // Passes the event name in extra and the parameter map in holder to the listener
                // stored in payload, and does nothing when no listener is set.
                ListenerHolder listenerHolder = (ListenerHolder) this.payload;
                String event = (String) this.extra;
                Map params = (Map) this.holder;
                wi_2 listener = (vt) listenerHolder.listener;
                if (listener != null) {
                    listener.c(event, params);
                }
                return;
            }
            case 2: {
                // Opens the named shared preferences file in private mode (mode 0) and copies each
                // stored setting into the prefs object. A missing key keeps the field's current
                // value, because that value is the default passed to each getter.
                ConnectionPrefs prefs = (ConnectionPrefs) this.payload;
                Context context = (Context) this.extra;
                prefs.getClass();
                SharedPreferences sharedPreferences = context.getSharedPreferences("admob", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // All fields are replaced under the prefs lock, so code that reads them under the
                // same lock never sees a half-loaded set.
                synchronized (prefs.lock) {
                    prefs.preferences = sharedPreferences;
                    prefs.editor = editor;
                    NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
                    prefs.useHttps = prefs.preferences.getBoolean("use_https", prefs.useHttps);
                    prefs.contentUrlOptedOut = prefs.preferences.getBoolean("content_url_opted_out", prefs.contentUrlOptedOut);
                    prefs.contentUrlHashes = prefs.preferences.getString("content_url_hashes", prefs.contentUrlHashes);
                    prefs.gadIdless = prefs.preferences.getBoolean("gad_idless", prefs.gadIdless);
                    prefs.contentVerticalOptedOut = prefs.preferences.getBoolean("content_vertical_opted_out", prefs.contentVerticalOptedOut);
                    prefs.contentVerticalHashes = prefs.preferences.getString("content_vertical_hashes", prefs.contentVerticalHashes);
                    prefs.versionCode = prefs.preferences.getInt("version_code", prefs.versionCode);
                    // The app settings are rebuilt from two keys, the JSON text and its
                    // last-update time, and each falls back to the current settings' value.
                    String settingsJson = prefs.preferences.getString("app_settings_json", prefs.appSettings.e);
                    long settingsUpdated = prefs.preferences.getLong("app_settings_last_update_ms", prefs.appSettings.f);
                    prefs.appSettings = new uq(settingsJson, settingsUpdated);
                    prefs.appLastBackgroundTimeMs = prefs.preferences.getLong("app_last_background_time_ms", prefs.appLastBackgroundTimeMs);
                    prefs.requestInSessionCount = prefs.preferences.getInt("request_in_session_count", prefs.requestInSessionCount);
                    prefs.firstAdRequestTimeMs = prefs.preferences.getLong("first_ad_req_time_ms", prefs.firstAdRequestTimeMs);
                    prefs.neverPoolSlots = prefs.preferences.getStringSet("never_pool_slots", prefs.neverPoolSlots);
                    prefs.displayCutout = prefs.preferences.getString("display_cutout", prefs.displayCutout);
                    prefs.appMeasurementNpa = prefs.preferences.getInt("app_measurement_npa", prefs.appMeasurementNpa);
                    prefs.sdAppMeasureNpa = prefs.preferences.getInt("sd_app_measure_npa", prefs.sdAppMeasureNpa);
                    prefs.sdAppMeasureNpaTs = prefs.preferences.getLong("sd_app_measure_npa_ts", prefs.sdAppMeasureNpaTs);
                    prefs.inspectorInfo = prefs.preferences.getString("inspector_info", prefs.inspectorInfo);
                    prefs.linkedDevice = prefs.preferences.getBoolean("linked_device", prefs.linkedDevice);
                    prefs.linkedAdUnit = prefs.preferences.getString("linked_ad_unit", prefs.linkedAdUnit);
                    prefs.gdprApplies = prefs.preferences.getString("IABTCF_gdprApplies", prefs.gdprApplies);
                    prefs.purposeConsents = prefs.preferences.getString("IABTCF_PurposeConsents", prefs.purposeConsents);
                    prefs.tcString = prefs.preferences.getString("IABTCF_TCString", prefs.tcString);
                    prefs.hasConsentForCookies = prefs.preferences.getInt("gad_has_consent_for_cookies", prefs.hasConsentForCookies);
                    try {
                        // A missing entry parses as an empty JSON object. Malformed JSON is logged
                        // and the previous object is kept.
                        prefs.nativeAdvancedSettings = new JSONObject(prefs.preferences.getString("native_advanced_settings", "{}"));
                    } catch (JSONException e) {
                        ConnectionLogger.error("Could not convert native advanced settings to json object", e);
                    }
                    // Called after every field is loaded and while the lock is still held.
                    prefs.onLoaded();
                    return;
                }
            }
            case 3: {
                // Records in the extras whether third-party cookies are accepted for the loader's
                // WebView, with false when no cookie manager is available. It then wraps the
                // extras and passes them on together with the loader's context and the callback in
                // holder.
                AdConfigLoader loader = (AdConfigLoader) this.payload;
                Bundle extras = (Bundle) this.extra;
                q3_2 callback = (q3_2) this.holder;
                loader.getClass();
                ConnectionSettings settings = AdConfigLoaderSettings.instance.connectionSettings;
                Context context = loader.context;
                CookieManager manager = settings.getCookieManager();
                extras.putBoolean("accept_3p_cookie", manager != null ? manager.acceptThirdPartyCookies(loader.webView) : false);
                Bundler bundler = new Bundler(17);
                bundler.putExtras(extras);
                com.bumptech.glide.c_2.q(context, new RequestOptions(bundler), callback);
                return;
            }
            case 4: {
                OptInResetState state = (OptInResetState) this.holder;
                state.getClass();
                state.getClass();
                state.getClass();
                state.getClass();
                state.getClass();
                return;
            }
            case 5: {
                // Replays the lifecycle events that a late-added callback has missed, going as far
                // as the host's state. With state 3 the callback gets onCreate, onStart and
                // onResume; with state 4 it also gets onStop.
                BaseActivity host = (BaseActivity) this.holder;
                int lifecycleState = host.lifecycleState;
                Object callback = this.payload;
                if (lifecycleState > 0) {
                    // onCreate receives the sub-bundle saved under the key in extra, or null when
                    // the host has no saved state.
                    Bundle savedState = host.savedState;
                    ((LifecycleCallback) callback).onCreate(savedState != null ? savedState.getBundle((String) this.extra) : null);
                }
                if (host.lifecycleState >= 2) {
                    ((LifecycleCallback) callback).onStart();
                }
                if (host.lifecycleState >= 3) {
                    ((LifecycleCallback) callback).onResume();
                }
                if (host.lifecycleState >= 4) {
                    ((LifecycleCallback) callback).onStop();
                }
                if (host.lifecycleState >= 5) {
                    ((LifecycleCallback) callback).getClass();
                }
                return;
            }
            case 6: {
                // Sends a request naming the package to the install referrer service in payload,
                // after checking that it runs on the measurement worker thread.
                ImageLoadRequest request = (ImageLoadRequest) this.holder;
                InstallReferrerHelper helper = (InstallReferrerHelper) request.helper;
                String packageName = (String) request.packageName;
                c0_2 referrerService = (c0_2) this.payload;
                MeasurementComponent component = helper.component;
                WorkScheduler scheduler = component.scheduler;
                MeasurementComponent.checkActive(scheduler);
                scheduler.checkOnWorkerThread();
                Bundle params = new Bundle();
                params.putString("package_name", packageName);
                try {
                    z8_2 remote = (a0_2) referrerService;
                    Parcel data = remote.R();
                    z_2.c(data, params);
                    Parcel reply = remote.X(data, 1);
                    Bundle response = (Bundle) z_2.a(reply, Bundle.CREATOR);
                    reply.recycle();
                    // A null reply is only logged.
                    if (response == null) {
                        DiagnosticLogger logger = component.logger;
                        MeasurementComponent.checkActive(logger);
                        logger.error.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    // Any exception from the remote call is logged with its message and does not
                    // propagate.
                    DiagnosticLogger logger = component.logger;
                    MeasurementComponent.checkActive(logger);
                    String message = e.getMessage();
                    logger.error.log(message, "Exception occurred while retrieving the Install Referrer");
                }
                WorkScheduler scheduler2 = component.scheduler;
                MeasurementComponent.checkActive(scheduler2);
                scheduler2.checkOnWorkerThread();
                MeasurementComponent.checkState();
                throw null;
            }
            case 7: {
                // Stores default event parameters for the app id in extra. The bundle in holder is
                // cleaned, serialized and written to the default_event_params table, replacing any
                // earlier row with the same key.
                UserPropertyService service = (UserPropertyService) this.payload;
                String appId = (String) this.extra;
                Bundle params = (Bundle) this.holder;
                MeasurementStore store = service.engine.store;
                MeasurementService.checkInitialized(store);
                store.checkOnWorkerThread();
                store.checkStarted();
                MeasurementComponent component = (MeasurementComponent) store.component;
                ContextColors.checkNotEmpty(appId);
                ContextColors.checkNotEmpty("dep");
                TextUtils.isEmpty("");
                EventBundle eventBundle;
                // A null or empty bundle yields an empty parameter set, which is still serialized
                // and stored.
                if (params != null && !params.isEmpty()) {
                    // Cleaning works on a copy, so entries removed below stay in the caller's
                    // bundle.
                    Bundle copy = new Bundle(params);
                    Iterator<String> iterator = copy.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // Entries with a null name, or with a value that normalizes to null, are
                        // removed through the iterator. Every other entry is written back in its
                        // normalized form.
                        if (key == null) {
                            DiagnosticLogger logger = component.logger;
                            MeasurementComponent.checkActive(logger);
                            logger.error.log("Param name can't be null");
                            iterator.remove();
                            continue;
                        }
                        MeasurementUtils utils = component.utils;
                        MeasurementComponent.checkInitialized(utils);
                        Object value = utils.normalizeParamValue(copy.get(key), key);
                        if (value == null) {
                            DiagnosticLogger logger = component.logger;
                            MeasurementComponent.checkActive(logger);
                            String paramName = component.formatter.formatParamName(key);
                            logger.warn.log(paramName, "Param value can't be null");
                            iterator.remove();
                            continue;
                        }
                        MeasurementUtils utils2 = component.utils;
                        MeasurementComponent.checkInitialized(utils2);
                        utils2.putParamValue(copy, key, value);
                    }
                    eventBundle = new EventBundle(copy);
                } else {
                    eventBundle = new EventBundle(new Bundle());
                }
                EventFilter serializer = store.engine.serializer;
                MeasurementService.checkInitialized(serializer);
                k2_2 builder = l2_2.u();
                builder.g();
                l2_2.G(0L, (l2_2) builder.b);
                // Each remaining parameter becomes one entry holding its name and its serialized
                // value.
                for (String key : eventBundle.bundle.keySet()) {
                    o2_2 entry = com.google.android.gms.internal.measurement.p2_2.u();
                    entry.j(key);
                    Object value = eventBundle.bundle.get(key);
                    ContextColors.checkNotNull(value);
                    serializer.putValue(entry, value);
                    builder.k(entry);
                }
                byte[] bytes = ((l2_2) builder.e()).c();
                DiagnosticLogger logger = ((MeasurementComponent) store.component).logger;
                MeasurementComponent.checkActive(logger);
                String formattedAppId = ((MeasurementComponent) store.component).formatter.formatName(appId);
                Integer size = bytes.length;
                // Logs the formatted app id and the size in bytes of the serialized parameters.
                logger.verbose.log(formattedAppId, size, "Saving default event parameters, appId, data size");
                ContentValues values = new ContentValues();
                values.put("app_id", appId);
                values.put("parameters", bytes);
                try {
                    // Conflict mode 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row with the same
                    // key is replaced. A return of -1 means the insert failed without throwing,
                    // while a thrown SQLiteException is caught and logged below.
                    if (store.getDatabase().insertWithOnConflict("default_event_params", null, values, 5) == -1L) {
                        DiagnosticLogger logger2 = ((MeasurementComponent) store.component).logger;
                        MeasurementComponent.checkActive(logger2);
                        logger2.error.log(DiagnosticLogger.formatAppId(appId), "Failed to insert default event parameters (got -1). appId");
                    }
                } catch (SQLiteException e) {
                    DiagnosticLogger logger2 = ((MeasurementComponent) store.component).logger;
                    MeasurementComponent.checkActive(logger2);
                    AppIdArg appIdArg = DiagnosticLogger.formatAppId(appId);
                    logger2.error.log(appIdArg, e, "Error storing default event parameters. appId");
                }
                return;
            }
            case 8: {
                // Makes sure the engine is running, then treats a conditional property with a null
                // value as a request to clear it and any other value as a set.
                UserPropertyService service = (UserPropertyService) this.holder;
                service.engine.ensureRunning();
                ConditionalPropertyParcel parcel = (ConditionalPropertyParcel) this.payload;
                Object value = parcel.property.getValue();
                if (value == null) {
                    service.engine.clearConditionalProperty(parcel, (AppMetadata) this.extra);
                } else {
                    service.engine.setConditionalProperty(parcel, (AppMetadata) this.extra);
                }
                return;
            }
            case 9: {
                UserPropertyService service = (UserPropertyService) this.holder;
                EventParcel event = (EventParcel) this.payload;
                service.getClass();
                // A campaign event (_cmp) whose _cis source is one of the two referrer sources is
                // renamed _cmpx and keeps its params, origin and timestamp. Events without params,
                // or from other sources, pass through unchanged.
                if ("_cmp".equals(event.name)) {
                    EventBundle eventParams = event.params;
                    if (eventParams != null && eventParams.bundle.size() != 0) {
                        String source = eventParams.bundle.getString("_cis");
                        if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                            DiagnosticLogger logger = service.engine.getLogger();
                            String description = event.toString();
                            logger.debug.log(description, "Event has been filtered ");
                            event = new EventParcel("_cmpx", event.params, event.origin, event.timestamp);
                        }
                    }
                }
                String eventName = event.name;
                AppMetadata metadata = (AppMetadata) this.extra;
                MeasurementService engine = service.engine;
                ConfigStore configs = engine.configs;
                EventFilter serializer = engine.serializer;
                MeasurementService.checkInitialized(configs);
                boolean hasConfig = false;
                String packageName = metadata.packageName;
                // With an empty package name, or no usable config stored for it, the event is
                // dispatched unchanged and no evaluation runs.
                if (!TextUtils.isEmpty(packageName)) {
                    com.google.android.gms.internal.measurement.b2_2 config = (com.google.android.gms.internal.measurement.b2_2) configs.configsByApp.get(packageName);
                    if (config != null && config.q() != 0) {
                        hasConfig = true;
                    }
                }
                if (!hasConfig) {
                    service.dispatchEvent(event, metadata);
                } else {
                    LogChannel verbose = engine.getLogger().verbose;
                    String configPackage = metadata.packageName;
                    verbose.log(configPackage, "EES config found for");
                    ConfigStore configs2 = engine.configs;
                    MeasurementService.checkInitialized(configs2);
                    h0_2 evaluator = null;
                    if (!TextUtils.isEmpty(configPackage)) {
                        evaluator = (h0_2) configs2.evaluatorsByApp.get(configPackage);
                    }
                    if (evaluator != null) {
                        EventEvaluation evaluation;
                        applied: {
                            // The labelled block is left by break only when evaluation succeeds. A
                            // false result or an evaluation exception falls through, logs that
                            // evaluation was not applied and dispatches the event as it was.
                            try {
                                evaluation = evaluator.c;
                                MeasurementService.checkInitialized(serializer);
                                HashMap map = EventFilter.toMap(event.params.copyBundle(), true);
                                // The name is mapped through a name table before evaluation, and
                                // the original name is kept when there is no mapping.
                                String mapped = ParamKeys.mapName(eventName, r3_2.h, r3_2.f);
                                String name = mapped == null ? eventName : mapped;
                                if (evaluator.b(new com.google.android.gms.internal.measurement.b(name, event.timestamp, map))) {
                                    break applied;
                                }
                            } catch (zzd evaluationError) {
                                engine.getLogger().error.log(metadata.appId, eventName, "EES error. appId, eventName");
                            }
                            engine.getLogger().verbose.log(eventName, "EES was not applied to event");
                            service.dispatchEvent(event, metadata);
                            return;
                        }
                        EventEvaluation current = evaluator.c;
                        // If evaluation changed the event, the edited version is dispatched
                        // instead of the original; otherwise the original is sent.
                        if (!((com.google.android.gms.internal.measurement.b) current.current)
                                .equals((com.google.android.gms.internal.measurement.b) current.original)) {
                            engine.getLogger().verbose.log(eventName, "EES edited event");
                            MeasurementService.checkInitialized(serializer);
                            service.dispatchEvent(EventFilter.toEventParcel((com.google.android.gms.internal.measurement.b) evaluation.current), metadata);
                        } else {
                            service.dispatchEvent(event, metadata);
                        }
                        // Events created during evaluation are dispatched after the main event, in
                        // list order.
                        if (!((List) evaluator.c.createdEvents).isEmpty()) {
                            for (com.google.android.gms.internal.measurement.b created : (List<com.google.android.gms.internal.measurement.b>) evaluation.createdEvents) {
                                DiagnosticLogger logger = engine.getLogger();
                                String createdName = created.a;
                                logger.verbose.log(createdName, "EES logging created event");
                                MeasurementService.checkInitialized(serializer);
                                service.dispatchEvent(EventFilter.toEventParcel(created), metadata);
                            }
                        }
                    } else {
                        engine.getLogger().verbose.log(configPackage, "EES not loaded for");
                        service.dispatchEvent(event, metadata);
                    }
                }
                return;
            }
            case 10: {
                UserPropertyService service = (UserPropertyService) this.holder;
                // Logs the event in payload under the name in extra once the engine is running.
                service.engine.ensureRunning();
                service.engine.logEvent((EventParcel) this.payload, (String) this.extra);
                return;
            }
            case 11: {
                // A user attribute with a null value clears the property by name; any other value
                // sets it for the app in extra.
                UserPropertyService service = (UserPropertyService) this.holder;
                service.engine.ensureRunning();
                UserAttributeParcel attribute = (UserAttributeParcel) this.payload;
                Object value = attribute.getValue();
                if (value == null) {
                    service.engine.clearUserProperty(attribute.name, (AppMetadata) this.extra);
                } else {
                    service.engine.setUserProperty(attribute, (AppMetadata) this.extra);
                }
                return;
            }
            case 12: {
                this.syncAppInstanceId();
                return;
            }
            case 13: {
                this.fetchAppInstanceId();
                return;
            }
            case 14: {
                Object metadata = this.payload;
                // Sends the default event parameters in extra to the bound service for the app in
                // payload. A missing service or a remote failure is only logged.
                MeasurementServiceOwner owner = (MeasurementServiceOwner) this.holder;
                AppMeasurementService service = owner.service;
                if (service == null) {
                    DiagnosticLogger logger = ((MeasurementComponent) owner.component).logger;
                    MeasurementComponent.checkActive(logger);
                    logger.error.log("Failed to send default event parameters to service");
                } else {
                    try {
                        ContextColors.checkNotNull((AppMetadata) metadata);
                        service.setDefaultEventParameters((Bundle) this.extra, (AppMetadata) metadata);
                    } catch (RemoteException e) {
                        DiagnosticLogger logger = ((MeasurementComponent) owner.component).logger;
                        MeasurementComponent.checkActive(logger);
                        logger.error.log(e, "Failed to send default event parameters to service");
                    }
                }
                return;
            }
            case 15: {
                // Logs that the last upload request was processed, then finishes the job in holder
                // on the hosting job service.
                JobHandler handler = (JobHandler) this.payload;
                DiagnosticLogger logger = (DiagnosticLogger) this.extra;
                JobParameters params = (JobParameters) this.holder;
                handler.getClass();
                logger.verbose.log("AppMeasurementJobService processed last upload request.");
                ((JobServiceHost) handler.service).finishJob(params);
                return;
            }
            case 16: {
                // One frame of an app bar fling. While the scroller is still moving, the header
                // offset follows its current Y and the same task is posted for the next animation
                // frame. When the scroller stops, the final state is applied once and lifting is
                // updated if the bar lifts on scroll.
                View child = (View) this.extra;
                if (child != null) {
                    ScrollHelper behavior = (ScrollHelper) this.holder;
                    OverScroller scroller = behavior.scroller;
                    if (scroller != null) {
                        // computeScrollOffset moves the scroller forward to the current time and
                        // reports whether the fling is still running.
                        boolean scrolling = scroller.computeScrollOffset();
                        if (scrolling) {
                            behavior.setHeaderOffset((CoordinatorLayout) this.payload, child, behavior.scroller.getCurrY());
                            // Reposting this instance is what keeps the animation going; there is
                            // no other loop.
                            ViewCompat.postOnAnimation(child, this);
                        } else {
                            CoordinatorLayout parent = (CoordinatorLayout) this.payload;
                            ScrollHelper baseBehavior = (ScrollHelper) behavior;
                            AppBarLayout appBar = (AppBarLayout) child;
                            baseBehavior.n(parent, appBar);
                            if (appBar.isLiftOnScroll()) {
                                AppBarLift.setLiftedState(appBar, AppBarLift.shouldLift(appBar, ScrollHelper.k(parent)));
                            }
                        }
                    }
                }
                return;
            }
            // Attaches the view in payload to the frame in extra through the creator in holder.
            case 17: {
                ((ViewLayoutCreator) this.holder).attach((View) this.payload, (FrameLayout) this.extra);
                return;
            }
            case 18: {
                this.installSplits();
                return;
            }
            case 19: {
                // Turns each downloaded split file into a VIEW intent that grants read access
                // (flag 1) to its file URI and carries the split id and module name, then starts
                // the install task for the current session.
                SplitDownloader downloader = (SplitDownloader) this.payload;
                List files = (List) this.extra;
                List bundles = (List) this.holder;
                downloader.getClass();
                ArrayList intents = new ArrayList<>();
                ArrayList moduleNames = new ArrayList<>();
                for (File file : (List<File>) files) {
                    String splitName = FileNames.splitName(file);
                    Uri uri = Uri.fromFile(file);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setDataAndType(uri, downloader.context.getContentResolver().getType(uri));
                    intent.addFlags(1);
                    // The module name is the split name up to the first .config. marker, so
                    // feature.config.en gives feature, and a name without the marker is kept
                    // whole.
                    intent.putExtra("module_name", splitName.split("\\.config\\.", 2)[0]);
                    intent.putExtra("split_id", splitName);
                    intents.add(intent);
                    moduleNames.add(FileNames.splitName(file).split("\\.config\\.", 2)[0]);
                }
                PlayCoreUpdate session = (PlayCoreUpdate) downloader.currentSession.get();
                // Without a current session nothing is started and the intents are dropped.
                if (session != null) {
                    long sessionId = ((PlayCoreState) session).sessionId;
                    downloader.executor.execute(new SplitDownloadTask(downloader, sessionId, intents, moduleNames, bundles));
                }
                return;
            }
            case 20: {
                // Sends the report, resets the attempt counter and then blocks this thread for the
                // rate-limit delay before returning.
                RetryHandler queue = (RetryHandler) this.holder;
                ReportData report = (ReportData) this.payload;
                queue.send(report, (CompletionSource) this.extra);
                ((AtomicInteger) queue.attempts.count).set(0);
                // The delay is the interval times base to the power of the exponent, capped at
                // 3,600,000 ms (one hour). At 10 reports per minute the interval is 6000 ms; with
                // base 2 and exponent 3 the delay is 48,000 ms, logged as 48.00 s.
                double interval = 60000.0 / queue.ratePerMinute;
                double exponent = queue.backoffExponent();
                double delay = Math.min(3.6E06, Math.pow(queue.backoffBase, exponent) * interval);
                String message = "Delay for: " + String.format(Locale.US, "%.2f", Double.valueOf(delay / 1000.0))
                        + " s for report: " + report.reportId;
                // Level 3 is Log.DEBUG, so the message is written only when debug logging is
                // enabled for that tag.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", message, null);
                }
                try {
                    // An interrupt only cuts the wait short; the task still returns normally.
                    Thread.sleep((long) delay);
                } catch (InterruptedException e) {
                }
                return;
            }
            case 21: {
                // Loads the URL in extra into the WebView in payload through the loader in holder.
                WebViewLoader loader = (WebViewLoader) this.holder;
                WebView webView = (WebView) this.payload;
                String url = (String) this.extra;
                loader.getClass();
                WebViewLoader.load(webView, url);
                return;
            }
            case 22: {
                this.addObstruction();
                return;
            }
            case 23: {
                this.loadNativeAd();
                return;
            }
            // Loads the HTML in extra with the base URL in payload, as UTF-8 text/html with no
            // history URL.
            case 24: {
                ((WebView) ((WebViewHolder) this.holder).webView).loadDataWithBaseURL((String) this.payload, (String) this.extra, "text/html", "UTF-8", null);
                return;
            }
            case 25: {
                WebViewContainer container = ((VideoLayerHost) ((AnimatorCallback) this.holder).target).adView.webContainer;
                String baseUrl = (String) this.payload;
                String html = (String) this.extra;
                // loading is set before the call and loaded right after it. Because WebView loads
                // asynchronously, loaded means the load was requested, not that the page has
                // finished.
                container.loading = true;
                container.webView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);
                container.loaded = true;
                return;
            }
            case 26: {
                // Sets the text in payload on the title and mirror views, puts the drawable in
                // extra on top of the title, and measures both views to size the content area.
                TextRenderer renderer = (TextRenderer) this.holder;
                String text = (String) this.payload;
                renderer.titleView.setText(text);
                renderer.mirrorView.setText(text);
                // Width limits are lifted first so the measurements reflect each view's natural
                // size.
                renderer.countdownView.setMaxWidth(Integer.MAX_VALUE);
                renderer.titleView.setMaxWidth(Integer.MAX_VALUE);
                renderer.countdownView.setMinWidth(0);
                renderer.titleView.setMinWidth(0);
                renderer.titleView.setCompoundDrawables(null, (Drawable) this.extra, null, null);
                // makeMeasureSpec(0, 0) is size 0 in UNSPECIFIED mode, so each view reports the
                // size it wants. Width and height each take the larger of the two views: 120x40
                // and 80x48 give 120x48.
                renderer.titleView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                renderer.countdownView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                renderer.contentHeight = Math.max(renderer.titleView.getMeasuredHeight(), renderer.countdownView.getMeasuredHeight());
                renderer.contentWidth = Math.max(renderer.titleView.getMeasuredWidth(), renderer.countdownView.getMeasuredWidth());
                renderer.countdownView.setMinWidth(0);
                // The countdown is measured again with text size 0, and its width is stored
                // separately as compactWidth.
                renderer.countdownView.setTextSize(0.0F);
                renderer.countdownView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                renderer.compactWidth = renderer.countdownView.getMeasuredWidth();
                TextRenderer.update(renderer, true);
                return;
            }
            case 27: {
                this.startVideo();
                return;
            }
            // Runs the script in extra in the WebView in payload; the result goes to a callback
            // that holds this task.
            case 28: {
                ((WebView) this.payload).evaluateJavascript((String) this.extra, new JsCallback(0, this));
                return;
            }
            default: {
                // Any kind without its own case registers the bridge object in extra on the
                // bridge's WebView, under the name in holder.
                WebBridge.getWebView((WebBridge) this.payload).addJavascriptInterface((BridgeInterface) this.extra, (String) this.holder);
                return;
            }
        }
    }

    /**
     * Takes the slots in the order payload, extra, holder. The trailing int only makes this
     * signature different from the four-argument one and is not stored.
     */
    public h_2(Object payload, Object extra, Object holder, int kind, int unused) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
        this.holder = holder;
    }

    /**
     * Prepares a kind 2 task. holder gets a fixed string that the kind 2 branch never reads.
     */
    public h_2(ConnectionPrefs prefs, Context context) {
        this.kind = 2;
        this.payload = prefs;
        this.extra = context;
        this.holder = "admob";
    }

    /**
     * Prepares a kind 20 task by placing the handler in holder, the report in payload and the
     * completion source in extra, which matches the casts in that case.
     */
    public h_2(RetryHandler queue, ReportData report, CompletionSource source) {
        this(queue, report, source, 20);
    }
}
