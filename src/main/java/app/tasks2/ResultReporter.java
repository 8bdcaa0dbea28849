/*
 * Listens for task completion and reports the finished call as a CallRecord, posted inside a
 * PendingRecord as message 18 to the controller's handler. onComplete stops early when reporting
 * is off or there is no marker for key. Batch period, call cap, settings version and the timing
 * flag come from the stored settings or from a per-client CallConfig filtered by findConfig. The
 * task outcome then sets the status and error codes.
 */
package app.tasks2;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import app.common.ErrorResult;
import app.session.BaseClient;
import app.session.CallConfig;
import app.session.CallRecord;
import app.session.ExpandUtils;
import app.session.ReportingSettings;
import app.session.ReportingSettingsStore;

import tasks.Task;
import tasks.TaskImpl;
import tasks.TaskListener;

/// ResultReporter - Reporta o resultado de uma operação quando a task termina
public final class ResultReporter implements TaskListener {
    public final SpotlightController client;
    public final int requestId;
    public final InsertionAdapter key;
    public final long durationMillis;
    public final long startElapsed;

    public ResultReporter(SpotlightController spotlightController, int i, InsertionAdapter insertionAdapter, long j, long j2) {
        this.client = spotlightController;
        this.requestId = i;
        this.key = insertionAdapter;
        this.durationMillis = j;
        this.startElapsed = j2;
    }

    /**
     * Returns the client's CallConfig only when it exists, is enabled, admits method id i and the
     * marker's callCount is below maxCalls. Otherwise it returns null, and onComplete drops the
     * report. Example: includedMethods {3,7} with i=5 gives null; a null include list with
     * excludedMethods {5} and i=5 also gives null.
     */
    public static CallConfig findConfig(ActionDeniedMarker actionDeniedMarker, BaseClient baseClient, int i) {
        ExpandUtils expandUtils = baseClient.expandUtils;
        CallConfig config = expandUtils == null ? null : expandUtils.config;
        if (config != null && config.enabled) {
            // Com lista de inclusão, o id precisa estar nela; senão, não pode estar na lista de exclusão
            int[] iArr = config.includedMethods;
            boolean z = false;
            // A non-null include list takes priority: an empty one rejects every id, and the
            // exclude list is then never read.
            if (iArr != null) {
                int length = iArr.length;
                int i2 = 0;
                while (true) {
                    if (i2 >= length) {
                        break;
                    } else if (iArr[i2] == i) {
                        z = true;
                        break;
                    } else {
                        i2++;
                    }
                }
                if (!z) {
                    return null;
                }
            } else {
                int[] iArr2 = config.excludedMethods;
                if (iArr2 != null) {
                    int length2 = iArr2.length;
                    int i3 = 0;
                    while (true) {
                        if (i3 >= length2) {
                            break;
                        } else if (iArr2[i3] == i) {
                            z = true;
                            break;
                        } else {
                            i3++;
                        }
                    }
                    if (z) {
                        return null;
                    }
                }
            }
            // With maxCalls 10, a marker that has reached callCount 10 gets null, so nothing more
            // is reported for it.
            if (actionDeniedMarker.callCount < config.maxCalls) {
                return config;
            }
        }
        return null;
    }

    @Override
    public final void onComplete(Task task) {
        int i;
        int i2;
        int i3;
        long j;
        long j2;
        int batchPeriod;
        int settingsVersion;
        int maxCalls;
        if (!this.client.isReportingEnabled()) {
            return;
        }
        ReportingSettings settings = ReportingSettingsStore.getInstance().settings;
        // Null settings means none are stored yet, and reporting goes on with the defaults set
        // below.
        if (settings != null && !settings.enabled) {
            return;
        }
        SpotlightController client = this.client;
        ActionDeniedMarker actionDeniedMarker = (ActionDeniedMarker) client.markersByKey.get(this.key);
        if (actionDeniedMarker != null) {
            BaseClient baseClient = actionDeniedMarker.apiClient;
            if (baseClient instanceof BaseClient) {
                // Timing is reported only for a positive duration, and the settings or config flag
                // can turn it off.
                boolean z = this.durationMillis > 0L;
                int clientType = baseClient.clientType;
                if (settings != null) {
                    z &= settings.timingEnabled;
                    batchPeriod = settings.batchPeriodMillis;
                    maxCalls = settings.maxCalls;
                    settingsVersion = settings.version;
                    // A client config replaces the timing flag and maxCalls but keeps the batch
                    // period and version from settings. It is used only while expandUtils is set
                    // and isBusy() is false.
                    if (baseClient.expandUtils != null && !baseClient.isBusy()) {
                        CallConfig findConfig = findConfig(actionDeniedMarker, baseClient, this.requestId);
                        if (findConfig == null) {
                            return;
                        }
                        z = findConfig.timingEnabled && this.durationMillis > 0L;
                        maxCalls = findConfig.maxCalls;
                    }
                } else {
                    // Defaults when no settings are stored: version 0, at most 100 calls and a
                    // 5000 ms batch period.
                    settingsVersion = 0;
                    maxCalls = 100;
                    batchPeriod = 5000;
                }
                SpotlightController client2 = this.client;
                // i2 is the status and i the error code. Success gives 0/0 and an aborted task
                // gives 100/-1. An ApiException gives its Status's b field plus the errorCode of
                // e, or -1 when e is null. Any other failure gives 101/-1.
                if (task.isSuccessful()) {
                    i2 = 0;
                    i = 0;
                } else if (((TaskImpl) task).aborted) {
                    i2 = 100;
                    i = -1;
                } else {
                    Exception exception = task.getException();
                    if (exception instanceof ApiException) {
                        Status status = ((ApiException) exception).a;
                        int i15 = status.b;
                        ErrorResult errorResult = status.e;
                        i2 = i15;
                        i = errorResult == null ? -1 : errorResult.errorCode;
                    } else {
                        i2 = 101;
                        i = -1;
                    }
                }
                if (z) {
                    long j3 = this.durationMillis;
                    long currentTimeMillis = System.currentTimeMillis();
                    j2 = currentTimeMillis;
                    // Latency is measured on the monotonic clock since startElapsed and narrowed
                    // to int, while the wall clock stamps the record.
                    i3 = (int) (SystemClock.elapsedRealtime() - this.startElapsed);
                    j = j3;
                } else {
                    // Without timing the record carries -1 latency and zeros for duration and
                    // timestamp.
                    i3 = -1;
                    j = 0;
                    j2 = 0;
                }
                CallRecord callRecord = new CallRecord(this.requestId, i2, i, j, j2, null, null, clientType, i3);
                Handler handler = client2.handler;
                handler.sendMessage(handler.obtainMessage(18, new PendingRecord(callRecord, settingsVersion, batchPeriod, maxCalls)));
            }
        }
    }
}
