/*
 * Background task that reads the report directory of the first given storage and the crash store
 * on a worker thread. On the main thread it handles a crash count: when the count is positive, it
 * resets the reporter's attempt count and the ad instance counter to 1, both in memory and in
 * shared preferences. The descriptor supplies the reporter and a Context for that step.
 */
package app.crash;

import android.content.Context;
import android.os.AsyncTask;

import crashdata.CrashStore;

import java.io.File;

import reports.storage.ReportStorage;

import tv.teads.sdk.utils.logger.TeadsLog;
import kotlin.jvm.internal.Intrinsics;

public final class CrashReportTask extends AsyncTask {
    public final CrashReporter controller;
    public final ObjectDescriptor holder;
    public final CrashStore crashStore;

    public CrashReportTask(CrashReporter crashReporter, ObjectDescriptor objectDescriptor) {
        this.controller = crashReporter;
        this.holder = objectDescriptor;
        this.crashStore = new CrashStore();
        la.c_2.r(CrashStore.current());
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        // AsyncTask passes its varargs here and only index 0 is read, so execute needs at least
        // one ReportStorage.
        ReportStorage[] reportStorageArr = (ReportStorage[]) objArr;
        Intrinsics.checkNotNullParameter(reportStorageArr, "fileStores");
        File reportDir = reportStorageArr[0].getReportDir();
        if (reportDir != null) {
            reportDir.listFiles();
        }
        this.crashStore.getClass();
        CrashStore.load();
        String str = this.controller.collectorUrl;
        throw null;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        // The result must be a Number. Zero or a negative count leaves all counters untouched.
        int intValue = ((Number) obj).intValue();
        super.onPostExecute(Integer.valueOf(intValue));
        if (intValue <= 0) {
            this.holder.getClass();
            return;
        }
        // The holder must come from the (CrashReporter, Context) constructor, because entries and
        // subject are cast to those types here.
        CrashReporter crashReporter = (CrashReporter) this.holder.entries;
        crashReporter.setAttempts(1);
        crashReporter.appData.instanceCounter = 1;
        Context context = (Context) this.holder.subject;
        Intrinsics.checkNotNullParameter(context, "context");
        // The stored counter mirrors the in-memory reset to 1. apply writes it asynchronously.
        context.getSharedPreferences("SharedPreferences.1", 0).edit().putInt("AD_INSTANCE_COUNTER", 1).apply();
        TeadsLog.i("TeadsCrashController", intValue + " application crashes were reported to Teads");
    }
}
