/*
 * Captures a snapshot of device and app data once at construction, then turns each qualifying
 * uncaught exception into a JSON crash report file. The init block gathers the AppData snapshot
 * and, when installHandler is true, installs a CrashCatchingHandler as the process-wide default
 * handler. reportCrash skips throwables whose stack never enters ownPackages; for the rest it
 * merges appData with per-crash values such as orientation, background state and free memory, then
 * writes the report into the storage directory. userInfo is read at report time, so it must be set
 * before a crash for its session string to be included.
 */
package app.crash

import android.app.ActivityManager
import android.content.Context
import android.os.BatteryManager
import android.os.Environment
import android.os.StatFs
import b3.JsonMapperOptions
import fe.JsonMapper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import tv.teads.sdk.utils.logger.TeadsLog
import tv.teads.sdk.utils.reporter.core.data.crash.TeadsCrashReport
import um.AppData
import um.DataManager
import reports.storage.ReportStorage
import wl.SessionInfo

internal class CrashReporter(
    @JvmField val collectorUrl: String,
    appCode: Int,
    context: Context,
    sdkVersion: Int,
    sampleRate: Double,
    installHandler: Boolean
) : CrashHandler {

    private val fileStore: ReportStorage = ReportStorage(context.filesDir.path)
    /**
     * Property initializers run before init, so this holds the handler that was installed before
     * this class; CrashCatchingHandler receives that previous handler rather than itself.
     */
    private val defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
    private val dataManager: DataManager = DataManager(context)
    @JvmField val appData: AppData
    var attempts: Int = 0
    var userInfo: SessionInfo? = null

    init {
        val crashHandler = CrashCatchingHandler(this, defaultHandler)
        // The !! throws NullPointerException during construction if no battery intent is
        // available.
        val batteryIntent = dataManager.batteryIntent!!
        // The battery field is a percentage: level 45 with scale 100 gives 4500f / 100 = 45, and
        // level 1 with scale 3 gives 33.33, truncated to 33.
        appData = AppData(context.applicationContext.hashCode().toString(),
                appCode,
                System.currentTimeMillis(),
                dataManager.deviceModel,
                dataManager.manufacturer,
                dataManager.osVersion,
                dataManager.locale,
                dataManager.timezone,
                dataManager.carrierName,
                dataManager.networkType,
                dataManager.totalMemory,
                dataManager.freeStorage,
                dataManager.screenSize,
                dataManager.appPackage,
                dataManager.isDebuggable,
                ((100 * batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)).toFloat() / batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)).toInt(),
                sampleRate,
                sdkVersion)

        // When false, reports are produced only by calling reportCrash directly.
        if (installHandler) {
            Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        }
    }

    override fun reportCrash(e: Throwable?) {
        // Only crashes whose stack passes through the SDK's own packages are reported
        val inTeadsSdk = e!!.stackTrace.any { element ->
            ownPackages.any { layer -> element.toString().startsWith(layer) }
        }

        if (!inTeadsSdk) return

        val timeStamp = System.currentTimeMillis()
        // Two crashes in the same millisecond get the same name, so the second write replaces the
        // first file.
        val crashName = "crash-$timeStamp.json"
        val ss = e.stackTrace.map { it.toString() }.toTypedArray()
        // The filter above matched at least one frame, so the trace is non-empty; index 0 is the
        // innermost frame where the exception was thrown.
        val topElement = e.stackTrace[0]
        // The last Crash field is free space on the data partition, for example 1000 available
        // blocks of 4096 bytes gives 4,096,000 bytes.
        val report = TeadsCrashReport(
                TeadsCrashReport.Device(appData.deviceName,
                        TeadsCrashReport.Device.OS("Android", appData.osVersion),
                        appData.totalMemory,
                        appData.manufacturer,
                        appData.model,
                        appData.screenSize,
                        appData.freeStorage),
                TeadsCrashReport.Application(
                        appData.appId,
                        appData.appVersion,
                        appData.appName),
                TeadsCrashReport.Session(
                        appData.appCode,
                        appData.sdkVersion,
                        appData.processCount,
                        appData.startTime,
                        appData.locale,
                        appData.sampleRate,
                        appData.slotIndex,
                        appData.networkType,
                        userInfo?.sessionInfo ?: ""),
                TeadsCrashReport.Crash(
                        TeadsCrashReport.Crash.CrashException(
                                e.message,
                                topElement.lineNumber,
                                e.javaClass.name,
                                topElement.fileName,
                                topElement.methodName),
                        ss,
                        timeStamp,
                        getOrientation(),
                        isInBackground(),
                        ActivityManager.MemoryInfo().also { dataManager.activityManager.getMemoryInfo(it) }
                                .availMem,
                        StatFs(Environment.getDataDirectory().path).let {
                            val blockSize = it.blockSizeLong
                            it.availableBlocksLong * blockSize
                        })
        )

        var file: File? = null
        try {
            file = File(fileStore.reportDir, crashName)
            // Failure here is only logged; the write step below still tries to create the file
            // through FileOutputStream.
            file.createNewFile()
        } catch (exception: IOException) {
            TeadsLog.e("CrashReportFile", "Error creating file: $crashName", exception)
        }

        try {
            val adapter = JsonMapper(JsonMapperOptions(0x1)).adapter(TeadsCrashReport::class.java)
            val json = adapter.toJson(report)
            // file stays null only if the File constructor itself threw, so it is built again
            // before writing.
            if (file == null) file = File(fileStore.reportDir, crashName)
            val fOut = FileOutputStream(file)
            val writer = OutputStreamWriter(fOut)
            // use closes the writer and its stream even if write throws; IOException is logged,
            // and any other exception propagates to the caller.
            writer.use { it.write(json) }
        } catch (exception: IOException) {
            TeadsLog.e("CrashReportFile", "Error writing file: $crashName", exception)
        }
    }

    /**
     * Rotations 0 and 2 give 1, rotations 1 and 3 give 0, and any other value gives -1.
     */
    private fun getOrientation(): Int {
        return when (dataManager.display.rotation) {
            0 -> 1
            1, 3 -> 0
            2 -> 1
            else -> -1
        }
    }

    /**
     * getMyMemoryState fills in this process's importance, and any level other than
     * IMPORTANCE_FOREGROUND, including a visible but unfocused app, counts as background.
     */
    private fun isInBackground(): Boolean {
        val appProcessInfo = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(appProcessInfo)
        return appProcessInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }

    companion object {

        private val ownPackages = arrayOf("tv.teads.adapter", "tv.teads.sdk")
    }

}
