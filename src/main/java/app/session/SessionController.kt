/*
 * Serves as a multi-role object whose constructor fixes an integer mode and fills two untyped
 * slots, payload and owner, with whatever objects that role needs. Most methods cast those slots
 * to fixed types, so only the methods that match the constructor used will work; any other method
 * throws a cast or null-pointer exception. Roles include forwarding in-read ad callbacks, parsing
 * transport stream program tables, seeking by clock reference in program streams, and handling
 * measurement upload results. Others turn serialized annotation arguments into constants, cache
 * availability checks, and build a share intent with report attachments. The companion's acquire
 * returns an instance holding a cross-process file lock, which release later frees.
 */
package app.session

import app.tracking.InterstitialAdManager as AdEventForwarder
import app.tracking.EmitLoadedAction as ElementLoadedJob
import ad.mediation2.AdData as AdElement
import ads.player.AdCallback
import ads.player.InterstitialView
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteException
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.util.SparseIntArray
import android.webkit.WebView
import androidx.core.content.FileProvider
import annotationproto.AnnotationMessage
import annotationproto.ArgumentMessage
import annotationproto.ValueKind
import annotationproto.ValueMessage
import annotations.AnnotationInstance
import app.dispatch.TextBuilder
import app.measurement2.DiagnosticLogger
import app.measurement2.MeasurementRuntime
import app.measurement2.MeasurementService
import tasks.SuccessContinuation
import tasks.TaskImpl
import availability.ApiClient
import availability.AvailabilityChecker
import availability.DefaultAvailabilityChecker
import bits.BitReader
import browser.BrowserListener
import browser.BrowserScreen
import builtins.BuiltInTypes
import builtins.KnownNames
import bytesutil.IntReader
import checks.Checks
import com.google.android.gms.internal.ads.rn1
import com.google.android.gms.internal.ads.un1
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.j5_2
import com.quarilor.android.R
import constants.AnnotationConstant
import constants.ArrayConstant
import constants.ByteConstant
import constants.CharConstant
import constants.ClassConstant
import constants.Constant
import constants.EnumConstant
import constants.ErrorConstant
import constants.IntConstant
import constants.LongConstant
import constants.PrimitiveConstant
import constants.ShortConstant
import constants.StringConstant
import constants.TypedArrayConstant
import constants.UnsignedConstant
import core.CoreController
import crashcore.CrashCore
import crashfiles.FileStore
import crashsettings.SettingsData
import descriptorimpl.ConstructorImpl
import descriptorimpl.NamedImpl
import descriptorimpl.VariableImpl
import descriptors.ClassDecl
import descriptors.ConstructorDecl
import descriptors.DeclKind
import descriptors.Module
import descriptors.ParameterDecl
import descriptors.SourceRef
import descriptors.Sources
import descriptorutil.DescriptorKinds
import errors.ErrorCheck
import events.EventSink
import extractor.InputSource
import extractor.OutputSink
import extractor.TimestampSearcher
import featuremodules.InstallOutcome
import holders.Holder
import inread.InReadListener
import kotlinx.coroutines.launch
import lookup.ClassLookup
import mediaio.ByteCursor
import mediaio.ByteUtils
import mediaio.TimestampCorrector
import metadata.MetadataFlags
import metadata.NameTable
import mpeg.PackHeaders
import mpeg.TrackIdSource
import names.Identifier
import nametables.NameLookup
import numbers.NumberConversions
import org.json.JSONObject
import pipeline.Connector
import pipeline.Stage
import runnables.UpdateRunnable
import support.AppInfo
import support.EventHolder
import transparency.ReportFile
import transport.ProgramTableReader
import transport.SectionBuffer
import transport.SectionReader
import transport.StreamExtractor
import tv.teads.android.exoplayer2.upstream.AssetDataSource
import tv.teads.android.exoplayer2.upstream.ContentDataSource
import tv.teads.android.exoplayer2.upstream.FileDataSource
import tv.teads.android.exoplayer2.upstream.HttpDataSource
import tv.teads.android.exoplayer2.upstream.RawResourceDataSource
import tv.teads.android.exoplayer2.upstream.UdpDataSource
import tv.teads.sdk.InReadAdBaseListener
import types.TypeRef
import updates.Update
import wrapping.Wrapper
import java.io.EOFException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InterruptedIOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Collections
import java.util.TreeMap
import java.util.concurrent.Executor

/**
 * Implements several unrelated callback interfaces at once; each override reads payload and owner
 * with casts fixed to one role, so an instance should only be registered for the interface its
 * constructor prepared it for.
 */
class SessionController : DiagnosticLogger, SuccessContinuation<Any?, Any?>, AdCallback, TimestampSearcher,
    SectionReader, InReadListener, BrowserListener {
    /**
     * Chooses the branch in update, currentState, updateState, dispatchUpdate, dispatchRemoval,
     * toString and the single-int constructor; 14, 15 and 16 route work to CoreController's first,
     * second and third submit queues.
     */
    @JvmField
    var mode: Int = 0
    /**
     * First untyped slot; depending on the constructor it holds, for example, a SparseIntArray
     * cache, a BitReader, a Module, a Handler, a Context, a TimestampCorrector or a JSON state,
     * and clear sets it to null.
     */
    @JvmField
    var payload: Any? = null
    /**
     * Second untyped slot; depending on the constructor it holds, for example, the availability
     * checker, a StreamExtractor, a CoreController, a scratch ByteCursor, a share Intent or a
     * FileLock.
     */
    @JvmField
    var owner: Any? = null

    /**
     * Mode 0 state for getAvailability: an empty version-to-result cache in payload and the shared
     * DefaultAvailabilityChecker in owner, which is consulted on cache misses.
     */
    constructor() {
        val checker = DefaultAvailabilityChecker.shared
        mode = 0
        payload = SparseIntArray()
        owner = checker
    }

    /**
     * The variant argument is not stored; payload and owner stay null.
     */
    constructor(mode: Int, variant: Int) {
        this.mode = mode
    }

    /**
     * Generic form used where the caller supplies both slots directly.
     */
    constructor(mode: Int, owner: Any?, payload: Any?) {
        this.mode = mode
        this.owner = owner
        this.payload = payload
    }

    /**
     * Leaves payload null, so only methods that read owner alone are usable.
     */
    constructor(owner: Any?, mode: Int) {
        this.mode = mode
        this.owner = owner
    }

    /**
     * Same fields as the three-argument constructor above but with payload first; acquire uses
     * this order to put the channel in payload and the lock in owner.
     */
    constructor(payload: Any?, owner: Any?, mode: Int) {
        this.mode = mode
        this.payload = payload
        this.owner = owner
    }

    /**
     * Mode 28 wrapper whose ad callbacks, such as onClosed and onAdClicked, are passed straight to
     * the listener held in payload.
     */
    constructor(inReadAdListener: InReadAdBaseListener) {
        mode = 28
        payload = inReadAdListener
        owner = null
    }

    /**
     * Mode 21 state for deserializeAnnotation, resolveValue and matchesExpectedType: the module
     * supplies class lookup and built-in types, and the CoreController is passed to ClassLookup.
     */
    constructor(module: Module, notFoundClasses: CoreController) {
        mode = 21
        payload = module
        owner = notFoundClasses
    }

    /**
     * Mode 4 gets two empty Rects, modes 7 and 12 leave both slots null, and every other mode gets
     * two empty TreeMaps, which is the shape evaluate expects for its rule and follow-up maps.
     */
    constructor(mode: Int) {
        this.mode = mode
        when (mode) {
            4 -> {
                payload = Rect()
                owner = Rect()
            }
            7 -> {}
            12 -> {}
            else -> {
                payload = TreeMap<Any?, Any?>()
                owner = TreeMap<Any?, Any?>()
            }
        }
    }

    /**
     * Mode 6 copies both lists from the holder, so later changes to the holder's lists do not show
     * up in toString.
     */
    constructor(holder: Holder) {
        mode = 6
        payload = ArrayList(holder.first as List<*>)
        owner = ArrayList(holder.second as List<*>)
    }

    constructor(context: Context) {
        mode = 9
        payload = context
        owner = null
    }

    /**
     * Runs the single-argument form first and then sets mode 26 again; variant is not used.
     */
    constructor(adjuster: TimestampCorrector, variant: Int) : this(adjuster) {
        mode = 26
    }

    /**
     * Mode 26 state for searchForTimestamp and onSeekFinished: payload converts raw clock
     * references, and owner is a reusable scratch cursor for peeked bytes.
     */
    constructor(adjuster: TimestampCorrector) {
        mode = 26
        payload = adjuster
        owner = ByteCursor()
    }

    /**
     * Mode 20 pairs a pipeline stage with its connector.
     */
    constructor(stage: Stage, connector: Connector) {
        mode = 20
        payload = stage
        owner = connector
    }

    /**
     * Mode 17 builds a multi-attachment share intent in owner: it clears report files left in the
     * cache directory, writes each ReportFile there, and attaches content URIs served by
     * FileProvider.
     */
    constructor(context: Context, primaryInfo: String, secondaryInfo: String, message: String, files: ArrayList<*>) {
        mode = 17
        payload = context
        // listFiles returns null when the directory does not exist or cannot be read, so the loop
        // only runs when earlier report files are present.
        val oldFiles = File((payload as Context).cacheDir, "com.smartadserver.android.library.transparencyreport").listFiles()
        if (oldFiles != null) {
            for (file in oldFiles) {
                file.delete()
            }
        }
        // SEND_MULTIPLE is used because EXTRA_STREAM below carries a list of URIs rather than a
        // single one.
        val intent = Intent("android.intent.action.SEND_MULTIPLE")
        owner = intent
        intent.type = "plain/text"
        (owner as Intent).putExtra("android.intent.extra.EMAIL", arrayOf("inapp-transparency@smartadserver.com"))
        (owner as Intent).putExtra(
            "android.intent.extra.SUBJECT",
            context.resources.getString(R.string.sas_transparencyreport_mail_title, primaryInfo, secondaryInfo)
        )
        (owner as Intent).putExtra(
            "android.intent.extra.TEXT",
            context.resources.getString(R.string.sas_transparencyreport_mail_body, message, primaryInfo, secondaryInfo, "7.22.0")
        )
        // A file is left out of the list when the directory cannot be created or writing throws an
        // IOException, so the intent can carry fewer attachments than files were given.
        val uris = ArrayList<Uri>()
        for (item in files) {
            val attachment = item as ReportFile
            val directory = File(context.cacheDir, "com.smartadserver.android.library.transparencyreport")
            var uri: Uri? = null
            if (directory.exists() || directory.mkdirs()) {
                val file = File(directory, attachment.name)
                val exists = file.exists()
                var written = true
                // FileOutputStream truncates an existing file, so a leftover file with the same
                // name is overwritten rather than appended to.
                try {
                    if (!exists) {
                        file.createNewFile()
                    }
                    FileOutputStream(file).use { stream ->
                        stream.write(attachment.data)
                    }
                } catch (e: IOException) {
                    written = false
                }
                if (written) {
                    // The authority is the placeholder string with the app's package name
                    // substituted in; it must match a FileProvider declared with that authority,
                    // or getUriForFile throws IllegalArgumentException.
                    uri = FileProvider.getUriForFile(
                        context,
                        "\${applicationId}.smartadserver.transparencyreport"
                            .replace("\${applicationId}", AppInfo.from(payload as Context).packageName as String),
                        file
                    )
                }
            }
            if (uri != null) {
                uris.add(uri)
            }
        }
        (owner as Intent).putParcelableArrayListExtra("android.intent.extra.STREAM", uris)
        (owner as Intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    /**
     * Mode 24 state for deliver: updates are posted to this handler, and the sink is kept in
     * owner.
     */
    constructor(handler: Handler, sink: EventSink) {
        mode = 24
        payload = handler
        owner = sink
    }

    /**
     * Mode 27 state for consume: owner is the extractor whose reader table is updated, and payload
     * is a BitReader over a 4-byte array that is refilled for each program entry.
     */
    constructor(extractor: StreamExtractor) {
        mode = 27
        owner = extractor
        payload = BitReader(ByteArray(4), 6)
    }

    /**
     * Requires the mode 28 constructor; any other payload type makes this cast throw.
     */
    override fun onClosed() {
        (payload as InReadAdBaseListener).onAdClosed()
    }

    /**
     * Modes 14 to 16 submit a PrepareTask wrapping this object to the matching CoreController
     * queue; every other mode passes owner to TextBuilder.consume.
     */
    override fun update() {
        when (mode) {
            14 -> (owner as CoreController).submitFirst(firstwalker.PrepareTask(this))
            15 -> (owner as CoreController).submitSecond(secondwalker.PrepareTask(this))
            16 -> (owner as CoreController).submitThird(thirdwalker.PrepareTask(this))
            else -> TextBuilder.consume(owner)
        }
    }

    /**
     * Returns whatever updateState last stored, since every branch returns payload; a payload that
     * is not a JSONObject throws ClassCastException.
     */
    fun currentState(): JSONObject? {
        return when (mode) {
            14 -> payload as JSONObject?
            15 -> payload as JSONObject?
            else -> payload as JSONObject?
        }
    }

    /**
     * Needs no setup; consume only works from the extractor held in owner.
     */
    override fun setUp(adjuster: TimestampCorrector, output: OutputSink, idGenerator: TrackIdSource) {}

    /**
     * Reports the failure to the manager's listener while holding the manager's lock, then
     * finishes the hosting activity outside the lock.
     */
    override fun onFailure(error: Exception) {
        synchronized((owner as InterstitialView).manager) {
            val view = owner as InterstitialView
            if (view.manager.listener != null) {
                val listener = view.manager.listener
                val manager = view.manager
                (listener as AdEventForwarder).onLoadFailed(manager, error)
            }
        }
        val view = owner as InterstitialView
        val activity = view.activity
        if (activity != null) {
            // The activity reference is cleared before finish, so a second failure callback finds
            // it null and does not finish or reconfigure the view again.
            view.activity = null
            view.setExpandParentContainer(view.expandParent)
            activity.finish()
        }
    }

    /**
     * Stores the state read back by currentState; the mode does not change where it goes.
     */
    fun updateState(state: JSONObject?) {
        when (mode) {
            14 -> payload = state
            15 -> payload = state
            else -> payload = state
        }
    }

    // Reads the program association table and registers a reader for every new program map PID.
    override fun consume(data: ByteCursor) {
        // The first byte is the table id; anything other than 0 is ignored.
        if (data.readUnsignedByte() != 0) {
            return
        }
        // The top bit of the next byte must be set, otherwise the section is dropped without
        // reading any entries.
        if ((data.readUnsignedByte() and 0x80) == 0) {
            return
        }
        // Skips the remaining six header bytes, leaving the cursor on the first 4-byte program
        // entry.
        data.skipBytes(6)
        // Counts whole 4-byte entries left in the section; for example, 13 remaining bytes give 3
        // entries and the last byte is never read.
        val programCount = (data.limit - data.position) / 4
        repeat(programCount) {
            val bits = payload as BitReader
            // Copies one entry into the reader's array and rewinds it; the entry holds a 16-bit
            // program number, 3 skipped bits and a 13-bit PID.
            data.readBytes(0, 4, bits.data)
            bits.setPosition(0)
            val programNumber = (payload as BitReader).readBits(16)
            (payload as BitReader).skipBits(3)
            // Entries with program number 0 are skipped without registering any reader.
            if (programNumber == 0) {
                (payload as BitReader).skipBits(13)
            } else {
                val pid = (payload as BitReader).readBits(13)
                // A PID that already has a reader is not registered again, so pendingPrograms
                // counts only newly added program readers.
                if ((owner as StreamExtractor).readers.get(pid) == null) {
                    val extractor = owner as StreamExtractor
                    extractor.readers.put(pid, SectionBuffer(ProgramTableReader(extractor, pid)))
                    (owner as StreamExtractor).pendingPrograms++
                }
            }
        }
        val extractor = owner as StreamExtractor
        // Unless the extractor is in mode 2, the reader at PID 0 is removed after one table, so
        // later copies of this table are not parsed.
        if (extractor.mode != 2) {
            extractor.readers.remove(0)
        }
    }

    /**
     * Resets the scratch cursor over the shared empty array, dropping the bytes peeked by the last
     * searchForTimestamp call.
     */
    override fun onSeekFinished() {
        val buffer = owner as ByteCursor
        val empty = ByteUtils.EMPTY
        buffer.resetWith(empty.size, empty)
    }

    /**
     * Must run on the scheduler's worker thread after an upload has stored pendingRowIds; success
     * deletes the uploaded rows and may start the next upload, and failure puts the rows back in
     * the queue and schedules a retry.
     */
    override fun onUploadResult(appId: String?, responseCode: Int, error: Throwable?, response: ByteArray?, headers: Map<*, *>?) {
        val service = owner as MeasurementService
        service.scheduler().checkOnWorkerThread()
        service.checkInitialized()
        try {
            // A missing response body counts as empty, so the success log reports size 0.
            val body = response ?: ByteArray(0)
            val pending = service.pendingRowIds
            Checks.notNull(pending)
            // pendingRowIds is cleared before any outcome is handled, so the next upload starts
            // with its own list.
            service.pendingRowIds = null
            // Only 200 or 204 with no error counts as success; for example, 200 together with a
            // non-null error takes the failure path.
            if ((responseCode == 200 || responseCode == 204) && error == null) {
                try {
                    service.settings.lastUploadTime.set(System.currentTimeMillis())
                    // Resetting the failure time to 0 ends any retry delay from earlier failures.
                    service.settings.lastFailureTime.set(0L)
                    service.scheduleNextUpload()
                    service.log().verbose.logValues(responseCode, body.size, "Successful upload. Got network response. code, size")
                    val store = service.store
                    MeasurementService.checkReady(store)
                    store.beginTransaction()
                    try {
                        // Every row id is deleted inside one transaction, and each delete must
                        // remove exactly one row or it is turned into an SQLiteException.
                        for (rowId in pending as ArrayList<Long>) {
                            try {
                                val queueStore = service.store
                                MeasurementService.checkReady(queueStore)
                                val id: Long = rowId
                                queueStore.checkThread()
                                queueStore.checkReady()
                                val database = queueStore.openDatabase()
                                val args = arrayOf(id.toString())
                                try {
                                    if (database.delete("queue", "rowid=?", args) != 1) {
                                        throw SQLiteException("Deleted fewer rows from queue than expected")
                                    }
                                } catch (e: SQLiteException) {
                                    val log = (queueStore.runtime as MeasurementRuntime).log
                                    MeasurementRuntime.checkReady(log)
                                    log.error.logValue(e, "Failed to delete a bundle in a queue table")
                                    throw e
                                }
                            } catch (e: SQLiteException) {
                                // A failed delete is tolerated only for ids in retryRowIds; any
                                // other id rethrows, the transaction ends without being marked
                                // successful, and the outer catch disables uploads.
                                val retried = service.retryRowIds
                                if (retried == null || !retried.contains(rowId)) {
                                    throw e
                                }
                            }
                        }
                        val queueStore = service.store
                        MeasurementService.checkReady(queueStore)
                        queueStore.setTransactionSuccessful()
                    } finally {
                        val queueStore = service.store
                        MeasurementService.checkReady(queueStore)
                        queueStore.endTransaction()
                    }
                    service.retryRowIds = null
                    val network = service.network
                    MeasurementService.checkReady(network)
                    // With a connection and more queued bundles the next batch is uploaded at
                    // once; otherwise the scheduled time is cleared to -1 before the next upload
                    // is scheduled.
                    if (network.isConnected() && service.hasQueuedBundles()) {
                        service.uploadBundles()
                    } else {
                        service.scheduledUploadTime = -1L
                        service.scheduleNextUpload()
                    }
                    // A zero timestamp marks uploads as enabled again after an earlier database
                    // failure.
                    service.uploadDisabledAt = 0L
                    return
                } catch (e: SQLiteException) {
                    service.log().error.logValue(e, "Database error while trying to delete uploaded bundles")
                    // Records when uploads were disabled, on the elapsedRealtime clock, after
                    // deleting uploaded rows failed.
                    service.uploadDisabledAt = SystemClock.elapsedRealtime()
                    service.log().verbose.logValue(service.uploadDisabledAt, "Disable upload, time")
                    return
                }
            }
            service.log().verbose.logValues(responseCode, error, "Network upload failed. Will retry later. code, error")
            service.settings.lastFailureTime.set(System.currentTimeMillis())
            // Responses 503 and 429 also record a backoff start time, besides the failure time set
            // for every failed upload.
            if (responseCode == 503 || responseCode == 429) {
                service.settings.backoffStartTime.set(System.currentTimeMillis())
            }
            val store = service.store
            MeasurementService.checkReady(store)
            // The rows that were sent go back into the queue so a later upload retries them.
            store.requeue(pending)
            service.scheduleNextUpload()
        } finally {
            // Runs on every path, including the early returns above, so the uploading flag is
            // always cleared and onUploadFinished always runs.
            service.uploading = false
            service.onUploadFinished()
        }
    }

    /**
     * Queues an EmitTask with final argument 0, where dispatchRemoval passes 1; modes other than
     * 14 and 15 go to the third queue.
     */
    fun dispatchUpdate(state: JSONObject, ids: HashSet<*>, timestamp: Long) {
        when (mode) {
            14 -> (owner as CoreController).submitFirst(firstwalker.EmitTask(this, ids, state, timestamp, 0))
            15 -> (owner as CoreController).submitSecond(secondwalker.EmitTask(this, ids, state, timestamp, 0))
            else -> (owner as CoreController).submitThird(thirdwalker.EmitTask(this, ids, state, timestamp, 0))
        }
    }

    fun dispatchRemoval(state: JSONObject, ids: HashSet<*>, timestamp: Long) {
        when (mode) {
            14 -> (owner as CoreController).submitFirst(firstwalker.EmitTask(this, ids, state, timestamp, 1))
            15 -> (owner as CoreController).submitSecond(secondwalker.EmitTask(this, ids, state, timestamp, 1))
            else -> (owner as CoreController).submitThird(thirdwalker.EmitTask(this, ids, state, timestamp, 1))
        }
    }

    /**
     * Drops both slot references; any later method that casts them will throw.
     */
    fun clear() {
        payload = null
        owner = null
    }

    /**
     * Needs a FileStore in owner and a file name in payload; createNewFile returns false without
     * error if the marker already exists, and an IOException is logged rather than thrown.
     */
    fun createMarker() {
        try {
            val store = owner as FileStore
            val name = payload as String
            File(store.root as File, name).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + payload as String?, e)
        }
    }

    /**
     * Arguments are kept only when the class resolves, is an annotation class and has exactly one
     * constructor; otherwise the instance has no arguments. Arguments whose names match no
     * constructor parameter are dropped.
     */
    fun deserializeAnnotation(proto: AnnotationMessage, nameResolver: NameTable): AnnotationInstance {
        val classId = NameLookup.classIdentifier(nameResolver, proto.id)
        val annotationClass: ClassDecl = ClassLookup.findClass(payload as Module, classId, owner as CoreController)
        var arguments: Map<Identifier, Constant> = emptyMap()
        if (proto.arguments.size != 0 && !ErrorCheck.isError(annotationClass)) {
            if (DescriptorKinds.isKind(annotationClass, DeclKind.ANNOTATION_CLASS)) {
                // singleOrNull returns null when there are no constructors or more than one, which
                // leaves the argument map empty.
                val constructor = annotationClass.constructors().singleOrNull() as ConstructorDecl?
                if (constructor != null) {
                    val parameterByName = (constructor as ConstructorImpl).valueParameters()
                        .associateBy { (it as NamedImpl).name }
                    val resolved = ArrayList<Pair<Identifier, Constant>>()
                    for (item in proto.arguments) {
                        val argument = item as ArgumentMessage
                        val parameter = parameterByName[NameLookup.identifier(nameResolver, argument.nameId)] as ParameterDecl?
                        if (parameter != null) {
                            val name = NameLookup.identifier(nameResolver, argument.nameId)
                            val type = (parameter as VariableImpl).type()
                            val value = argument.value
                            val constant = resolveValue(type, value, nameResolver)
                            var result: Constant? = null
                            // A value whose decoded type does not fit the parameter becomes an
                            // ErrorConstant; for example, a STRING value for an Int parameter is
                            // kept with an error message instead of being dropped.
                            if (matchesExpectedType(constant, type, value)) {
                                result = constant
                            }
                            if (result == null) {
                                result = ErrorConstant("Unexpected argument value: actual type " + value.type + " != expected type " + type)
                            }
                            resolved.add(Pair(name, result))
                        }
                    }
                    // toMap keeps the last value when the same argument name appears twice.
                    arguments = resolved.toMap()
                }
            }
        }
        val defaultType = annotationClass.defaultType()
        val source: SourceRef = Sources.NONE
        return AnnotationInstance(defaultType, arguments, source)
    }

    override fun onAdClicked() {
        (payload as InReadAdBaseListener).onAdClicked()
    }

    override fun onAdCollapsedFromFullscreen() {
        (payload as InReadAdBaseListener).onAdCollapsedFromFullscreen()
    }

    override fun onAdError(i: Int, description: String) {
        (payload as InReadAdBaseListener).onAdError(i, description)
    }

    override fun onAdExpandedToFullscreen() {
        (payload as InReadAdBaseListener).onAdExpandedToFullscreen()
    }

    override fun onAdImpression() {
        (payload as InReadAdBaseListener).onAdImpression()
    }

    override fun onPlaybackPause() {
        TextBuilder.consume(owner)
    }

    override fun onPlaybackPlay() {
        TextBuilder.consume(owner)
    }

    fun deliver(update: Update) {
        update.prepare()
        val handler = payload
        if (handler as Handler? != null) {
            (handler as Handler).post(UpdateRunnable(this, update, 0))
        }
    }

    /**
     * With null settings nothing is sent and a warning is logged; otherwise the crash core is
     * prepared, cached reports are sent on the executor in payload, and the startup signal is set.
     * Both paths return a4_2.o(null).
     */
    override fun then(value: Any?): TaskImpl<Any?> {
        val task: TaskImpl<Any?>
        if ((value as SettingsData?) == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            task = a4_2.o(null)
        } else {
            CrashCore.prepare(((owner as Wrapper).inner as Holder).second as CrashCore)
            (((owner as Wrapper).inner as Holder).second as CrashCore).reporter.send(null, payload as Executor)
            (((owner as Wrapper).inner as Holder).second as CrashCore).startupSignal.trySet(null)
            task = a4_2.o(null)
        }
        return task
    }

    /**
     * For CLASS values the check fails only when the expected type is declared by a class other
     * than KClass. For ARRAY values it recurses through the elements, and an empty array matches.
     * Other kinds compare the constant's type in the module with the expected type.
     */
    fun matchesExpectedType(constant: Constant, expectedType: TypeRef, value: ValueMessage): Boolean {
        when (value.type) {
            ValueKind.CLASS -> {
                val classifier = expectedType.typeConstructor().declaration()
                val classDecl = classifier as? ClassDecl
                if (classDecl != null) {
                    if (!BuiltInTypes.isSameClass(classDecl, KnownNames.KCLASS)) {
                        return false
                    }
                }
            }
            ValueKind.ARRAY -> {
                // check throws IllegalStateException when the decoded array is not an
                // ArrayConstant or its length differs from the serialized one.
                check(constant is ArrayConstant && (constant.value as List<*>).size == value.arrayElements.size) {
                    "Deserialized ArrayValue should have the same number of elements as the original array value: $constant"
                }
                val elementType = (payload as Module).builtIns().arrayElementType(expectedType)
                val elements = (constant as ArrayConstant).value as List<*>
                return elements.indices.all { index ->
                    val element = elements[index] as Constant
                    val elementValue = value.arrayElements[index] as ValueMessage
                    matchesExpectedType(element, elementType, elementValue)
                }
            }
            else -> return constant.typeIn(payload as Module) == expectedType
        }
        return true
    }

    /**
     * Needs an instance from acquire, with the lock in owner and the channel in payload; an
     * IOException is logged and ignored.
     */
    fun release() {
        try {
            (owner as FileLock).release()
            (payload as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * Integer kinds are read from the 64-bit intValue and narrowed to the declared width; for
     * example, a BYTE with intValue 300 becomes 300.toByte(), which is 44. The unsigned flag turns
     * byte, short, int and long values into UnsignedConstant. Unknown kinds throw
     * IllegalStateException.
     */
    fun resolveValue(expectedType: TypeRef, value: ValueMessage, nameResolver: NameTable): Constant {
        val unsigned = MetadataFlags.UNSIGNED.get(value.flags)
        val result: Constant = when (value.type) {
            ValueKind.BYTE -> {
                val number = value.intValue.toInt().toByte()
                if (unsigned) UnsignedConstant(number) else ByteConstant(number)
            }
            ValueKind.CHAR -> {
                val character = value.intValue.toInt().toChar()
                CharConstant(character)
            }
            ValueKind.SHORT -> {
                val number = value.intValue.toInt().toShort()
                if (unsigned) UnsignedConstant(number) else ShortConstant(number)
            }
            ValueKind.INT -> {
                val number = value.intValue.toInt()
                if (unsigned) UnsignedConstant(number) else IntConstant(number)
            }
            ValueKind.LONG -> {
                val number = value.intValue
                if (unsigned) UnsignedConstant(number) else LongConstant(number)
            }
            ValueKind.FLOAT -> {
                val number = value.floatValue
                PrimitiveConstant(number)
            }
            ValueKind.DOUBLE -> {
                val number = value.doubleValue
                PrimitiveConstant(number)
            }
            ValueKind.BOOLEAN -> {
                // Any nonzero intValue is true.
                val flag = value.intValue != 0L
                PrimitiveConstant(flag)
            }
            ValueKind.STRING -> {
                // The string is stored as an index into the name table.
                val string = nameResolver.getString(value.stringValue)
                StringConstant(string)
            }
            ValueKind.CLASS -> {
                val classId = NameLookup.classIdentifier(nameResolver, value.classId)
                val dimensions = value.arrayDimensionCount
                ClassConstant(classId, dimensions)
            }
            ValueKind.ENUM -> {
                val classId = NameLookup.classIdentifier(nameResolver, value.classId)
                val entryName = NameLookup.identifier(nameResolver, value.enumValueId)
                EnumConstant(classId, entryName)
            }
            ValueKind.ANNOTATION -> {
                val annotation = value.annotation
                // Nested annotation values recurse through deserializeAnnotation with the same
                // name table.
                val instance = deserializeAnnotation(annotation, nameResolver)
                AnnotationConstant(instance)
            }
            ValueKind.ARRAY -> {
                val elements = ArrayList<Constant>(value.arrayElements.size)
                for (item in value.arrayElements) {
                    // Each element is resolved against the built-in Any type; the array constant
                    // itself carries the expected array type.
                    val anyType = (payload as Module).builtIns().anyType()
                    elements.add(resolveValue(anyType, item as ValueMessage, nameResolver))
                }
                TypedArrayConstant(elements, expectedType)
            }
            else -> error("Unsupported annotation argument type: " + value.type + " (expected " + expectedType + ")")
        }
        return result
    }

    override fun toString(): String {
        return when (mode) {
            // Only mode 6 instances print their two lists; all others use the default Object
            // format.
            6 -> String.format("SplitInstallRequest{modulesNames=%s,languages=%s}", payload as List<*>?, owner as List<*>?)
            else -> super.toString()
        }
    }

    /**
     * Caches the result per minimum version, using -1 as the cache-miss marker. For example, with
     * cache {5: 0} and minimum 3 the result is 0 without calling the checker. With cache {5: 2}
     * the checker is asked, and its answer is stored under 3.
     */
    fun getAvailability(context: Context, client: ApiClient): Int {
        Checks.notNull(context)
        Checks.notNull(client)
        val minVersion = client.minVersion()
        var result = (payload as SparseIntArray).get(minVersion, -1)
        if (result == -1) {
            result = 0
            var i = 0
            // A newer cached version that was available also satisfies this one.
            while (true) {
                if (i >= (payload as SparseIntArray).size()) {
                    result = -1
                    break
                }
                val key = (payload as SparseIntArray).keyAt(i)
                if (key > minVersion && (payload as SparseIntArray).get(key) == 0) {
                    break
                }
                i++
            }
            if (result == -1) {
                result = (owner as AvailabilityChecker).checkAvailability(context, minVersion)
            }
            (payload as SparseIntArray).put(minVersion, result)
            return result
        }
        return result
    }

    /**
     * Runs each rule in payload in ascending key order on the wrapped event, after cloning
     * event.current as a snapshot. Then it runs the follow-ups in owner in the same order.
     */
    fun evaluate(interpreter: CoreController, event: EventHolder) {
        val wrapper = j5_2(event)
        val rules = payload as TreeMap<Int, Any?>
        for (key in rules.keys) {
            val snapshot = (event.current as com.google.android.gms.internal.measurement.b).clone()
            val result = ((payload as TreeMap<Int, Any?>)[key] as com.google.android.gms.internal.measurement.m_2)
                .c(interpreter, Collections.singletonList(wrapper))
            val code = if (result is com.google.android.gms.internal.measurement.g_2) {
                NumberConversions.doubleToInt(result.g0())
            } else {
                -1
            }
            // A numeric result other than 2 keeps the rule's changes. A result of 2, or a
            // non-numeric result (code -1), restores the snapshot taken before that rule.
            if (code != 2 && code != -1) {
                continue
            }
            event.current = snapshot
        }
        val followUps = owner as TreeMap<Int, Any?>
        for (key in followUps.keys) {
            val result = ((owner as TreeMap<Int, Any?>)[key] as com.google.android.gms.internal.measurement.m_2)
                .c(interpreter, Collections.singletonList(wrapper))
            if (result is com.google.android.gms.internal.measurement.g_2) {
                NumberConversions.doubleToInt(result.g0())
            }
        }
    }

    /**
     * Requires the error-code map in owner; it is replaced by an unmodifiable view, so the
     * returned outcome and this object share a read-only map. payload may be null.
     */
    fun build(): InstallOutcome {
        val errorCodes = owner as Map<*, *>?
            ?: throw IllegalStateException("Property \"splitInstallErrorCodeByModule\" has not been set")
        val map = Collections.unmodifiableMap(errorCodes)
            ?: throw NullPointerException("Null splitInstallErrorCodeByModule")
        owner = map
        return InstallOutcome(payload as Int?, owner as Map<*, *>)
    }

    override fun onLoadUrl(url: String) {
        (owner as WebView).loadUrl(url)
    }

    // Scans MPEG program stream packs for the one whose clock reference is closest to the target.
    @Throws(
        EOFException::class,
        InterruptedIOException::class,
        AssetDataSource.AssetDataSourceException::class,
        ContentDataSource.ContentDataSourceException::class,
        FileDataSource.FileDataSourceException::class,
        HttpDataSource.HttpDataSourceException::class,
        RawResourceDataSource.RawResourceDataSourceException::class,
        UdpDataSource.UdpDataSourceException::class
    )
    /**
     * Peeks a window from the current position without consuming input and walks the packs in it.
     * It returns un1(-1, ...) when the target is before the first clock reference, and un1.b with
     * an absolute offset when the target is near or passed. Otherwise it returns un1(-2, ...) with
     * the last clock reference and the end of the last pack scanned.
     */
    override fun searchForTimestamp(input: InputSource, targetTimestamp: Long): un1 {
        val position = input.getPosition()
        // The window is at most 20000 bytes and never runs past the input; for example, at
        // position 990000 of a 1000000-byte input it is 10000 bytes.
        val length = Math.min(20000L, input.length() - position).toInt()
        (owner as ByteCursor).reset(length)
        input.peekFully(0, length, (owner as ByteCursor).data)
        val buffer = owner as ByteCursor
        var lastPackEnd = -1
        var lastScrPosition = -1
        var lastScr = TIME_UNSET
        while (true) {
            val limit = buffer.limit
            val start = buffer.position
            if (limit - start < 4) {
                // When no earlier clock reference was found, un1.f is returned.
                return if (lastScr != TIME_UNSET) un1(-2, lastScr, position + lastPackEnd) else un1.f
            }
            // 442 is the pack start code
            if (IntReader.peekInt(start, buffer.data) != 442) {
                // Without a pack start code the scan moves on one byte at a time to resynchronize.
                buffer.skipBytes(1)
                continue
            }
            buffer.skipBytes(4)
            // readScr returns TIME_UNSET when no clock reference can be read; the pack is still
            // skipped so the scan can go on.
            val scr = PackHeaders.readScr(buffer)
            if (scr != TIME_UNSET) {
                val adjusted = (payload as TimestampCorrector).adjust(scr)
                // If no earlier clock reference exists, the window start is returned with this
                // one; otherwise the result points at the previous clock reference.
                if (adjusted > targetTimestamp) {
                    return if (lastScr == TIME_UNSET) un1(-1, adjusted, position) else un1.b(position + lastScrPosition)
                }
                // A clock reference less than 100000 units below the target is close enough; for
                // example, with target 500000, 450000 returns here, while 350000 is recorded and
                // scanning goes on.
                if (100000L + adjusted > targetTimestamp) {
                    return un1.b(position + buffer.position)
                }
                lastScrPosition = buffer.position
                lastScr = adjusted
            }
            // packEnd is the window limit, so any truncated header below ends the scan of this
            // window.
            val packEnd = buffer.limit
            run {
                if (packEnd - buffer.position < 10) {
                    buffer.setPosition(packEnd)
                    return@run
                }
                // Skips nine header bytes; the low three bits of the next byte give the stuffing
                // length.
                buffer.skipBytes(9)
                val stuffingLength = buffer.readUnsignedByte() and 7
                if (buffer.limit - buffer.position < stuffingLength) {
                    buffer.setPosition(packEnd)
                    return@run
                }
                buffer.skipBytes(stuffingLength)
                val headerLimit = buffer.limit
                val headerStart = buffer.position
                if (headerLimit - headerStart < 4) {
                    buffer.setPosition(packEnd)
                    return@run
                }
                // 443 is the system header start code
                if (IntReader.peekInt(headerStart, buffer.data) == 443) {
                    buffer.skipBytes(4)
                    // The system header carries a 16-bit length of the bytes that follow it.
                    val headerLength = buffer.readUnsignedShort()
                    if (buffer.limit - buffer.position < headerLength) {
                        buffer.setPosition(packEnd)
                        return@run
                    }
                    buffer.skipBytes(headerLength)
                }
                while (true) {
                    val packetLimit = buffer.limit
                    val packetStart = buffer.position
                    if (packetLimit - packetStart < 4) {
                        break
                    }
                    val startCode = IntReader.peekInt(packetStart, buffer.data)
                    // Packets continue while the next four bytes start with the 0x000001 prefix
                    // and are neither a pack start code nor 441.
                    if (startCode == 442 || startCode == 441 || (startCode ushr 8) != 1) {
                        break
                    }
                    buffer.skipBytes(4)
                    if (buffer.limit - buffer.position < 2) {
                        buffer.setPosition(packEnd)
                        break
                    }
                    val packetLength = buffer.readUnsignedShort()
                    // The jump is clamped to the window limit, so a packet running past the window
                    // ends this pack's scan at the limit.
                    buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength))
                }
            }
            // Records where this pack ended, which the end-of-window result reports.
            lastPackEnd = buffer.position
        }
    }

    /**
     * Finishes the browser activity only when rn1.c returns true for the URL and the application
     * context.
     */
    override fun onExternalUrl(url: String) {
        val applicationContext = (payload as BrowserScreen).activity.applicationContext
        if (rn1.c(applicationContext, url)) {
            (payload as BrowserScreen).activity.finish()
        }
    }

    /**
     * Launches ElementLoadedJob on the listener's coroutine scope while holding the manager's
     * lock; with no listener nothing happens.
     */
    override fun onElementLoaded(element: AdElement) {
        synchronized((owner as InterstitialView).manager) {
            val view = owner as InterstitialView
            if (view.manager.listener != null) {
                val listener = view.manager.listener
                val manager = view.manager
                val forwarder = listener as AdEventForwarder
                val job = ElementLoadedJob(forwarder)
                forwarder.coroutineScope.launch(block = job)
            }
            return
        }
    }

    companion object {
        /**
         * Marks a missing clock reference; the value is Long.MIN_VALUE + 1.
         */
        private const val TIME_UNSET = -9223372036854775807L

        /**
         * Opens or creates the lock file in the app's files directory and blocks until it holds an
         * exclusive lock. It returns a mode 13 instance with the channel in payload and the lock
         * in owner for release. IOException, Error and OverlappingFileLockException are logged,
         * whatever was opened is freed, and null is returned; other throwables are rethrown.
         */
        @JvmStatic
        fun acquire(context: Context): SessionController? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                val opened = RandomAccessFile(file, "rw").channel
                channel = opened
                // FileChannel.lock blocks until the lock is free; it throws
                // OverlappingFileLockException if this process already holds an overlapping lock
                // on the file.
                lock = opened.lock()
                return SessionController(channel, lock, 13)
            } catch (e: Throwable) {
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) {
                    throw e
                }
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
                if (lock != null) {
                    try {
                        lock.release()
                    } catch (ignored: IOException) {
                    }
                }
                if (channel != null) {
                    try {
                        channel.close()
                    } catch (ignored: IOException) {
                    }
                }
                return null
            }
        }
    }
}
