/*
 * Launches ad-related intents, either a ready-made one from launcher info or one built from its
 * URL, type, package, component and flag strings, and reports the outcome to optional listeners.
 * The path runs from launchOverlay to launchIntent, where internal launches open a Uri and
 * external ones start an activity. Instance methods dispatch barcode encoding by format ordinal,
 * build dialog and OAuth URIs, pick between local and remote module versions, load dex files and
 * create empty collections. A public variant integer chooses the branch in several of these. The
 * open platform methods are fixed-value stubs meant to be overridden.
 */
package app.dispatch3

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.TextUtils
import adutil.AdLog
import adutil.AdUtil
import barcode.BarcodeFormat
import barcode.BarcodeWriter
import client.ClientFlags
import codes.MatrixCodeWriter
import com.google.android.gms.internal.ads.ld_2
import com.google.android.gms.internal.ads.ob1
import com.google.gson.internal.ObjectConstructor
import app.ads.display.AppContext
import dynamite.ModuleVersions
import dynamite.VersionPolicy
import encoders.FormatWriter
import grid.GridWriter
import grouping.InputGroup
import linear.FixedWriter
import linear.LinearWriter
import linear.ModeWriter
import linear.VariantWriter
import login.AuthLogger
import matrix.BitMatrix
import modules.SelectionResult
import overlay.IntentResultListener
import overlay.IntentStartedListener
import overlay.LauncherIntentInfo
import platform.PlatformSupport
import registry.AdServices
import services.VariantHandler
import splits.SplitLoader
import streams.StreamInput
import urls.UrlHelper
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.ArrayDeque
import java.util.EnumMap
import java.util.HashSet
import java.util.TreeMap

/**
 * The open platform methods below return fixed values (false, 0, 1001) or do nothing unless a
 * subclass overrides them.
 */
open class IntentLauncher(@JvmField var variant: Int) : PlatformSupport, VersionPolicy, SplitLoader, ObjectConstructor<Any>, BarcodeWriter {
    // Variants without a dedicated role fall back to 0.
    constructor(variant: Int, reserved: Int) : this(
        when (variant) {
            // (27, 0) becomes 0 here, so the ArrayDeque branch of construct cannot be reached
            // through this constructor. The second argument is unused.
            1, 2, 3, 4, 5, 6, 7, 8, 25, 26 -> variant
            else -> 0
        }
    )

    /**
     * Fixes variant at 12 and does not store source. Like 22 below, it falls into every else
     * branch.
     */
    constructor(source: ob1) : this(12)

    /**
     * Variant 22 matches none of the explicit cases (0, 14, 20, 27), so every variant-driven
     * method takes its else branch.
     */
    constructor() : this(22)

    companion object {

        @JvmStatic
        fun buildAuthBundle(loggerId: String): Bundle {
            AuthLogger.code
            return Bundle().apply {
                putLong("1_timestamp_ms", System.currentTimeMillis())
                putString("0_auth_logger_id", loggerId)
                putString("3_method", "")
                putString("2_result", "")
                putString("5_error_message", "")
                putString("4_error_code", "")
                putString("6_extras", "")
            }
        }

        @JvmStatic
        fun wrapInputs(vararg inputs: StreamInput): InputGroup = InputGroup(inputs, 13)

        @JvmStatic
        fun createInitPayload(): String = JSONObject().apply {
            try {
                put("init", System.currentTimeMillis())
            } catch (e: JSONException) {
            }
        }.toString()

        @JvmStatic
        fun launchIntent(context: Context, intent: Intent, onIntentStartedListener: IntentStartedListener?, onIntentCompletedListener: IntentResultListener?, isInternalIntent: Boolean): Boolean {
            if (isInternalIntent) {
                val data = intent.data
                // The internal path ignores the intent's component and flags and opens only its
                // data Uri. onStarted fires only when openUri returns normally, and
                // ActivityNotFoundException is turned into result 6.
                val result: Int = try {
                    AdServices.instance.utils
                    val launchResult = AdUtil.openUri(context, data)
                    onIntentStartedListener?.onStarted()
                    launchResult
                } catch (e: ActivityNotFoundException) {
                    AdLog.warn(e.message)
                    6
                }
                onIntentCompletedListener?.onResult(result)
                // Only result 5 counts as success. The caught 6 and any other value return false,
                // although onResult has already received the raw value.
                return result == 5
            } else {
                try {
                    // The external path starts the intent as is. On success it calls onStarted and
                    // then onLaunched(true); when no activity is found it calls onLaunched(false)
                    // and returns false.
                    AdLog.debug("Launching an intent: " + intent.toURI())
                    AdServices.instance.utils
                    AdUtil.startActivity(context, intent)
                    onIntentStartedListener?.onStarted()
                    onIntentCompletedListener?.onLaunched(true)
                    return true
                } catch (e: ActivityNotFoundException) {
                    AdLog.warn(e.message)
                    onIntentCompletedListener?.onLaunched(false)
                    return false
                }
            }
        }

        @JvmStatic
        fun launchOverlay(context: Context, launcherInfo: LauncherIntentInfo?, onIntentStartedListener: IntentStartedListener?, onIntentCompletedListener: IntentResultListener?): Boolean {
            var flags = 0
            if (launcherInfo == null) {
                AdLog.warn("No intent data for launcher overlay.")
                return false
            } else {
                ld_2.a(context)
                val isOpenableByApp = launcherInfo.isInternal

                val launcherIntent = launcherInfo.intent
                // A ready-made intent takes priority, so the URL, type, package, component and
                // flag fields are ignored.
                if (launcherIntent != null) {
                    return launchIntent(context, launcherIntent, onIntentStartedListener, onIntentCompletedListener, isOpenableByApp)
                } else {
                    val intent = Intent()
                    val url = launcherInfo.url
                    if (TextUtils.isEmpty(url)) {
                        AdLog.warn("Open GMSG did not contain a URL.")
                        return false
                    } else {
                        val mimeType = launcherInfo.mimeType
                        // setData on its own clears any MIME type, so setDataAndType is used when
                        // a type is present to keep both.
                        if (!TextUtils.isEmpty(mimeType)) {
                            intent.setDataAndType(Uri.parse(url), mimeType)
                        } else {
                            intent.setData(Uri.parse(url))
                        }

                        intent.setAction("android.intent.action.VIEW")
                        val packageName = launcherInfo.packageName
                        if (!TextUtils.isEmpty(packageName)) {
                            intent.setPackage(packageName)
                        }

                        val componentName = launcherInfo.componentName
                        if (!TextUtils.isEmpty(componentName)) {
                            // Splits on the first slash only: "a.b/a.b.Main" gives package a.b and
                            // class a.b.Main, and "x/y/z" gives x and y/z. A value with no slash
                            // aborts the launch with false.
                            val parts = componentName.split("/", limit = 2)
                            if (parts.size < 2) {
                                AdLog.warn("Could not parse component name from open GMSG: " + componentName)
                                return false
                            }

                            intent.setClassName(parts[0], parts[1])
                        }

                        val flagsText = launcherInfo.flags
                        if (!TextUtils.isEmpty(flagsText)) {
                            try {
                                // Parsed as decimal, so "268435456" adds FLAG_ACTIVITY_NEW_TASK.
                                // On a parse failure flags stays 0 and addFlags adds nothing.
                                flags = Integer.parseInt(flagsText)
                            } catch (e: NumberFormatException) {
                                AdLog.warn("Could not parse intent flags.")
                            }

                            intent.addFlags(flags)
                        }

                        val clientFlags = ClientFlags.INSTANCE
                        // I3 is checked first and wins. The H3 preparation runs only when I3 is
                        // false.
                        if (clientFlags.store.read(ld_2.I3) as Boolean) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("android.support.customtabs.extra.user_opt_out", true)
                        } else if (clientFlags.store.read(ld_2.H3) as Boolean) {
                            AdServices.instance.utils
                            AdUtil.prepareIntent(context, intent)
                        }

                        return launchIntent(context, intent, onIntentStartedListener, onIntentCompletedListener, isOpenableByApp)
                    }
                }
            }
        }
    }

    override fun encode(contents: String, format: BarcodeFormat, width: Int, height: Int, hints: EnumMap<*, *>?): BitMatrix {
        // Dispatch depends on the BarcodeFormat declaration order. Ordinals 9, 12, 13 and anything
        // above 15 throw IllegalArgumentException.
        val writer: BarcodeWriter = when (format.ordinal) {
            0 -> DefaultDispatcher(29)
            1 -> LinearWriter()
            2 -> ModeWriter(1)
            3 -> ModeWriter(2)
            4 -> ModeWriter(0)
            5 -> FormatWriter()
            6 -> VariantWriter(1)
            7 -> VariantWriter(0)
            8 -> FixedWriter()
            10 -> MatrixCodeWriter()
            11 -> GridWriter(1)
            14 -> VariantHandler(13)
            15 -> VariantWriter(2)
            else -> throw IllegalArgumentException("No encoder available for format $format")
        }

        return writer.encode(contents, format, width, height, hints)
    }

    fun buildDialogUri(bundle: Bundle?, action: String): Uri {
        // Variant 0 uses host g() with "<apiVersion>/dialog/<action>", so version v1 and action
        // share give v1/dialog/share. Every other variant uses h() with the same path, except that
        // "oauth" maps to the unversioned oauth/authorize.
        return when (variant) {
            0 -> UrlHelper.buildUri(bundle, kotlin.jvm.internal.b0_2.g(), AppContext.getApiVersion() + "/dialog/" + action)

            else -> {
                if (action == "oauth") {
                    UrlHelper.buildUri(bundle, kotlin.jvm.internal.b0_2.h(), "oauth/authorize")
                } else {
                    UrlHelper.buildUri(bundle, kotlin.jvm.internal.b0_2.h(), AppContext.getApiVersion() + "/dialog/" + action)
                }
            }
        }
    }

    open fun onConfigurationChanged(activity: Activity, configuration: Configuration): Boolean {
        return false
    }

    open fun isAvailable(context: Context): Boolean {
        return false
    }

    open fun getNetworkType2(context: Context): Int {
        // On recent Android versions this getter needs phone-state permission and throws
        // SecurityException without it.
        val telephonyManager: TelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return telephonyManager.networkType
    }

    /**
     * Always returns 1001 regardless of its arguments unless a subclass overrides it.
     */
    open fun getFailureCode(context: Context, telephonyManager: TelephonyManager): Int {
        return 1001
    }

    open fun getAudioMode(audioManager: AudioManager): Int {
        return 0
    }

    open fun onAttach(context: Context) {
    }

    open fun onActivityCreated(activity: Activity) {
    }

    override fun checkModuleStatus(context: Context, moduleId: String, versionPolicy: ModuleVersions): SelectionResult {
        return when (variant) {
            // Looks only at the remote version. A remote version of 0 gives selection 0, and any
            // other value gives 1.
            14 -> {
                val result = SelectionResult()
                result.remoteVersion = versionPolicy.getRemoteVersion(context, moduleId, false)
                if (result.remoteVersion == 0) {
                    result.selection = 0
                } else {
                    result.selection = 1
                }

                result
            }

            else -> {
                val result = SelectionResult()
                result.localVersion = versionPolicy.getLocalVersion(context, moduleId)
                val remoteVersion: Int
                // The third argument to getRemoteVersion is false when a local version exists and
                // true when none does.
                if (result.localVersion != 0) {
                    remoteVersion = versionPolicy.getRemoteVersion(context, moduleId, false)
                    result.remoteVersion = remoteVersion
                } else {
                    remoteVersion = versionPolicy.getRemoteVersion(context, moduleId, true)
                    result.remoteVersion = remoteVersion
                }

                var localVersion = 0
                // Local 0 with remote 0 returns 0 early, and local 0 with any other remote gives
                // 1. Otherwise local 4 and remote 4 give 1, while local 4 and remote 2 give -1.
                if (result.localVersion == 0) {
                    if (remoteVersion == 0) {
                        result.selection = 0
                        return result
                    }
                } else {
                    localVersion = result.localVersion
                }
                if (remoteVersion >= localVersion) {
                    result.selection = 1
                } else {
                    result.selection = -1
                }

                result
            }
        }
    }

    override fun installDex(classLoader: ClassLoader, dexDir: File, directDexDir: File, isCodeCacheEnabled: Boolean): Boolean {
        return when (variant) {
            // Variant 20 uses the direct loader, and every other variant uses the "path" helpers.
            // There is no "zip" branch here.
            20 -> ClassLoaderHelper.loadDexDirect(classLoader, dexDir, directDexDir, isCodeCacheEnabled)
            else -> ClassLoaderHelper.loadDex(classLoader, dexDir, directDexDir, isCodeCacheEnabled, IntentLauncher(19), "path", ClassLoaderHelper(21))
        }
    }

    override fun registerDexPaths(classLoader: ClassLoader, paths: HashSet<File>) {
        when (variant) {
            // Variant 20 passes DefaultDispatcher(19), and every other variant passes
            // DefaultDispatcher(20).
            20 -> ClassLoaderHelper.addLibraryPathsWith(classLoader, paths, DefaultDispatcher(19))
            else -> ClassLoaderHelper.addLibraryPathsWith(classLoader, paths, DefaultDispatcher(20))
        }
    }

    override fun construct(): Any {
        // Variant 27 gives an ArrayDeque, which rejects null elements. Every other variant gives a
        // naturally ordered TreeMap, whose keys must be mutually Comparable.
        return when (variant) {
            27 -> ArrayDeque<Any>()
            else -> TreeMap<Any, Any>()
        }

    }
}
