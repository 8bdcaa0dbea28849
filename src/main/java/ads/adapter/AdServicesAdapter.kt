/*
 * Collects stateless implementations of many unrelated callback interfaces in one class, covering
 * bitmap allocation, reflection-descriptor helpers, media track selection and extractor creation,
 * decoder ranking, advertising-ID lookup and AES-GCM key parsing. The class declares no fields and
 * no method reads or writes instance state, so the companion's prebuilt instances differ only by
 * identity. Most overrides either cast an untyped argument to a concrete type and hand it on, or
 * return a fixed value such as an empty list, null or a constant, and a wrong argument type
 * surfaces as a ClassCastException. Only the two suspend functions switch threads: they run their
 * loaders on Dispatchers.IO and fall back from one loader to the other on a null result or a
 * missing class.
 */
package ads.adapter

import ads.client.AdClickListener
import ads.client.ClientHandle

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import bandwidth.BandwidthEstimator

import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.internal.ads.aq
import com.google.android.gms.internal.ads.bh1
import com.google.android.gms.internal.ads.bk_2
import com.google.android.gms.internal.ads.d30
import com.google.android.gms.internal.ads.d41
import com.google.android.gms.internal.ads.da1
import com.google.android.gms.internal.ads.dh0
import com.google.android.gms.internal.ads.e61
import com.google.android.gms.internal.ads.eo
import com.google.android.gms.internal.ads.ev0
import com.google.android.gms.internal.ads.f41
import com.google.android.gms.internal.ads.ff1
import com.google.android.gms.internal.ads.k31
import com.google.android.gms.internal.ads.k41
import com.google.android.gms.internal.ads.m2_2
import com.google.android.gms.internal.ads.nt
import com.google.android.gms.internal.ads.o1_2
import com.google.android.gms.internal.ads.oj1
import com.google.android.gms.internal.ads.oj_2
import com.google.android.gms.internal.ads.or0
import com.google.android.gms.internal.ads.p2_2
import com.google.android.gms.internal.ads.p3_2
import com.google.android.gms.internal.ads.pr
import com.google.android.gms.internal.ads.pu
import com.google.android.gms.internal.ads.q11
import com.google.android.gms.internal.ads.r11
import com.google.android.gms.internal.ads.ri0
import com.google.android.gms.internal.ads.rp0
import com.google.android.gms.internal.ads.sy
import com.google.android.gms.internal.ads.t1_2
import com.google.android.gms.internal.ads.u11
import com.google.android.gms.internal.ads.w31
import com.google.android.gms.internal.ads.xj1
import com.google.android.gms.internal.ads.y31
import com.google.android.gms.internal.ads.yc0
import com.google.android.gms.internal.ads.yj1
import com.google.android.gms.internal.ads.yv
import com.google.android.gms.internal.ads.zm0
import com.google.android.gms.internal.ads.zn
import com.google.android.gms.internal.ads.zzgsp
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.j1_2

import coroutines.ContextKey

import enums.EnumOrdinals

import events.EventDispatcher

import dagger.internal.InstanceFactory

import graph.NeighborProvider

import imaging.BitmapStore

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import logging.PlatformLogger

import media.StreamSeeker
import media.extractor.SeekTable
import media.extractor.StreamInput
import media.extractor.UnseekableTable

import messaging.MessengerRpc

import org.json.JSONObject

import reflect.deserialization.ClassPartsProvider
import reflect.deserialization.DeclarationFilter
import reflect.deserialization.PlatformAnnotations
import reflect.descriptors.DeclaredClass
import reflect.descriptors.OverridableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.MemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ParameterDescriptor
import reflect.model.ClassModel
import reflect.model.FunctionModel
import reflect.names.SimpleName
import reflect.reporting.ErrorSink
import reflect.util.DescriptorUtil

import selection.AdaptiveSelection
import selection.FixedSelection
import selection.SelectionDefinition
import selection.TrackSelection
import selection.TrackSelectionFactory

import tasks.PendingTask
import tasks.SuccessStep
import tasks.TaskContinuation
import tasks.TaskResult

import tv.teads.sdk.utils.logger.TeadsLog

open class AdServicesAdapter : ValueConverter, ClassPartsProvider, DeclarationFilter, ErrorSink, ContextKey,
    pr, aq, com.google.android.gms.internal.ads.j_2, d30, BitmapStore, oj_2, sy, yc0, TaskContinuation, k31, y31,
    ev0, ri0, xj1, com.google.android.gms.internal.ads.b, NeighborProvider, StreamSeeker, InstanceFactory,
    TrackSelectionFactory, SuccessStep, EventDispatcher {

    /**
     * The caller must not draw or read this bitmap afterwards, because recycling frees its pixel
     * memory.
     */
    override fun recycleBitmap(bitmap: Bitmap) {
        bitmap.recycle()
    }

    /**
     * Allocates a blank bitmap of the requested size and config. No pixels are copied from
     * anywhere, so it behaves the same as newBitmap.
     */
    override fun createBitmapCopy(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * The cast is the whole check: any object that is not a bh1 throws ClassCastException, and
     * target is never read.
     */
    override fun validateKey(o: Any, target: o1_2) {
        o as bh1
    }

    /**
     * Always throws, naming the class and listing the unresolved classes through the list's
     * toString.
     */
    override fun throwIncompleteHierarchy(descriptor: DeclaredClass, list: ArrayList<*>) {
        throw IllegalStateException(
            "Incomplete hierarchy for class ${descriptor.getName()}" +
                ", unresolved classes $list",
        )
    }

    override fun reportVisibilityError(descriptor: MemberDescriptor) {
        throw IllegalStateException("Cannot infer visibility for $descriptor")
    }

    /**
     * Returns -1 whatever the input, and the stream is never read.
     */
    override fun getDurationUs(input: StreamInput): Long {
        return -1L
    }

    /**
     * Hands back the task's result property directly, with no waiting or completion check here.
     */
    override fun getValue(task: PendingTask<*>): Any? {
        return task.result
    }

    /**
     * This lifecycle callback is a no-op, as are onInit and onRelease.
     */
    override fun onStart() {
    }

    override fun onInit() {
    }

    override fun onRelease() {
    }

    override fun wrapKey(o: Any): TaskResult<*> {
        // A null argument is allowed, but a non-null value that is not a Bundle throws
        // ClassCastException.
        val bundle = o as Bundle?
        val requestCounter = MessengerRpc.requestCounter
        // A bundle that carries the "google.messenger" key is not passed on; null goes to a4_2.o
        // instead. A null bundle also reaches a4_2.o as null, and any other bundle passes through
        // unchanged.
        return if (bundle != null && bundle.containsKey("google.messenger")) {
            a4_2.o(null)
        } else {
            a4_2.o(bundle)
        }
    }

    override fun hasNoExcludedAnnotation(
        classDescriptor: ClassModel,
        function: FunctionModel,
    ): Boolean {
        // Returns true when the function lacks the platformDependent annotation. The class
        // descriptor is not consulted.
        return !function.getAnnotations().hasAnnotation(PlatformAnnotations.platformDependent)
    }

    override fun convert(o: Any): Any {
        return o.toString()
    }

    /**
     * Builds a new instance on every call, so callers never share one.
     */
    override fun createDefaultInstance(): Any {
        return ff1()
    }

    override fun fromJson(jsonObject: JSONObject): Any {
        return zn(jsonObject)
    }

    /**
     * Always returns null, so callers must handle the absence of a handle.
     */
    override fun getValue(): ClientHandle? {
        return null
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
    )
    override fun FlacExtractorConstructor(): Constructor<*>? {
        // Comparing with true makes a null or non-Boolean return count as unavailable instead of
        // throwing. If the library class is absent, Class.forName throws ClassNotFoundException,
        // which the method declares.
        val isAvailable =
            true ==
                Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                    .getMethod(
                        "isAvailable",
                    )
                    .invoke(null)
        // asSubclass throws ClassCastException if the loaded class does not extend f_2. The
        // returned constructor takes a single primitive int.
        return if (isAvailable) {
            Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                .asSubclass(
                    com.google.android.gms.internal.ads.f_2::class.java,
                )
                .getConstructor(Int::class.javaPrimitiveType)
        } else {
            // A present library that reports itself unavailable yields null rather than an
            // exception.
            null
        }
    }

    companion object {
        /**
         * All twenty-four fields hold separately constructed but behaviourally identical
         * instances, because the class has no state.
         */
        @JvmField val DEFAULT_INSTANCE: AdServicesAdapter = AdServicesAdapter()
        @JvmField val SECOND_INSTANCE: AdServicesAdapter = AdServicesAdapter()
        @JvmField val THIRD_INSTANCE: AdServicesAdapter = AdServicesAdapter()
        @JvmField val FOURTH_INSTANCE: AdServicesAdapter = AdServicesAdapter()
        @JvmField val FIFTH_INSTANCE: AdServicesAdapter = AdServicesAdapter()
        @JvmField val SIXTH_INSTANCE: AdServicesAdapter = AdServicesAdapter()
        @JvmField val SEVENTH_INSTANCE: AdServicesAdapter = AdServicesAdapter()
        @JvmField val EIGHTH_INSTANCE: AdServicesAdapter = AdServicesAdapter()
        @JvmField val NINTH_INSTANCE: AdServicesAdapter = AdServicesAdapter()
        @JvmField val TENTH_INSTANCE: AdServicesAdapter = AdServicesAdapter()
        @JvmField val ELEVENTH_INSTANCE: AdServicesAdapter = AdServicesAdapter()
        @JvmField val TWELFTH_INSTANCE: AdServicesAdapter = AdServicesAdapter()
        @JvmField val THIRTEENTH_INSTANCE: AdServicesAdapter = AdServicesAdapter()
        @JvmField val FOURTEENTH_INSTANCE: AdServicesAdapter = AdServicesAdapter()
        @JvmField val FIFTEENTH_INSTANCE: AdServicesAdapter = AdServicesAdapter()
        @JvmField val SIXTEENTH_INSTANCE: AdServicesAdapter = AdServicesAdapter()
        @JvmField val SEVENTEENTH_INSTANCE: AdServicesAdapter = AdServicesAdapter()
        @JvmField val EIGHTEENTH_INSTANCE: AdServicesAdapter = AdServicesAdapter()
        @JvmField val NINETEENTH_INSTANCE: AdServicesAdapter = AdServicesAdapter()
        @JvmField val TWENTIETH_INSTANCE: AdServicesAdapter = AdServicesAdapter()
        @JvmField val TWENTY_FIRST_INSTANCE: AdServicesAdapter = AdServicesAdapter()
        @JvmField val TWENTY_SECOND_INSTANCE: AdServicesAdapter = AdServicesAdapter()
        @JvmField val TWENTY_THIRD_INSTANCE: AdServicesAdapter = AdServicesAdapter()
        @JvmField val TWENTY_FOURTH_INSTANCE: AdServicesAdapter = AdServicesAdapter()
    }

    suspend fun loadAdvertisingInfo(context: Context): AdvertisingIdInfo? {
        return try {
            // Zero is the Play services success code. When services are available, the lookup
            // tries the AdServices loader first and then the Google loader. Otherwise only the
            // Google loader runs.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0) {
                tryLoadAdServicesInfo(context)
            } else {
                withContext(Dispatchers.IO) { GoogleAdsInfosLoader.load(context) }
            }
        } catch (throwable: Throwable) {
            // A missing class at runtime falls back to the combined lookup.
            if (throwable !is NoClassDefFoundError) {
                // Any failure other than a missing class is logged and reported to the latest
                // tracker, if one exists, and the method returns null.
                TeadsLog.e("AdServicesInfosLoader", "Exception while getting AdvertisingId", throwable)
                IntegrationTracker.getLatestInstance()?.reportError("AdServicesInfosLoader.load", "Exception while getting AdvertisingId", throwable)
                return null
            } else {
                // This retry sits outside the try, so an exception it throws propagates to the
                // caller.
                tryLoadAdServicesInfo(context)
            }
        }
    }

    suspend fun tryLoadAdServicesInfo(context: Context): AdvertisingIdInfo? {
        // Each loader runs in its own IO context. The Google loader runs only when the AdServices
        // loader returns null, and its result, null included, is final.
        return withContext(Dispatchers.IO) { AdServicesInfosLoader.load(context) }
            ?: withContext(Dispatchers.IO) { GoogleAdsInfosLoader.load(context) }
    }

    /** Creates a track selection for each definition that has tracks. */
    fun buildSampleStreams(
        definitions: Array<SelectionDefinition?>,
        bandwidthMeter: BandwidthEstimator,
    ): Array<TrackSelection?> {
        // Checkpoints are built once for the whole array and then read by each definition's index,
        // so they must stay aligned with definitions.
        val rendererFormatSupports = AdaptiveSelection.buildCheckpoints(definitions)
        // The result has the same length as the input, and positions that are skipped stay null.
        val sampleStreams = arrayOfNulls<TrackSelection>(definitions.size)
        for (i in definitions.indices) {
            // For example, definitions [null, one track, three tracks] give [null, FixedSelection,
            // AdaptiveSelection].
            val definition = definitions[i] ?: continue
            val tracks = definition.tracks
            if (tracks.isEmpty()) {
                continue
            }
            val selection =
                if (tracks.size == 1) {
                    FixedSelection(
                        definition.group,
                        tracks[0],
                        definition.type,
                    )
                } else {
                    // Two or more tracks take an adaptive selection driven by the bandwidth meter.
                    // The cast of this index's checkpoint throws if buildCheckpoints produced
                    // another type.
                    AdaptiveSelection(
                        definition.group,
                        tracks,
                        definition.type,
                        bandwidthMeter,
                        10000,
                        25000,
                        25000,
                        rendererFormatSupports.get(i) as com.google.common.collect.m0_2,
                    )
                }
            sampleStreams[i] = selection
        }
        return sampleStreams
    }

    override fun onIntChanged(i: Int) {
    }

    fun createHandler(
        looper: Looper,
        callback: Handler.Callback?,
    ): rp0 {
        // Wraps a new Handler bound to the given looper. A null callback leaves message handling
        // to the Handler itself.
        return rp0(Handler(looper, callback))
    }

    override fun onDuration(l: Long) {
    }

    fun logMessage(message: String) {
        PlatformLogger.current.log(message)
    }

    override fun newBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun awaitResult(source: pu): Any {
        // Throws ClassCastException unless source is a bk_2 whose nested b_4 value is a j1_2.
        val measurementClient = (source as bk_2).a.b_4 as j1_2
        return androidx.fragment.app.e_2.r(
            measurementClient,
            com.google.android.gms.internal.measurement.g0_2(),
            0,
            500L,
        )
    }

    override fun createTimeProvider(): SeekTable {
        // A new table is created on each call, always with the same fixed duration constant.
        return UnseekableTable(-9223372036854775807L)
    }

    // Ranks software decoders first; before API 26 the raw MTK audio decoder is ranked last.
    override fun scoreDecoder(o: Any): Int {
        val codecInfo = o as oj1
        val pattern: Pattern = yj1.a
        var supportsSecure = 0
        val name: String = codecInfo.a
        // For example, "OMX.google.aac.decoder" and "c2.android.mp3.decoder" both score 1 whatever
        // the value of or0.a.
        if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
            supportsSecure = 1
        } else {
            // When or0.a is 26 or more, every other decoder scores 0 and the MTK name gets no
            // special treatment.
            if (or0.a >= 26) {
                supportsSecure = 0
            } else {
                // Below 26, only the exact name "OMX.MTK.AUDIO.DECODER.RAW" scores -1, and any
                // other name returns 0 at once.
                if (name != "OMX.MTK.AUDIO.DECODER.RAW") {
                    return 0
                }
                supportsSecure = -1
            }
        }
        return supportsSecure
    }

    /** Creates the extractors to try for a stream. */
    override fun createExtractors(
        uri: Uri?,
        responseHeaders: Map<*, *>?,
    ): Array<com.google.android.gms.internal.ads.f_2> {
        val extractorFlags = com.google.android.gms.internal.ads.i_2.a
        val u: AtomicInteger = nt.u
        // The URI and headers are ignored. Each call returns three newly constructed extractors,
        // so no extractor state is shared between streams.
        return arrayOf<com.google.android.gms.internal.ads.f_2>(p2_2(), t1_2(), m2_2())
    }

    /**
     * Throws rather than ignoring a null argument or one that is not an AdClickListener.
     */
    override fun notifyAdClicked(o: Any?) {
        (o as AdClickListener).onAdClicked()
    }

    /**
     * This provider contributes nothing. Like getContributedFunctions, getNoSupertypes and
     * getContributedVariables, it returns an empty list for any input.
     */
    override fun getNestedClasses(classDescriptor: ClassModel): Collection<*> {
        return emptyList<Any>()
    }

    override fun getContributedFunctions(
        name: SimpleName,
        classDescriptor: ClassModel,
    ): Collection<*> {
        return emptyList<Any>()
    }

    override fun getNoSupertypes(classDescriptor: ClassModel): Collection<*> {
        return emptyList<Any>()
    }

    override fun toOriginalDescriptors(o: Any): Iterable<*> {
        val descriptor = o as ParameterDescriptor
        val initState = DescriptorUtil.initState
        // Throws ClassCastException unless the parameter descriptor also implements
        // OverridableDescriptor.
        val overridden = (descriptor as OverridableDescriptor).getOverriddenDescriptors()
        // Maps each overridden descriptor to its original, keeping the iteration order. A
        // descriptor that overrides nothing yields an empty list.
        return overridden.map { (it as OverridableDescriptor).getOriginal() }
    }

    override fun getContributedVariables(classDescriptor: ClassModel): Collection<*> {
        return emptyList<Any>()
    }

    /**
     * Parses a serialized AES-GCM key into an [eo].
     */
    @Throws(GeneralSecurityException::class)
    override fun parseKey(
        serialization: f41,
    ): eo {
        val parser: w31 = u11.a
        // The type URL must match exactly. A mismatch raises IllegalArgumentException, not
        // GeneralSecurityException, so callers that catch only the declared type will miss it.
        if (!(serialization as d41).a.equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
            throw IllegalArgumentException(
                "Wrong type URL in call to AesGcmParameters.parseParameters",
            )
        }
        try {
            // Decodes the serialized value bytes. A malformed payload surfaces as zzgsp and is
            // rewrapped below.
            val keyProto = e61.y(serialization.c, da1.b)
            // Only version 0 keys are accepted. Any other version is rejected before the key
            // material is read.
            if (keyProto.v() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val builder = zm0(null as Any?)
            val keySize = keyProto.z().i()
            // For example, a 24-byte key passes, while a 20-byte key throws with "Invalid key size
            // 20" in the message.
            if (keySize != 16 && keySize != 24 && keySize != 32) {
                throw InvalidAlgorithmParameterException(
                    String.format(
                        "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                        Integer.valueOf(keySize),
                    ),
                )
            }
            builder.a = keySize
            // These two fields are fixed for every parsed key. Only the key size and the variant
            // vary with the input.
            builder.b = 12
            builder.c = 16
            val prefixType = serialization.e
            val variant: q11 =
                when (EnumOrdinals.ordinal(prefixType)) {
                    1 -> q11.b
                    2 -> q11.c
                    3 -> q11.d
                    4 -> q11.c
                    else ->
                        throw GeneralSecurityException(
                            "Unable to parse OutputPrefixType: " + androidx.fragment.app.e_2.a(prefixType),
                        )
                }
            builder.d = variant
            val parameters: r11 = builder.c0()
            val keyBuilder = p3_2(null as Any?)
            keyBuilder.b_4 = parameters
            // Key bytes, parameters and the id requirement from the serialization are all set
            // before C() builds the key.
            keyBuilder.c = yv.l(keyProto.z().a())
            keyBuilder.d = serialization.f
            return keyBuilder.C()
        } catch (e: zzgsp) {
            throw GeneralSecurityException("Parsing AesGcmKey failed")
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun createPrimitive(key: eo): Any {
        return dh0(key as k41)
    }
}
