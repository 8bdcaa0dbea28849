/*
 * Carries a kind code and three untyped payloads (target, argument, extra) so that a piece of work
 * can be queued as a plain Runnable. run casts the payloads to the types that kind expects and
 * performs that one action. The actions include query-interceptor callbacks, login result
 * handling, playback queue updates, format-change, load and error listener notifications, chaining
 * one task's completion onto another, building and opening a transparency report, HTTP callback
 * delivery and image-download callbacks. Kinds 14 and 15 work as a pair: 14 assembles a report and
 * posts a new kind-15 instance to the main thread, which opens it. Several kinds mirror each other
 * for parallel core and non-core types.
 */
package androidx.room;

import app.dispatch.TextBuilder;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import messaging.IntentTaskService;

import com.facebook.FacebookException;
import com.facebook.FacebookServiceException;
import com.google.android.gms.internal.ads.e5_2;
import com.google.android.gms.internal.measurement.q3_2;
import com.google.common.collect.i0_2;
import com.google.common.collect.m0_2;
import com.google.common.collect.n1_2;

import ads.MainThread;
import ads.TaggedHolder;

import http.AsyncCall;
import http.HttpCall;
import okhttp3.Callback;
import okhttp3.Response;

import ads.player.AdView;
import adview.AdViewHolder;

import ad.mediation2.AdData;

import errors.RequestError;
import app.media.ImageHolder;
import app.session.SessionController;

import smartdisplay.AdSdkUtils;

import tasks.CaptureCallback;
import tasks.Task;
import tasks.TaskCompletionSource;

import tasking.BackgroundExecutor;
import tasking.CompletionForwarder;

import playerutil.Platform;

import transparency.RubricRepository;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.DidomiInitializeParameters;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.functions.Function0;

import player.MediaFormat;
import player.PlayerState;
import player.QueueHolder;

import analytics.AnalyticsCollector;
import analytics.QueueTracker;

import rendering.RenderingListener;

import source.LoadData;
import source.PeriodId;
import source.SourceEventDispatcher;
import source.SourceEventListener;

import decoder.ReuseEvaluation;

import formatevents.FormatEventDispatcher;
import formatevents.FormatEventListener;

import metrics.MetricsConstants;

import report.Attachment;
import report.CompletionClickListener;

import coreplayer.CoreMediaFormat;
import coreplayer.CorePlayerState;

import coreanalytics.CoreAnalyticsCollector;
import coreanalytics.CoreQueueTracker;

import coresource.CorePeriodId;
import coresource.CoreSourceEventListener;

import corerendering.CoreRenderingListener;

import coredecoder.CoreReuseEvaluation;

import coresessionevents.CoreSessionEventDispatcher;
import coresessionevents.CoreSessionEventListener;

import coreformatevents.CoreFormatEventDispatcher;
import coreformatevents.CoreFormatEventListener;

import coreutil.CorePlatform;

import sessionevents.SessionEventDispatcher;
import sessionevents.SessionEventListener;

import tv.teads.sdk.utils.imageManager.ImageDownloader;

import login.BundleLoginHandler;
import login.ExtrasLoginHandler;
import login.LoginRequest;

import charset.Charsets;

public final class MultiTaskRunnable implements Runnable {

    /**
     * Selects the branch in run. Each value from 0 to 24 has its own case, and every other value
     * runs the default image-download branch.
     */
    public final int kind;
    public final Object target;
    public final Object extra;
    public final Object argument;

    /**
     * Each branch casts argument and extra to fixed types, so callers must put each payload in the
     * slot its kind expects, or run fails with a ClassCastException.
     */
    public MultiTaskRunnable(Object target, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    /**
     * Fixes kind 2 and stores the string as argument, which matches the casts in case 2.
     */
    public MultiTaskRunnable(com.batch.android.q.f_2 target, com.batch.android.d1.d_2 extra, String argument) {
        this.kind = 2;
        this.target = target;
        this.extra = extra;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // argument is the SQL string and extra its bind arguments, an Object array here
                // and a List in case 1.
                QueryInterceptorDatabase.d((QueryInterceptorDatabase) this.target, (String) this.argument, (Object[]) this.extra);
                break;
            case 1:
                QueryInterceptorDatabase.g((QueryInterceptorDatabase) this.target, (String) this.argument, (List) this.extra);
                break;
            case 2:
                com.batch.android.q.f_2.b((com.batch.android.q.f_2) this.target, (com.batch.android.d1.d_2) this.extra, (String) this.argument);
                break;
            case 3:
                com.batch.android.r.a_2.b((com.batch.android.r.a_2) this.target, (Context) this.argument, (com.batch.android.w0.c_2) this.extra);
                break;
            case 4: {
                BundleLoginHandler loginHandler = (BundleLoginHandler) this.target;
                LoginRequest request = (LoginRequest) this.argument;
                Bundle bundle = (Bundle) this.extra;
                // On success, finish gets the bundle and a null error. A FacebookException thrown
                // inside the try leads to finish being called with a null bundle and that
                // exception.
                try {
                    loginHandler.processResult(bundle, request);
                    loginHandler.finish(request, bundle, null);
                } catch (FacebookException e) {
                    loginHandler.finish(request, null, e);
                }
                break;
            }
            case 5: {
                ExtrasLoginHandler loginHandler = (ExtrasLoginHandler) this.target;
                LoginRequest request = (LoginRequest) this.argument;
                Bundle bundle = (Bundle) this.extra;
                try {
                    loginHandler.processResult(bundle, request);
                    loginHandler.handleSuccess(bundle, request);
                } catch (FacebookServiceException e) {
                    RequestError requestError = e.b;
                    loginHandler.handleError(request, requestError.errorType, requestError.getErrorMessage(), String.valueOf(requestError.errorCode));
                } catch (FacebookException e) {
                    loginHandler.handleError(request, null, e.getMessage(), null);
                }
                break;
            }
            case 6: {
                QueueHolder queueHolder = (QueueHolder) this.target;
                i0_2 builder = (i0_2) this.argument;
                PeriodId stage = (PeriodId) this.extra;
                AnalyticsCollector collector = (AnalyticsCollector) queueHolder.collector;
                // The queue is replaced by m0_2.r over the built periods.
                n1_2 periods = (n1_2) builder.c();
                PlayerState player = collector.player;
                QueueTracker tracker = collector.queueTracker;
                tracker.queue = m0_2.r(periods);
                // The first and selected periods change only when the new list is non-empty. An
                // empty list leaves their earlier values in place.
                if (!periods.isEmpty()) {
                    tracker.firstPeriod = (PeriodId) periods.get(0);
                    tracker.selectedPeriod = stage;
                }
                // The current period is worked out only while it is unset, so a value found
                // earlier survives later queue updates.
                if (tracker.currentPeriod == null) {
                    tracker.currentPeriod = QueueTracker.findCurrentPeriod(player, tracker.queue, tracker.firstPeriod, tracker.period);
                }
                // Timelines are refreshed last, after the queue and periods have been updated
                // above.
                tracker.updateTimelines(player.getTimeline());
                break;
            }
            case 7: {
                ImageHolder imageHolder = (ImageHolder) this.target;
                MediaFormat format = (MediaFormat) this.argument;
                ReuseEvaluation evaluation = (ReuseEvaluation) this.extra;
                RenderingListener listener = (RenderingListener) imageHolder.second;
                int i = Platform.version;
                // The listener stored in imageHolder.second gets beforeFormatChanged and then
                // onFormatChanged with the new format and reuse evaluation.
                listener.beforeFormatChanged();
                ((RenderingListener) imageHolder.second).onFormatChanged(format, evaluation);
                break;
            }
            case 8: {
                SessionEventDispatcher dispatcher = (SessionEventDispatcher) this.target;
                SessionEventListener listener = (SessionEventListener) this.argument;
                Exception e = (Exception) this.extra;
                // The window index and period id are read from the dispatcher when run executes,
                // not when the work was queued.
                listener.onError(dispatcher.windowIndex, dispatcher.periodId, e);
                break;
            }
            case 9: {
                SourceEventDispatcher dispatcher = (SourceEventDispatcher) this.target;
                SourceEventListener listener = (SourceEventListener) this.argument;
                LoadData loadData = (LoadData) this.extra;
                // Delivers the load data with the dispatcher's current window index and period id.
                listener.onLoadData(dispatcher.windowIndex, dispatcher.periodId, loadData);
                break;
            }
            case 10: {
                q3_2 measurement = (q3_2) this.target;
                TextBuilder.append(measurement.c);
                int n = MetricsConstants.level;
                throw null;
            }
            case 11: {
                FormatEventDispatcher dispatcher = (FormatEventDispatcher) this.target;
                MediaFormat format = (MediaFormat) this.argument;
                ReuseEvaluation evaluation = (ReuseEvaluation) this.extra;
                int i = Platform.version;
                FormatEventListener listener = dispatcher.listener;
                listener.beforeFormatChanged();
                // beforeFormatChanged always comes first, then onFormatChanged on the same
                // listener taken from the dispatcher.
                listener.onFormatChanged(format, evaluation);
                break;
            }
            case 12: {
                Callable capturingTask = (Callable) this.target;
                Executor successExecutor = (Executor) this.argument;
                TaskCompletionSource completionSource = (TaskCompletionSource) this.extra;
                ExecutorService executorService = BackgroundExecutor.executor;
                try {
                    ((Task) capturingTask.call()).addOnCompleteListener(successExecutor, new CompletionForwarder(1, completionSource));
                } catch (Exception e) {
                    completionSource.setException(e);
                }
                break;
            }
            case 13: {
                IntentTaskService service = (IntentTaskService) this.target;
                Intent intent = (Intent) this.argument;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.extra;
                int i = IntentTaskService.state;
                try {
                    service.handleIntent(intent);
                } finally {
                    taskCompletionSource.setResult(null);
                }
                break;
            }
            case 14: {
                RubricRepository rubricRepository = (RubricRepository) this.target;
                String str = (String) this.argument;
                Function0 function0 = (Function0) this.extra;
                ArrayList arrayList = new ArrayList();
                AdData adData = ((AdViewHolder) rubricRepository.adViewHolder).adView.adData;
                // With no ad data the bidder name is null, and no text attachment is added.
                String string = (String) (adData != null ? adData.bidderName : null);
                if (string != null) {
                    byte[] bytes = string.getBytes(Charsets.DEFAULT);
                    arrayList.add(new Attachment("Smart_Ad_Response.txt", bytes));
                }
                AdView adView = ((AdViewHolder) rubricRepository.adViewHolder).adView;
                // The result is read right after captureBitmap returns, so a screenshot is
                // attached only if the callback has filled it in by then. A null result adds no
                // image.
                CaptureCallback captureCallback = new CaptureCallback(adView, 0);
                adView.captureBitmap(true, captureCallback);
                Bitmap bitmapScreenshot = (Bitmap) captureCallback.result;
                if (bitmapScreenshot != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // The screenshot is compressed as JPEG at quality 80 into memory.
                    bitmapScreenshot.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    arrayList.add(new Attachment("Smart_Ad_Capture.jpg", byteArray));
                }
                Context context = (Context) rubricRepository.context;
                String str2 = (String) TaggedHolder.from(context).primary;
                String str3 = (String) TaggedHolder.from((Context) rubricRepository.context).tertiary;
                AdSdkUtils.getInstance();
                // Builds the report from the context, two values taken from TaggedHolder, the
                // argument string and the zero to two attachments gathered above.
                SessionController transparencyReport = new SessionController(context, str2, str3, str, arrayList);
                // Opening the report is handed to the main thread as kind 15, carrying the report,
                // the repository and the callback.
                MainThread.handler().post(new MultiTaskRunnable(transparencyReport, rubricRepository, function0, 15));
                break;
            }
            case 15: {
                boolean launched;
                SessionController transparencyReport = (SessionController) this.target;
                RubricRepository rubricRepository = (RubricRepository) this.argument;
                Function0 function0 = (Function0) this.extra;
                try {
                    PackageManager packageManager = ((Context) transparencyReport.payload).getPackageManager();
                    // launched is true only when the intent resolves to an activity and
                    // startActivity does not throw. Any Throwable is logged and counts as not
                    // launched.
                    launched = (((Intent) transparencyReport.owner).resolveActivity(packageManager) != null);
                    if (launched) {
                        ((Context) transparencyReport.payload).startActivity((Intent) transparencyReport.owner);
                    }
                }
                catch (Throwable e) {
                    Log.e("SASTransparencyReport", "Open failed: ", e);
                    launched = false;
                }
                // When the report could not be opened, a dialog with a single OK button is shown,
                // and its listener wraps function0. An error while showing the dialog is silently
                // ignored.
                if (!launched) {
                    try {
                        new AlertDialog.Builder((Context) rubricRepository.context).setMessage(com.quarilor.android.R.string.sas_transparencyreport_dialog_cannot_send_report_email).setNeutralButton(android.R.string.ok, new CompletionClickListener(1, function0)).show();
                    }
                    catch (Throwable e) {
                    }
                }
                break;
            }
            case 16:
                Didomi.a((DidomiInitializeParameters) this.target, (Didomi) this.argument, (Application) this.extra);
                break;
            case 17: {
                AsyncCall asyncCall = (AsyncCall) this.target;
                Callback callback = (Callback) this.argument;
                Response response = (Response) this.extra;
                HttpCall call = (HttpCall) asyncCall.call;
                // Cancellation is checked when this runs, so a canceled call reports an
                // IOException with the message "Canceled" to onFailure even though a response
                // arrived. Otherwise onResponse gets the call and the response.
                if (call.canceller.isCanceled()) {
                    callback.onFailure(new IOException("Canceled"));
                } else {
                    callback.onResponse(call, response);
                }
                break;
            }
            case 18: {
                AsyncCall asyncCall = (AsyncCall) this.target;
                Callback callback = (Callback) this.argument;
                Throwable th = (Throwable) this.extra;
                Object call = asyncCall.call;
                // The failure is passed to the callback unchanged.
                callback.onFailure(th);
                break;
            }
            case 19: {
                // Same steps as case 6, applied to the core analytics types.
                QueueHolder queueHolder = (QueueHolder) this.target;
                i0_2 builder = (i0_2) this.argument;
                CorePeriodId stage = (CorePeriodId) this.extra;
                CoreAnalyticsCollector collector = (CoreAnalyticsCollector) queueHolder.collector;
                n1_2 periods = (n1_2) builder.c();
                CorePlayerState player = collector.player;
                CoreQueueTracker tracker = collector.queueTracker;
                tracker.queue = m0_2.r(periods);
                if (!periods.isEmpty()) {
                    tracker.firstPeriod = (CorePeriodId) periods.get(0);
                    tracker.selectedPeriod = stage;
                }
                if (tracker.currentPeriod == null) {
                    tracker.currentPeriod = CoreQueueTracker.findCurrentPeriod(player, tracker.queue, tracker.firstPeriod, tracker.period);
                }
                tracker.updateTimelines(player.getTimeline());
                break;
            }
            case 20: {
                SessionController eventList = (SessionController) this.target;
                CoreMediaFormat merged1 = (CoreMediaFormat) this.argument;
                CoreReuseEvaluation merged2 = (CoreReuseEvaluation) this.extra;
                // Same steps as case 7, with the listener taken from eventList.owner.
                CoreRenderingListener waypointsController = (CoreRenderingListener) eventList.owner;
                int i = CorePlatform.version;
                waypointsController.beforeFormatChanged();
                ((CoreRenderingListener) eventList.owner).onFormatChanged(merged1, merged2);
                break;
            }
            case 21: {
                CoreSessionEventDispatcher dispatcher = (CoreSessionEventDispatcher) this.target;
                CoreSessionEventListener listener = (CoreSessionEventListener) this.argument;
                Exception e = (Exception) this.extra;
                // Same as case 8, for the core session types.
                listener.onError(dispatcher.windowIndex, dispatcher.periodId, e);
                break;
            }
            case 22: {
                e5_2 e5Var = (e5_2) this.target;
                CoreSourceEventListener packageList = (CoreSourceEventListener) this.argument;
                LoadData stage = (LoadData) this.extra;
                // The listener gets e5Var.b and e5Var.c, cast to a core period id, followed by the
                // load data.
                packageList.onLoadData(e5Var.b, (CorePeriodId) e5Var.c, stage);
                break;
            }
            case 23: {
                CoreFormatEventDispatcher dispatcher = (CoreFormatEventDispatcher) this.target;
                CoreMediaFormat merged1 = (CoreMediaFormat) this.argument;
                CoreReuseEvaluation merged2 = (CoreReuseEvaluation) this.extra;
                int i = CorePlatform.version;
                // Same steps as case 11, for the core format dispatcher.
                CoreFormatEventListener listener = dispatcher.listener;
                listener.beforeFormatChanged();
                listener.onFormatChanged(merged1, merged2);
                break;
            }
            case 24:
                // Kind 24 delivers a failure to the download callback. The default branch delivers
                // a Bitmap and also catches every kind above 24 and every negative kind.
                ImageDownloader.a((ImageDownloader) this.target, (ImageDownloader.ImageDownloaderCallback) this.argument, (Exception) this.extra);
                break;
            default:
                ImageDownloader.b((ImageDownloader) this.target, (ImageDownloader.ImageDownloaderCallback) this.argument, (Bitmap) this.extra);
                break;
        }
    }
}
