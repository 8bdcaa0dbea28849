/*
 * Creates and starts media codecs, builds and parses tables of request error codes, and opens ad
 * overlays, alongside small session, module-version, dex-loading and collection-factory hooks. One
 * public integer variant, fixed by the constructors, picks the branch taken by checkModuleStatus,
 * installDex, registerDexPaths and construct. Codec creation runs instantiateCodec and then
 * createCodec's configure and start steps. Overlay launches go through
 * IntentLauncher.launchOverlay in one case and otherwise start an activity. The default error
 * classification is cached in a static field on RequestErrorClassification and shared by all
 * instances.
 */
package app.dispatch3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.Surface
import adutil.AdUtil
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import com.google.android.gms.internal.ads.ob1
import com.google.gson.internal.ObjectConstructor
import dynamite.ModuleVersions
import dynamite.VersionPolicy
import loading.Loadable
import media.codec.CodecAdapter
import media.codec.CodecFactory
import media.codec.CodecInfo
import media.codec.CodecRequest
import media.codec.SynchronousCodecAdapter
import modules.SelectionResult
import org.json.JSONObject
import playback.Session
import playback.SessionFactory
import registry.AdServices
import session.SessionCallbacks
import session.SessionErrorListener
import session.SessionType
import session.StandardSession
import splits.SplitLoader
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import timing.StartupTimer
import trace.TraceUtil
import java.io.File
import java.io.IOException
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap

/**
 * variant is a public mutable field, so changing it after construction changes which branch the
 * variant-driven overrides take. The other overrides ignore it.
 */
class DispatchAdapter(@JvmField var variant: Int) : CodecFactory, SessionCallbacks, SessionFactory, VersionPolicy, SplitLoader, Continuation<Any?, Any?>, Loadable, ObjectConstructor<Any> {
    // Variants without a dedicated role fall back to 0.
    constructor(variant: Int, reserved: Int) : this(
        when (variant) {
            // Only these ten values are kept: (25, 0) keeps 25, while (14, 0) becomes 0. The
            // second argument is never read.
            1, 2, 3, 4, 5, 6, 7, 8, 25, 26 -> variant
            else -> 0
        }
    )

    /**
     * owner is discarded and only variant is stored.
     */
    constructor(variant: Int, owner: Any?) : this(variant)

    /**
     * Fixes variant at 17 and does not store source.
     */
    constructor(source: ob1) : this(17)

    /**
     * Fixes variant at 23 and drops owner.
     */
    constructor(owner: Any?) : this(23)

    constructor() : this(11)

    companion object {
        // Nothing in this class assigns these two fields, so they stay null until other code sets
        // them.
        @JvmField
        var fallbackInstance: DispatchAdapter? = null

        @JvmField
        var defaultInstance: DispatchAdapter? = null

        // A thread with no Looper gets null from myLooper, so it reports false.
        @JvmStatic
        fun isMainThread(): Boolean = Looper.myLooper() === Looper.getMainLooper()

        @JvmStatic
        @Throws(IOException::class)
        fun instantiateCodec(config: CodecRequest): MediaCodec {
            val codecInfo = config.codecInfo as CodecInfo
            val name = codecInfo.name
            val s = name.toString()
            // An empty name gives the bare label createCodec: on both branches.
            val str = if (s.isNotEmpty()) {
                "createCodec:".plus(s)
            } else {
                "createCodec:"
            }
            TraceUtil.beginSection(str)
            val mediaCodec = MediaCodec.createByCodecName(name)
            TraceUtil.endSection()
            return mediaCodec
        }

        @JvmStatic
        fun createDefaultConfig(): RequestErrorClassification {
            val maps = hashMapOf<Int, HashSet<Int>?>(
                2 to null,
                4 to null,
                9 to null,
                17 to null,
                341 to null
            )

            val maps2 = hashMapOf<Int, HashSet<Int>?>(
                102 to null,
                190 to null,
                412 to null
            )

            return RequestErrorClassification(null, maps, maps2, null, null, null)
        }

        @JvmStatic
        fun parseCodeSubcodes(obj: JSONObject): HashMap<Int, HashSet<Int>?>? {
            val endpointsArray = obj.optJSONArray("items")
            // A missing or empty items array returns null rather than an empty map.
            if (endpointsArray == null || endpointsArray.length() == 0) {
                return null
            }

            val result = HashMap<Int, HashSet<Int>?>()

            var endpointIndex = 0
            val length = endpointsArray.length()

            while (endpointIndex < length) {
                val endpointJson = endpointsArray.optJSONObject(endpointIndex++)

                if (endpointJson != null) {
                    val code = endpointJson.optInt("code")
                    // optInt returns 0 for a missing or non-numeric code, so such entries are
                    // dropped instead of being stored under key 0.
                    if (code == 0) {
                        continue
                    }

                    var subcodes: HashSet<Int>? = null
                    val subcodeJsonArray = endpointJson.optJSONArray("subcodes")

                    // A missing or empty subcodes array leaves the value null, while an array of
                    // only zeros gives an empty, non-null set.
                    if (subcodeJsonArray != null && subcodeJsonArray.length() > 0) {
                        subcodes = HashSet()

                        var subcodeIndex = 0
                        val subcodeLength = subcodeJsonArray.length()
                        while (subcodeIndex < subcodeLength) {
                            val subcode = subcodeJsonArray.optInt(subcodeIndex++)
                            if (subcode != 0) {
                                subcodes.add(subcode)
                            }
                        }
                    }

                    // If a code appears again in a later item, the later item replaces the earlier
                    // entry; subcodes are not merged.
                    result[code] = subcodes
                }
            }

            return result
        }

        @JvmStatic
        fun openAdOverlay(context: Context, adOverlayInfo: AdOverlayInfoParcel, isCallbackExpected: Boolean) {
            if (adOverlayInfo.k == 4 && adOverlayInfo.c == null) {
                // These calls run before the launch, so they happen even if launchOverlay then
                // reports failure, and its Boolean result is discarded.
                adOverlayInfo.b_4?.onAdClicked()
                adOverlayInfo.y?.h()
                val activity = adOverlayInfo.d.t()

                val launcherInfo = adOverlayInfo.a
                // The activity is used only when launcher info exists, is marked internal and the
                // activity is non-null. Otherwise the caller's context is used.
                val context2: Context = if (launcherInfo != null && launcherInfo.isInternal && activity != null) {
                    activity
                } else {
                    context
                }

                AdServices.instance.launcher
                val resultListener = launcherInfo?.resultListener
                IntentLauncher.launchOverlay(context2, launcherInfo, adOverlayInfo.i, resultListener)
                return
            }

            val intent = Intent()

            intent.setClassName(context, "com.google.android.gms.ads.AdActivity")
            intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlayInfo.m.d)
            intent.putExtra("shouldCallOnOverlayOpened", isCallbackExpected)

            // The parcel is wrapped in a one-entry Bundle that is stored as an extra under the
            // same key.
            val overlayInfoBundle = Bundle(1)
            overlayInfoBundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlayInfo)
            intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", overlayInfoBundle)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            AdServices.instance.utils
            AdUtil.startActivity(context, intent)
        }
    }

    override fun getName(): String? = null

    @Throws(IOException::class)
    override fun createCodec(request: CodecRequest): CodecAdapter {
        var mediaCodec: MediaCodec? = null
        try {
            mediaCodec = instantiateCodec(request)

            TraceUtil.beginSection("configureCodec")
            mediaCodec.configure(request.mediaFormat as MediaFormat?, request.surface as Surface?, request.crypto as MediaCrypto?, request.flags)
            TraceUtil.endSection()
            TraceUtil.beginSection("startCodec")
            mediaCodec.start()
            TraceUtil.endSection()
            return SynchronousCodecAdapter(mediaCodec)
        } catch (e: IOException) {
            if (mediaCodec != null) {
                mediaCodec.release()
            }
            throw e
        } catch (e2: RuntimeException) {
            if (mediaCodec != null) {
                mediaCodec.release()
            }
            throw e2
        }
    }

    /**
     * The session lifecycle callbacks do nothing here.
     */
    override fun onStart() {}

    override fun onStop() {}

    override fun onEvent(eventTimeMs: Long, eventName: String?) {}

    @Synchronized
    fun getDefaultConfig(): RequestErrorClassification {
        if (RequestErrorClassification.defaultInstance == null) {
            RequestErrorClassification.defaultInstance = createDefaultConfig()
        }
        return RequestErrorClassification.defaultInstance as RequestErrorClassification
    }

    override fun checkModuleStatus(context: Context, moduleDescription: String, versionPolicy: ModuleVersions): SelectionResult = when (variant) {
        // Prefers an installed local version (selection -1) and asks for the remote one only when
        // local is 0. If both are 0, selection keeps SelectionResult's default.
        14 -> {
            val availability = SelectionResult()
            availability.localVersion = versionPolicy.getLocalVersion(context, moduleDescription)
            if (availability.localVersion != 0) {
                availability.selection = -1
            } else {
                availability.remoteVersion = versionPolicy.getRemoteVersion(context, moduleDescription, true)
                if (availability.remoteVersion != 0) {
                    availability.selection = 1
                }
            }
            availability
        }

        else -> {
            val availability = SelectionResult()
            availability.localVersion = versionPolicy.getLocalVersion(context, moduleDescription)
            val remoteVersion = versionPolicy.getRemoteVersion(context, moduleDescription, true)
            availability.remoteVersion = remoteVersion
            val localVersion = availability.localVersion
            // Always queries both. For example, local 3 and remote 5 give 1, a tie gives 1, local
            // 5 and remote 3 give -1, and 0 and 0 give 0.
            if (localVersion == 0 && remoteVersion == 0) {
                availability.selection = 0
            } else if (remoteVersion >= localVersion) {
                availability.selection = 1
            } else {
                availability.selection = -1
            }
            availability
        }
    }

    override fun installDex(classLoader: ClassLoader, dexDir: File, directDexDir: File, isCodeCacheEnabled: Boolean): Boolean = when (variant) {
        // Variant 19 loads with the "zip" helpers, variant 20 uses the direct loader, and every
        // other variant uses the "path" helpers.
        19 -> ClassLoaderHelper.loadDex(classLoader, dexDir, directDexDir, isCodeCacheEnabled, IntentLauncher(18), "zip", DefaultDispatcher(18))

        20 -> ClassLoaderHelper.loadDexDirect(classLoader, dexDir, directDexDir, isCodeCacheEnabled)

        else -> ClassLoaderHelper.loadDex(classLoader, dexDir, directDexDir, isCodeCacheEnabled, IntentLauncher(19), "path", ClassLoaderHelper(21))
    }

    override fun registerDexPaths(classLoader: ClassLoader, paths: HashSet<File>) {
        // Variant 19 adds library paths without a dispatcher. Variant 20 passes
        // DefaultDispatcher(19), and every other variant passes DefaultDispatcher(20).
        when (variant) {
            19 -> ClassLoaderHelper.addLibraryPaths(classLoader, paths)
            20 -> ClassLoaderHelper.addLibraryPathsWith(classLoader, paths, DefaultDispatcher(19))
            else -> ClassLoaderHelper.addLibraryPathsWith(classLoader, paths, DefaultDispatcher(20))
        }
    }

    @Throws(IOException::class)
    override fun load() {
        // Records the load time only once. The outer lock serializes concurrent calls, and
        // stateLock guards loaded and loadedAt, so a second call sees loaded and returns before
        // reading the time.
        synchronized(StartupTimer.lock) {
            val stateLock: Any = StartupTimer.stateLock
            synchronized(stateLock) {
                if (StartupTimer.loaded) {
                    return
                }
            }
            // The time is read outside stateLock but still under StartupTimer.lock, so two calls
            // to this method cannot both record a time.
            val time: Long = StartupTimer.readTime()
            synchronized(stateLock) {
                StartupTimer.loadedAt = time
                StartupTimer.loaded = true
            }
            return
        }
    }

    /**
     * Each call returns a new StandardSession. The default form uses SessionType.DEFAULT and no
     * error listener.
     */
    override fun createSession(sessionType: SessionType, errorListener: SessionErrorListener?): Session = StandardSession(sessionType, errorListener)

    override fun createDefaultSession(): Session = StandardSession(SessionType.DEFAULT, null)

    override fun then(task: Task<Any?>): Any? {
        // A failed task is only logged. The continuation yields null whether or not the task
        // succeeded.
        if (!task.isSuccessful) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.exception)
        }
        return null
    }

    override fun construct(): Any = when (variant) {
        // Variant 27 gives an insertion-ordered set. Every other variant gives a
        // ConcurrentHashMap, which rejects null keys and null values.
        27 -> LinkedHashSet<Any>()
        else -> ConcurrentHashMap<Any, Any>()
    }
}
