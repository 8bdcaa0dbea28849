/*
 * Stores an integer kind and three untyped slots (first, second, third), and reuses them for many
 * unrelated roles. Each constructor sets kind and fills the slots with the objects one role needs,
 * and that role's methods cast the slots back to those types. Where two roles share a method, kind
 * picks the branch: a ByteBuffer image source (kind 1) versus a file descriptor, or the two media
 * packages in ensureSynced (kind 4 versus the rest). Callers must pair a constructor with methods
 * written for the same slot layout, or the casts fail. The companion keeps a synchronized
 * singleton of build metadata and builds settings-request maps and headers.
 */
package ads

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Log
import com.google.gson.internal.UnsafeAllocator as InstanceAllocator
import asserts.Assertions
import bitmaps.ReferenceCounter
import buffers.ByteBufferUtil
import build.BuildInfo
import retrofit2.Call
import retrofit2.CallAdapter
import calls.ExecutorCallbackCall
import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser.ImageType
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.google.android.gms.internal.ads.rj_2
import com.google.android.gms.internal.ads.wk_2
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.q3_2
import com.google.android.play.core.splitinstall.internal.zzbl
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.r_2
import com.google.gson.internal.s_2
import common.ParsableByteArray
import common.TimestampAdjuster
import common.Util
import crashlytics.CrashlyticsController
import crashlytics.IdManager
import crashlytics.UncaughtExceptionTask
import decode.ImageReader
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import entries.Entry
import entries.EntryOwner
import extractor.ExtractorOutput
import extractor.TrackOutput
import format.Format
import format.FormatBuilder
import holder.ValueHolder
import com.google.firebase.crashlytics.internal.network.HttpGetRequest
import com.google.firebase.crashlytics.internal.network.HttpResponse
import listeners.ResourceListener
import media.loader.DataSource
import media.loader.DataSourceFactory
import media.loader.DefaultDataSource
import media.loader.TransferListener
import memory.CachedValue
import memory.MemoryKey
import memory.StrongMemoryCache
import memory.WeakMemoryCache
import mpegts.SectionReader
import network.HttpRequestFactory
import observers.ChangeObserver
import org.json.JSONObject
import parser.HeaderParser
import pool.ArrayPool
import preconditions.Preconditions
import readers.ParserReader
import report.BuildIdInfo
import report.FrameList
import report.ThreadInfo
import settings.AppSettings
import settings.SettingsRequest
import splits.SplitExtractor
import splits.SplitFile
import splits.ZipEntryProcessor
import streams.ByteBufferStream
import strings.Strings
import tasks.SuccessContinuation
import tasks.Task
import tasks.TaskImpl
import ts.SectionPayloadReader
import ts.TrackIdGenerator
import utils.Helpers
import java.io.BufferedReader
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import java.lang.reflect.Field
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Queue
import java.util.concurrent.Executor
import java.util.zip.ZipFile

class DataHolder : SuccessContinuation<Any?, Any?>, Cloneable, ObjectConstructor<Any?>,
    SectionReader, SectionPayloadReader, ImageReader, DataSourceFactory, ZipEntryProcessor, CallAdapter<Any?, Any?>, ValueHolder {

    /**
     * Set by every constructor. Only ensureSynced, decodeBitmap, findIndex, getImageType,
     * construct and clone branch on it, and the numeric constructors also use it to pick default
     * slot values.
     */
    @JvmField
    var kind: Int = 0
    /**
     * What the three slots mean depends on the constructor used. For example, with the line-reader
     * constructor first is the BufferedReader, second the buffered line and third the pushback
     * queue.
     */
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null

    companion object {

        /**
         * Created on the first loadBuildInfo call; later calls return this same object.
         */
        @JvmField
        var instance: DataHolder? = null

        /**
         * Synchronized, so concurrent first calls create only one instance. The instance starts
         * with the defaults of the kind-0 constructor. It is then overwritten by reflectively
         * reading DEBUG, CORE_VERSION_NAME and REVISION_NUMBER from a fresh BuildInfo. Any
         * exception is caught, so slots not yet assigned keep their defaults.
         */
        @JvmStatic
        @Synchronized
        fun loadBuildInfo(): DataHolder? {

            if (instance == null) {
                instance = DataHolder(0)
                try {
                    val f0 = BuildInfo::class.java.getDeclaredField("DEBUG")
                    val f1 = BuildInfo::class.java.getDeclaredField("CORE_VERSION_NAME")
                    val f2 = BuildInfo::class.java.getDeclaredField("REVISION_NUMBER")
                    // newInstance needs an accessible no-argument BuildInfo constructor, and the
                    // three fields are then read from that object.
                    val buildInfo = BuildInfo::class.java.newInstance()

                    instance?.let {
                        it.first = f0.get(buildInfo) as Boolean
                        it.second = f1.get(buildInfo) as String?
                        it.third = f2.get(buildInfo) as String?
                    }

                } catch (e: Exception) {
                }
            }

            return instance
        }

        /**
         * build_version, display_version and source are always put; their values may be null, and
         * source is the decimal string of the int, so 4 becomes "4". The instance key is added
         * only for a non-empty id, so a null or "" id leaves it out.
         */
        @JvmStatic
        fun createVersionMap(request: SettingsRequest): HashMap<String, String?> {
            val map = HashMap<String, String?>()

            map["build_version"] = request.buildVersion as String?
            map["display_version"] = request.displayVersion as String?
            map["source"] = Integer.toString(request.source)

            val instanceId = request.instanceId as String?

            if (!TextUtils.isEmpty(instanceId)) {
                map["instance"] = instanceId
            }

            return map
        }

        /**
         * A null value leaves the header unset, so nothing already stored under that name is
         * replaced.
         */
        @JvmStatic
        fun putHeader(request: HttpGetRequest, s: String?, s1: String?) {
            if (s1 != null) {
                (request.headers as MutableMap<String?, String?>)[s] = s1
            }
        }

        /**
         * Puts the fixed client headers plus the request's app, device, OS and installation
         * identifiers; putHeader skips any that are null. The install-id provider must be an
         * IdManager or the cast throws, and getInstallIds is called on every invocation.
         */
        @JvmStatic
        fun addCrashlyticsHeaders(request: HttpGetRequest, settingsRequest: SettingsRequest) {

            putHeader(request, "X-CRASHLYTICS-GOOGLE-APP-ID", settingsRequest.googleAppId)
            putHeader(request, "X-CRASHLYTICS-API-CLIENT-TYPE", "android")
            putHeader(request, "X-CRASHLYTICS-API-CLIENT-VERSION", "18.4.1")
            putHeader(request, "Accept", "application/json")
            putHeader(request, "X-CRASHLYTICS-DEVICE-MODEL", settingsRequest.deviceModel)
            putHeader(request, "X-CRASHLYTICS-OS-BUILD-VERSION", settingsRequest.osBuildVersion as String?)
            putHeader(request, "X-CRASHLYTICS-OS-DISPLAY-VERSION", settingsRequest.osDisplayVersion as String?)
            putHeader(
                request,
                "X-CRASHLYTICS-INSTALLATION-ID",
                (settingsRequest.installIdProvider as IdManager).getInstallIds().crashlyticsInstallId
            )
        }

    }

    /**
     * Kind 6 puts the bundle in first, c in second and d in third.
     */
    constructor(b1: Bundle?, c: String?, d: String?) {
        kind = 6
        this.second = c
        this.first = b1
        this.third = d
    }

    /**
     * Delegates with a freshly created wk_2; kind ends up 24 either way.
     */
    constructor(context: Context) : this(context, wk_2()) {
        kind = 24
    }

    /**
     * Stores context.applicationContext rather than the context passed in; second holds the given
     * wk_2, which may be null.
     */
    constructor(context: Context, c: wk_2?) {
        kind = 24
        this.first = context.applicationContext
        this.second = c
    }

    /**
     * The argument order is reversed relative to the delegate, but both put the factory in first
     * and the url in second.
     */
    constructor(b1: HttpRequestFactory?, s: String?) : this(s, b1) {
        kind = 15
    }

    /**
     * A null url throws before any slot is set. third receives rj_2.d, which parseSettings later
     * casts back to rj_2 and calls.
     */
    constructor(c: String?, b1: HttpRequestFactory?) {
        val d = rj_2.d
        kind = 15
        if (c == null) {
            throw IllegalArgumentException("url must not be null.")
        }
        this.third = d
        this.first = b1
        this.second = c
    }

    /**
     * The Int is not used; it only selects this overload.
     */
    constructor(b1: EntryOwner?, c: Entry?, i1: Int) : this(b1, c) {
        kind = 19
    }

    constructor(b1: EntryOwner?, c: Entry?) {
        kind = 19
        this.first = b1
        this.second = c
    }

    /**
     * Kind 2 is the file-descriptor image source. Unlike the kind-1 layout, the pool sits in first
     * and the parser list in second. Null checks run before each slot is stored. The descriptor is
     * wrapped in a ParcelFileDescriptorRewinder so decodeBitmap, findIndex and getImageType can
     * each rewind it before reading.
     */
    constructor(descriptor: ParcelFileDescriptor?, list: List<*>?, b1: ArrayPool?) {
        kind = 2
        checkNotNull(b1)
        this.first = b1
        checkNotNull(list)
        this.second = list
        this.third = ParcelFileDescriptorRewinder(descriptor)
    }

    constructor(b1: ArrayList<*>?, c: ArrayList<*>?, d: ArrayList<*>?) {
        kind = 3
        this.first = b1
        this.second = c
        this.third = d
    }

    /**
     * Kind 8 keeps the given b in first, a clone of it in second and an empty list in third;
     * clone() relies on this layout.
     */
    constructor(b1: com.google.android.gms.internal.measurement.b) {
        kind = 8
        this.first = b1
        this.second = b1.clone()
        this.third = ArrayList<com.google.android.gms.internal.measurement.b>()
    }

    /**
     * Kind 23 builds a mediaformat.Format for writeBuffer; any other kind builds the Format read
     * by writeSample. Only the sample MIME type is set. startTrack or startSampleTrack later
     * publishes it, and writeSample or writeBuffer replaces it when the offset changes.
     */
    constructor(k: String?, i1: Int) {
        kind = i1
        if (i1 != 23) {
            val builder = FormatBuilder()
            builder.sampleMimeType = k
            this.first = Format(builder)
            return
        }
        val builder = mediaformat.FormatBuilder()
        builder.sampleMimeType = k
        this.first = mediaformat.Format(builder)
    }

    /**
     * Kinds 13, 14 and 16 leave all slots null. Kind 8 gets two empty b entries and an empty list.
     * Every other kind gets the build-info defaults that loadBuildInfo starts from.
     */
    constructor(i1: Int) {
        kind = i1
        when (kind) {
            13, 14, 16 -> {}
            8 -> {
                this.first =
                    com.google.android.gms.internal.measurement.b("", 0L, null)
                this.second =
                    com.google.android.gms.internal.measurement.b("", 0L, null)
                this.third = ArrayList<com.google.android.gms.internal.measurement.b>()
            }
            else -> {
                this.first = java.lang.Boolean.TRUE
                this.second = "Not Applicable"
                this.third = "unknown revision number"
            }
        }
    }

    constructor(b1: ClassifierDescriptor?, c: List<*>?, d: DataHolder?) {
        kind = 21
        // Each argument is checked before it is stored; d is not checked and may be null.
        Preconditions.checkNotNull(b1, "classifierDescriptor")
        this.first = b1
        Preconditions.checkNotNull(c, "arguments")
        this.second = c
        this.third = d
    }

    /**
     * Kind 25 is the layout getFromCache reads, and each collaborator is checked before it is
     * stored.
     */
    constructor(b1: ReferenceCounter?, c: StrongMemoryCache?, d: WeakMemoryCache?) {
        kind = 25
        Preconditions.checkNotNull(b1, "referenceCounter")
        this.first = b1
        Preconditions.checkNotNull(c, "strongMemoryCache")
        this.second = c
        Preconditions.checkNotNull(d, "weakMemoryCache")
        this.third = d
    }

    /**
     * The ChangeObserver is built with this holder and stored in third before c.r receives it, so
     * third already holds it during that call.
     */
    constructor(c: com.bumptech.glide.c_2, b1: ResourceListener?) {
        kind = 11
        this.first = b1
        this.second = c
        val b2 = ChangeObserver(this, 1)
        this.third = b2
        c.r(b2)
    }

    /**
     * Kind 5 is the line source for hasNext and nextLine; second starts null, meaning no line is
     * buffered.
     */
    constructor(b1: ArrayDeque<*>?, c: BufferedReader?) {
        kind = 5
        this.third = b1
        this.first = c
    }

    /**
     * Arguments map in order to first, second and third, and the caller chooses kind.
     */
    constructor(o: Any?, o1: Any?, o2: Any?, i1: Int) {
        kind = i1
        this.first = o
        this.second = o1
        this.third = o2
    }

    /**
     * The slots are rotated compared with the overload above: o goes to third, o1 to first and o2
     * to second. i2 is not used and only selects this overload.
     */
    constructor(o: Any?, o1: Any?, o2: Any?, i1: Int, i2: Int) {
        kind = i1
        this.third = o
        this.first = o1
        this.second = o2
    }

    /**
     * Kind 17 picks the allocator used by construct(). Three reflective routes are tried in order,
     * each falling back on any exception: allocateInstance on sun.misc.Unsafe, then
     * ObjectStreamClass.newInstance, then ObjectInputStream.newInstance. If all three fail, a t_2
     * is stored. third keeps the manager unchanged.
     */
    constructor(manager: com.bumptech.glide.manager.u_2?, c1: Class<*>?) {
        kind = 17
        this.third = manager
        this.second = c1
        var b1: InstanceAllocator
        try {
            val unsafeClass = Class.forName("sun.misc.Unsafe")
            val tu = unsafeClass.getDeclaredField("theUnsafe")
            tu.setAccessible(true)
            val unsafe: Any? = (tu.get(null))
            val allocateMethod = unsafeClass.getMethod("allocateInstance", Class::class.java)
            b1 = com.google.gson.internal.q_2(unsafe, allocateMethod)
        } catch (e: Exception) {
            // try another way
            try {
                val getConstructorId = ObjectStreamClass::class.java
                    .getDeclaredMethod("getConstructorId", Class::class.java)
                getConstructorId.setAccessible(true)
                // The constructor id is taken for Object and passed with every target class to the
                // private newInstance.
                val constructorId = getConstructorId.invoke(null, Any::class.java) as Int
                val newInstanceMethod = ObjectStreamClass::class.java
                    .getDeclaredMethod("newInstance", Class::class.java, Int::class.javaPrimitiveType)
                newInstanceMethod.setAccessible(true)
                b1 = r_2(constructorId, newInstanceMethod)
            } catch (e1: Exception) {
                try {
                    val newInstanceMethod = ObjectInputStream::class.java
                        .getDeclaredMethod("newInstance", Class::class.java, Class::class.java)
                    newInstanceMethod.setAccessible(true)
                    b1 = s_2(newInstanceMethod)
                } catch (ignore: Exception) {
                    b1 = com.google.gson.internal.t_2()
                }
            }
        }
        this.first = b1
    }

    /**
     * Continuation run once the settings are known. With null settings it logs a warning and
     * returns a4_2.o(null). Otherwise it passes two tasks to a4_2.v: logging analytics
     * app-exception events and sending reports. The report send gets the string in second only
     * when the UncaughtExceptionTask in third is on-demand, otherwise null, and uses the Executor
     * in first.
     */
    override fun then(o: Any?): TaskImpl<Any?> {
        val settings = o as AppSettings?
        val task: TaskImpl<Any?>
        if (settings == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings, cannot send reports at crash time.",
                null
            )
            task = a4_2.o(null)
        } else {
            task = a4_2.v(
                Arrays.asList(
                    *arrayOf<Task>(
                        CrashlyticsController.logAnalyticsAppExceptionEvents((third as UncaughtExceptionTask).controller),
                        (third as UncaughtExceptionTask).controller.reportingCoordinator.sendReports(
                            if ((third as UncaughtExceptionTask).isOnDemand) second as String? else null,
                            first as Executor?
                        )
                    )
                )
            )
        }
        return task
    }


    /**
     * Reflectively writes o into the Field in second on the object in first. Any failure is
     * rethrown as zzbl naming the field, the class of first and the Class in third.
     */
    fun setFieldValue(o: Any?) {
        try {
            (second as Field).set(first, o)
        } catch (e: Exception) {
            throw zzbl(
                String.format(
                    "Failed to set value of field %s of type %s on object of type %s", (second as Field).name,
                    first!!::class.java.name,
                    (third as Class<*>).name
                ), e
            )
        }
    }

    fun getFieldValue(): Any? {
        try {
            // The cast to the Class in third means a value of another type fails here and is
            // reported like an access error.
            return (third as Class<*>).cast((second as Field).get(first))
        } catch (e: Exception) {
            throw zzbl(
                String.format(
                    "Failed to get value of field %s of type %s on object of type %s", (second as Field).name,
                    first!!::class.java.name,
                    (third as Class<*>).name
                ), e
            )
        }
    }

    /**
     * Needs startTrack first, because it supplies the adjuster in second and the track in third.
     */
    override fun writeSample(data: ParsableByteArray) {
        ensureSynced()
        val adjuster = second as TimestampAdjuster
        // last adjusted timestamp, or the first sample timestamp when nothing was adjusted yet
        val sampleTimeUs = synchronized(adjuster) {
            val lastUs = adjuster.lastUnadjustedTimestampUs
            // -9223372036854775807 is the code's sentinel for no value. For example, a last
            // unadjusted time of 1000 with an offset of 500 gives a sample time of 1500.
            if (lastUs != -9223372036854775807L) lastUs + adjuster.timestampOffsetUs else adjuster.getFirstSampleTimestampUs()
        }
        val offsetUs = (second as TimestampAdjuster).getTimestampOffsetUs()
        // If either the sample time or the offset still equals the sentinel, the payload is
        // dropped without output.
        if (sampleTimeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            // send format
            val b1 = first as Format
            // The format is re-sent only when the offset changes, and the stored copy is replaced
            // so later samples compare against the new value.
            if (offsetUs != b1.subsampleOffsetUs) {
                val builder = FormatBuilder(b1)
                builder.subsampleOffsetUs = offsetUs
                val format = Format(builder)
                first = format
                (third as TrackOutput).format(format)
            }
            // All unread bytes, limit minus position, are written as one sample with flags 1 and
            // offset 0.
            val c = data.limit - data.position

            (third as TrackOutput).sampleData(c, data)
            (third as TrackOutput).sampleMetadata(sampleTimeUs, 1, c, 0, null)
        }
    }

    /**
     * Must run before writeSample. It stores the adjuster, creates the output track of type 5
     * under the generator's id, then publishes the initial format held in first. generateNewId
     * comes before getTrackId so the track gets a new id.
     */
    override fun startTrack(timestampAdjuster: TimestampAdjuster?, extractorOutput: ExtractorOutput, idGenerator: TrackIdGenerator) {
        this.second = timestampAdjuster
        idGenerator.generateNewId()
        this.third = extractorOutput.track(idGenerator.getTrackId(), 5)
        (third as TrackOutput).format(this.first as Format)
    }

    /**
     * Same flow as writeSample, using the core, mediaformat and output types set up by
     * startSampleTrack and the kind-23 constructor.
     */
    override fun writeBuffer(data: core.ParsableByteArray) {
        ensureSynced()
        val adjuster = second as core.TimestampAdjuster
        // last adjusted timestamp, or the first sample timestamp when nothing was adjusted yet
        val sampleTimeUs = synchronized(adjuster) {
            val lastUs = adjuster.lastUnadjustedTimestampUs
            if (lastUs != -9223372036854775807L) lastUs + adjuster.timestampOffsetUs else adjuster.getFirstSampleTimestampUs()
        }
        val offsetUs = (second as core.TimestampAdjuster).getTimestampOffsetUs()
        if (sampleTimeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            // send format
            val b1 = first as mediaformat.Format
            if (offsetUs != b1.subsampleOffsetUs) {
                val builder = mediaformat.FormatBuilder(b1)
                builder.subsampleOffsetUs = offsetUs
                val format = mediaformat.Format(builder)
                first = format
                (third as output.TrackOutput).format(format)
            }
            val c = data.limit - data.position

            (third as output.TrackOutput).sampleData(c, data)
            (third as output.TrackOutput).sampleMetadata(sampleTimeUs, 1, c, 0, null)
        }
    }

    /**
     * Mirrors startTrack for the output package; must run before writeBuffer.
     */
    override fun startSampleTrack(timestampAdjuster: core.TimestampAdjuster?, extractorOutput: output.ExtractorOutput, idGenerator: TrackIdGenerator) {
        this.second = timestampAdjuster
        idGenerator.generateNewId()
        this.third = extractorOutput.track(idGenerator.getTrackId(), 5)
        (third as output.TrackOutput).format(this.first as mediaformat.Format)
    }

    /**
     * Fails through checkStateNotNull when no adjuster has been stored yet. Kind 4 casts to the
     * common adjuster type and every other kind to the core one, so an adjuster of the other type
     * fails at the cast.
     */
    fun ensureSynced() {
        when (kind) {
            4 -> {
                Helpers.checkStateNotNull(second as TimestampAdjuster)
                val sdkInt = Util.SDK_INT
            }
            else -> {
                Assertions.checkStateNotNull(second as core.TimestampAdjuster)
                val sdkInt = core.Util.SDK_INT
            }
        }
    }

    override fun responseType(): Type? {
        // Returns the Type stored in first, which may be null.
        return this.first as Type?
    }

    /**
     * With an Executor in second, the call is wrapped in an ExecutorCallbackCall using that
     * executor; with null, the call is returned unchanged.
     */
    override fun adapt(call: Call<Any?>): Any? {
        val c = second as Executor?
        return if (c != null) ExecutorCallbackCall(c, call) else call
    }

    /**
     * Each branch rewinds its source before decoding, so repeated decodes start at the beginning.
     * Kind 1 streams the ByteBuffer in first; every other kind decodes from the descriptor in
     * third.
     */
    override fun decodeBitmap(options: BitmapFactory.Options?): Bitmap? {
        return when (kind) {
            1 -> {
                BitmapFactory.decodeStream(
                    ByteBufferStream(ByteBufferUtil.rewind(first as ByteBuffer?)), null, options
                )
            }
            else -> BitmapFactory.decodeFileDescriptor(
                (third as ParcelFileDescriptorRewinder).rewindAndGet().fileDescriptor, null, options
            )
        }
    }

    /**
     * Kind 1 returns -1 when rewinding gives a null buffer. Otherwise both branches pass the
     * parser list and a ParserReader to Helpers.getOrientation. The pool is read from third for
     * kind 1 and from first otherwise, matching the two constructor layouts.
     */
    override fun findIndex(): Int {
        return when (kind) {
            1 -> {
                val parsers = second as List<*>
                val buffer = ByteBufferUtil.rewind(first as ByteBuffer?)
                val pool = third as ArrayPool
                if (buffer == null) {
                    -1
                } else Helpers.getOrientation(
                    parsers,
                    ParserReader(4, buffer, pool)
                )
            }
            else -> {
                Helpers.getOrientation(
                    (second as List<*>),
                    ParserReader(
                        5,
                        third as ParcelFileDescriptorRewinder,
                        first as ArrayPool
                    )
                )
            }
        }
    }

    /**
     * Left empty; calling it has no effect.
     */
    override fun stopGrowingBuffers() {}

    /**
     * Kind 1 passes the list and the rewound buffer to Helpers.getType. Other kinds build one q3_2
     * reader and try the parsers in list order, returning the first result of reader.l that is not
     * UNKNOWN. An empty list, or all results UNKNOWN, gives UNKNOWN.
     */
    override fun getImageType(): ImageType? {
        return when (kind) {
            1 -> Helpers.getType((second as List<*>), ByteBufferUtil.rewind(first as ByteBuffer?))
            else -> {
                val reader = q3_2(
                    third as ParcelFileDescriptorRewinder, first as ArrayPool, 3
                )
                val parsers = (second as List<*>)
                val size = parsers.size
                for (i in 0 until size) {
                    val type = reader.l(parsers[i] as HeaderParser?)
                    if (type !== ImageType.UNKNOWN) {
                        return type
                    }
                }
                ImageType.UNKNOWN
            }
        }
    }

    /**
     * Each call builds a new DefaultDataSource from the context in first and a new upstream from
     * the factory in second. The listener in third, when present, is attached to that source.
     */
    override fun createCache(): DataSource {
        val dataSource = DefaultDataSource(first as Context?, (second as DataSourceFactory).createCache())
        val listener = third as TransferListener?
        if (listener != null) {
            dataSource.addTransferListener(listener)
        }
        return dataSource
    }

    /**
     * Checks the strong cache first and the weak cache only on a miss. A hit's bitmap is passed to
     * setValid on the ReferenceCounter in first before returning; a miss returns null and leaves
     * the counter untouched.
     */
    fun getFromCache(key: MemoryKey?): CachedValue? {
        // Don't do anything if no key was passed.
        if (key == null) return null

        // Fetch the image from the cache.
        val snapshot: CachedValue? = (second as StrongMemoryCache).get(key) ?: (third as WeakMemoryCache).get(key)

        if (snapshot != null) {
            (first as ReferenceCounter).setValid(snapshot.getBitmap())
        }
        return snapshot
    }

    override fun construct(): Any? {
        when (kind) {
            // The allocator in first creates an instance of the Class in second; any exception is
            // rethrown as RuntimeException naming that class.
            17 -> {
                try {
                    return (first as InstanceAllocator).newInstance(second as Class<*>)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of " + (second as Class<*>) + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args " + "constructor may fix this problem.",
                        e
                    )
                }
            }
            else -> {
                Strings.requireValue(first)
                throw NullPointerException()
            }
        }
    }

    /**
     * Checks the ThreadInfo values: name in second, importance in first and frames in third. Each
     * missing one is added to the message, so a missing name and importance gives "Missing
     * required properties: name importance". A ThreadInfo is built only when all three are
     * present.
     */
    fun setFields(): ThreadInfo {
        var s = ""

        if (second as String? == null) {
            s = " name"
        }
        if (first as Int? == null) {
            s += " importance"
        }
        if (third as FrameList? == null) {
            s = Strings.concat(s, " frames")
        }
        if (!s.isEmpty()) {
            throw IllegalStateException("Missing required properties:$s")
        }
        return ThreadInfo(
            second as String?,
            first as Int?,
            third as FrameList?
        )
    }

    /**
     * Same check for BuildIdInfo: arch in second, libraryName in third and buildId in first.
     * Missing arch and libraryName gives " arch libraryName" after the prefix.
     */
    fun setCommonInfo(): BuildIdInfo {
        var s = ""

        if (second as String? == null) {
            s = " arch"
        }
        if (third as String? == null) {
            s += " libraryName"
        }
        if (first as String? == null) {
            s = Strings.concat(s, " buildId")
        }
        if (!s.isEmpty()) {
            throw IllegalStateException("Missing required properties:$s")
        }
        return BuildIdInfo(
            second as String?, third as String?, first as String?
        )
    }

    /**
     * A line already in second counts as pending. Otherwise the queue in third is drained before
     * the reader is read, and queued lines are not trimmed. Reader lines are trimmed of characters
     * up to and including space, and blank lines are skipped. At end of stream it returns false
     * and second stays null.
     */
    fun hasNext(): Boolean {
        if (this.second as String? != null) {
            return true
        } else if (!(third as Queue<String>).isEmpty()) {
            second = (third as Queue<String>).poll()!!
            return true
        } else {
            var nextLine: String?
            do {
                nextLine = (first as BufferedReader).readLine()
                second = nextLine

                if (nextLine == null) {
                    return false
                }

                nextLine = nextLine.trim { it <= ' ' }
                second = nextLine
            } while (nextLine.isEmpty())

            return true
        }
    }

    fun nextLine(): String? {
        if (!hasNext()) {
            throw NoSuchElementException()
        } else {
            val str = second as String?
            second = null
            return str
        }
    }

    fun parseSettings(response: HttpResponse): JSONObject? {
        val code = response.code
        (third as rj_2).C("Settings response code was: $code")
        // Only 200 to 203 count as success; 204, for example, takes the failure branch.
        val success = code == 200 || code == 201 || code == 202 || code == 203
        var obj: JSONObject? = null
        if (success) {
            val body = response.body
            try {
                // A body that is not valid JSON is reported through rj_2 together with the url in
                // second and the raw body, and the method returns null.
                obj = JSONObject(body)
            } catch (e: Exception) {
                (third as rj_2).D(
                    "Failed to parse settings JSON from " + (second as String?),
                    e
                )
                (third as rj_2).D("Settings response $body", null)
            }
        } else {
            val option = third as rj_2
            val str = Strings.startBuilder(
                "Settings request failed; (status: ",
                code,
                ") from "
            ).append(second as String?).toString()
            // The failure message, built from the status and the url in second, goes to Log.e only
            // when option.q(6) is true; the method still returns null.
            if (option.q(6)) {
                Log.e("FirebaseCrashlytics", str, null)
            }
        }
        return obj
    }

    /**
     * Runs the extractor on the split in second with the given set and an HttpGetRequest built
     * from a fresh set, the split and the zip file. Whatever the fresh set then holds is added to
     * the target set in first, which only ever grows.
     */
    override fun collectClassNames(file: ZipFile?, set: HashSet<String>?) {
        val target = first as MutableSet<String>
        val extractor = third as SplitExtractor
        val splitFile = second as SplitFile
        val pattern = SplitExtractor.PATTERN
        val set2 = HashSet<String>()

        extractor.extract(splitFile, set, HttpGetRequest(set2, splitFile, file))

        target.addAll(set2)
    }

    /**
     * Kind 8 returns a deep copy. A new holder is built from a clone of first, and the kind-8
     * constructor clones it again into second. Each list entry is then cloned into the new list,
     * so the copy shares no b objects with the original. Other kinds use the shallow Object.clone,
     * which shares the slot objects.
     */
    public override fun clone(): Any {

        return when (kind) {
            8 -> {
                val copy = DataHolder((first as com.google.android.gms.internal.measurement.b).clone())
                (third as List<com.google.android.gms.internal.measurement.b>).forEach {
                    (copy.third as MutableList<com.google.android.gms.internal.measurement.b?>).add(it.clone())
                }
                copy
            }
            else -> super.clone()
        }
    }
}
