/*
 * Bundles many unrelated behaviours in one class: an integer type tag, set by whichever
 * constructor runs, decides what the two untyped slots first and second hold, and so which
 * interface methods can run without a ClassCastException. obtainBitmap and putBitmap expect a
 * KeyPool and a q3_2 (type 7), releaseLock expects a map and a LockPool (type 8), and readStream
 * expects a TimeAdjuster and a ByteReader (type 19). parsePackets expects a BitArray and an
 * OptInResetState (type 20), and decodeStream switches between a ByteBuffer and a descriptor
 * rewinder on type 4. Callers must pair each instance only with the methods that match how it was
 * built, because the slots are public, mutable and shared by every method.
 */
package app.media

import adservices.ServiceRegistry
import adutil.ActionDeniedMarker
import adutil.AdLogger
import adutil.ConsentRevokedState
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Handler
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.util.Log

import androidx.collection.ArrayMap

import audio.AudioListener
import audioevents.AudioEventTask
import background.BackgroundExecutor
import background.DidomiManager
import billing.BaseActivity
import billing.BillingTask
import billing.UpdateListener
import bits.ByteOps
import callbacks.Callback

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.google.android.gms.internal.ads.br
import data.parcel.ParcelHelpers
import com.google.android.gms.internal.ads.un1
import com.google.android.gms.internal.ads.v4_2
import com.google.android.gms.internal.ads.zzall
import com.google.android.gms.internal.measurement.q3_2

import core.Provider
import decoder.DecoderStats
import decoding.ArticleQueryCallable
import com.bumptech.glide.load.engine.Resource
import extractor.BitArray
import extractor.DefaultDispatcher
import extractor.InputSource
import extractor.TimestampSearcher
import ipc.MessengerCompat

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.FutureTask
import java.util.concurrent.atomic.AtomicReference

import load.AuthContext
import load.BlockConditionManager
import load.FavoriteDao
import load.HeaderParser
import load.LockPool
import locks.KeyLock
import manifest.CopyableManifest
import media.ByteReader
import media.MediaUtil
import media.TimeAdjuster
import parsing.ExpandUtils
import parsing.SourceInputStream
import playlist.MediaPlaylist
import playlist.MultivariantPlaylist
import playlist.ParserFactory
import pool.ArticlePagerBinding
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import pool.BitmapStrategy
import pool.ByteArrayPool
import pool.KeyPool
import remote.RemoteObject
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import glide4.DrawableResource
import resource.PooledInputStream
import tasks.LoadTask
import transport.AdListener
import transport.IdGenerator
import transport.OptInResetState
import transport.SectionReader
import transport.TimestampReader
import transport.UpdateFavoritesUseCase
import utils.BitmapUtils
import utils.ByteBuffers
import glide4.MultiClassKey as ClassKey

/**
 * Implements all the listed interfaces at once; each override casts first or second to what its
 * constructor stored, so calling an override on an instance built for another type fails at the
 * cast.
 */
class ImageHolder() : FavoriteDao, BitmapStrategy, AuthContext, TimestampSearcher,
    SectionReader, ExpandUtils, ParserFactory,
    v4_2, br, Callback {
    // Selects which of the combined behaviours this instance provides and how first/second are used
    @JvmField
    var type = 1

    /**
     * Primary untyped slot; its runtime type depends on type, for example a KeyPool for type 7, a
     * Context for type 3 or a TimeAdjuster for type 19.
     */
    @JvmField
    var first: Any? = null

    /**
     * Secondary slot, paired with first; putEntries synchronizes on the object stored here and
     * several overrides mutate it.
     */
    @JvmField
    var second: Any? = null

    /**
     * Builds the default slot pair for a bare type code: 7, 8, 11 and 15 get dedicated objects,
     * 13, 14 and 16 leave both slots null, and any other code falls back to two HashMaps.
     */
    constructor(type: Int) : this() {
        this.type = type
        when (type) {
            7 -> {
                first = KeyPool(0)
                second = q3_2(7)
            }

            8 -> {
                first = HashMap<Any, Any>()
                second = LockPool(1)
            }

            11 -> {
                first = AtomicReference<Any>()
                second = ArrayMap<Any, Any>()
            }

            13 -> {
            }

            14 -> {
            }

            15 -> {
                first = ""
                second = ArrayList<Any>()
            }

            16 -> {
            }

            else -> {
                first = HashMap<Any, Any>()
                second = HashMap<Any, Any>()
            }
        }
    }

    /**
     * Stores the caller's objects as given; createCopy and createDecoder use it with type 21 to
     * pair a ParserFactory result with a list.
     */
    constructor(type: Int, first: Any?, second: Any?) : this() {
        this.type = type
        this.first = first
        this.second = second
    }

    /**
     * Accepts two binder descriptors: the platform IMessenger fills first with a Messenger, the
     * compat descriptor fills second with a MessengerCompat, and exactly one slot is non-null
     * afterwards. Any other descriptor, null included, is logged and raised as RemoteException.
     */
    constructor(binder: IBinder) : this() {
        type = 29
        val interfaceDescriptor = binder.interfaceDescriptor
        if ("android.os.IMessenger" == interfaceDescriptor) {
            first = Messenger(binder)
            second = null
        } else {
            if ("com.google.android.gms.iid.IMessengerCompat" != interfaceDescriptor) {
                Log.w("MessengerIpcClient", "Invalid interface descriptor: $interfaceDescriptor")
                throw RemoteException()
            }
            second = MessengerCompat(binder)
            first = null
        }
    }

    /**
     * Type 25 keeps a URL and a marker; g logs that URL and resolves the marker.
     */
    constructor(url: String?, marker: ActionDeniedMarker?) : this() {
        type = 25
        first = url
        second = marker
    }

    /**
     * Note the swapped order: the list goes into first and the task into second.
     */
    constructor(task: BillingTask?, list: ArrayList<*>?) : this() {
        type = 2
        first = list
        second = task
    }

    /**
     * Reads the remote name once here; a RemoteException is logged and leaves first null, so
     * toString for type 24 then returns the text null.
     */
    constructor(remote: RemoteObject) : this() {
        type = 24
        second = remote
        var name: String?
        try {
            name = remote.readName()
        } catch (e: RemoteException) {
            AdLogger.logException("", e)
            name = null
        }
        first = name
    }

    /**
     * BaseActivity receives this instance together with the listener; unregisterReceiver later
     * reads the Context in first and the receiver in second.
     */
    constructor(context: Context?, listener: UpdateListener?) : this() {
        type = 3
        first = context
        second = BaseActivity(this, listener)
    }

    /**
     * Type 0 keeps a Provider and nothing else; getInstance builds the singleton through this
     * constructor.
     */
    constructor(provider: Provider?) : this() {
        type = 0
        this.second = null
        this.first = provider
    }

    /**
     * Starts a LoadTask on the background executor at once with this instance and the manager;
     * second holds a latch with a count of one and first stays null here.
     */
    constructor(manager: DidomiManager?) : this() {
        type = 12
        second = CountDownLatch(1)
        BackgroundExecutor.get().execute(FutureTask(LoadTask(0, this, manager)))
    }

    /**
     * The Int argument is ignored; this delegates to the single-argument constructor, which
     * already sets type 19.
     */
    constructor(adjuster: TimeAdjuster?, i: Int) : this(adjuster) {
        type = 19
    }

    /**
     * Type 19 pairs the TimeAdjuster with a fresh ByteReader that readStream fills and clearBuffer
     * empties.
     */
    constructor(adjuster: TimeAdjuster?) : this() {
        type = 19
        first = adjuster
        second = ByteReader()
    }

    /**
     * Type 17 keeps a Handler and an AudioListener; postResult posts through that handler.
     */
    constructor(handler: Handler?, listener: AudioListener?) : this() {
        type = 17
        first = handler
        second = listener
    }

    /**
     * The BitArray wraps a 4-byte array that parsePackets refills for each 4-byte entry.
     */
    constructor(state: OptInResetState?) : this() {
        type = 20
        second = state
        first = BitArray(ByteArray(4), 2)
    }

    /**
     * Launches ConsentRevokedState with first as the Context, second as the channel string and the
     * given URL, and returns true unconditionally.
     */
    override fun e(url: String): Boolean {
        val context = first as Context
        val channel = second as String

        val shared = ConsentRevokedState.shared
        val consentState = ServiceRegistry.current.consentState
        ConsentRevokedState.launch(context, channel, url)
        return true
    }

    /**
     * Takes a reusable key object from the KeyPool, fills it with the requested width, height and
     * config, passes it to second's h, and casts the result to a nullable Bitmap.
     */
    override fun obtainBitmap(width: Int, height: Int, config: Bitmap.Config?): Bitmap? {
        val dimensions = (first as KeyPool).obtain() as ArticlePagerBinding
        dimensions.width = width
        dimensions.height = height
        dimensions.config = config
        val bitmapPool = second as q3_2
        return bitmapPool.h(dimensions) as Bitmap?
    }

    /**
     * Delegates loading to the ExpandUtils in first; when second holds a non-empty list, the
     * result is a copy of the loaded manifest built with that list, otherwise the manifest is
     * returned as loaded.
     */
    @Throws(IOException::class)
    override fun loadFromUri(uri: Uri, stream: SourceInputStream): Any? {
        val fontManifest = (first as ExpandUtils).loadFromUri(uri, stream) as CopyableManifest?
        if (second != null) {
            val list = second as List<*>
            if (!list.isEmpty()) {
                return fontManifest!!.copy(second as List<*>)
            }
        }
        return fontManifest
    }

    /**
     * Forwards to the AuthContext in second, which must be set for this type.
     */
    override fun getLimit(options: BlockConditionManager): Int {
        return (second as AuthContext).getLimit(options)
    }

    /**
     * Builds the key from the bitmap's own width, height and config, so it carries the same field
     * values as a key that obtainBitmap fills with those three values, then hands the key and the
     * bitmap to second's q.
     */
    override fun putBitmap(bitmap: Bitmap) {
        val dimensions = first as KeyPool
        val width = bitmap.width
        val height = bitmap.height
        val config = bitmap.config

        val key = dimensions.obtain() as ArticlePagerBinding
        key.width = width
        key.height = height
        key.config = config
        (second as q3_2).q(key, bitmap)
    }

    /**
     * For example, 100, 50 and ARGB_8888 give the text [100x50], ARGB_8888.
     */
    override fun getKey(width: Int, height: Int, config: Bitmap.Config?): String {
        return describeBitmap(width, height, config)
    }

    /**
     * The new type-21 wrapper gets a copy of the wrapped factory but the same list object, so both
     * instances share that list.
     */
    override fun createCopy(): ExpandUtils {
        return ImageHolder(21, (first as ParserFactory).createCopy(), second as List<*>?)
    }

    /**
     * Wraps the decoder built by the factory in first, again sharing the list in second with the
     * new instance.
     */
    override fun createDecoder(playlist: MultivariantPlaylist, previous: MediaPlaylist): ExpandUtils {
        return ImageHolder(21, (first as ParserFactory).createDecoder(playlist, previous), second as List<*>?)
    }

    override fun getBitmapSize(bitmap: Bitmap): Int {
        return BitmapUtils.getByteSize(bitmap)
    }

    override fun getBitmapKey(bitmap: Bitmap): String? {
        return describeBitmap(bitmap.width, bitmap.height, bitmap.config)
    }

    /**
     * The resource must hold a BitmapDrawable or the cast throws; its bitmap is rewrapped as a
     * BitmapResource backed by the pool in first and written by the AuthContext in second.
     */
    override fun writeToFile(data: Any, file: File, options: BlockConditionManager): Boolean {
        val resource = data as Resource<*>
        val drawable = resource.get() as BitmapDrawable
        return (second as AuthContext).writeToFile(
            BitmapResource(drawable.bitmap, first as BitmapPool),
            file,
            options
        )
    }

    /**
     * Drops both references; most overrides cast a slot to a non-null type and will throw after
     * this.
     */
    fun reset() {
        first = null
        second = null
    }

    /**
     * Updates the stats before posting, so the posted task sees the updated values; with no
     * handler the update still happens but nothing is posted.
     */
    fun postResult(stats: DecoderStats) {
        stats.update()
        val handler = first as Handler?
        if (handler != null) {
            handler.post(AudioEventTask(this, stats, 0))
        }
    }

    override fun removeLast(): Bitmap? {
        return (second as q3_2).r() as Bitmap?
    }

    /**
     * Type 7 prints the wrapped object, type 22 joins the two strings with a comma, type 24 prints
     * the name read at construction, and every other type uses the default form.
     */
    override fun toString(): String {
        return when (type) {
            7 -> "AttributeStrategy:\n  " + (second as q3_2?)
            22 -> {
                val head = first as String?
                val tail = second as String?
                val capacity = ParcelHelpers.printedLength(tail, ParcelHelpers.printedLength(head, 2))
                val sb = StringBuilder(capacity)
                sb.append(head)
                sb.append(", ")
                sb.append(tail)
                sb.toString()
            }

            24 -> (first as String?).toString()
            else -> super.toString()
        }
    }

    /**
     * Stores the list under a key made of the three classes while holding the map's own monitor,
     * so concurrent writers are serialized; a null list is stored as a null value and does not
     * remove the key.
     */
    fun putEntries(dataClass: Class<*>, resourceClass: Class<*>, targetClass: Class<*>, list: List<*>?) {
        synchronized(second as ArrayMap<*, *>) {
            (second as ArrayMap<Any, Any?>)[ClassKey(dataClass, resourceClass, targetClass)] = list
        }
    }

    /**
     * Decrements the waiter count of the KeyLock for this key while holding this instance's
     * monitor; at zero, the map entry is removed and the lock recycled to the LockPool in second.
     * Example: a count of 2 becomes 1 and the entry stays; a count of 1 becomes 0 and the entry
     * goes. A missing key throws NullPointerException, and a count below 1 throws
     * IllegalStateException.
     */
    fun releaseLock(s: String) {
        val lock: KeyLock
        synchronized(this) {
            val entry = (first as Map<*, *>)[s]!!
            lock = entry as KeyLock
            val count = lock.interestedThreads
            if (count >= 1) {
                lock.interestedThreads = count - 1
                if (lock.interestedThreads == 0) {
                    val removedEntry = (first as MutableMap<String, Any?>).remove(s)
                    val removed = removedEntry as KeyLock
                    // Guards that the object removed from the map is the same one whose count was
                    // just decremented.
                    if (removed != lock) {
                        throw IllegalStateException(
                            "Removed the wrong lock, expected to remove: " + lock + ", but actually removed: " + removed + ", safeKey: " + s
                        )
                    }
                    (second as LockPool).recycle(removed)
                }
            } else {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " + s + ", interestedThreads: " + lock.interestedThreads
                )
            }
        }
        // Unlocks only after leaving the synchronized block, so the instance monitor is not held
        // while the lock is released.
        lock.lock.unlock()
    }

    companion object {
        /**
         * Singleton slot that getInstance fills on first use.
         */
        @JvmField
        var instance: ImageHolder? = null

        @JvmStatic
        fun describeBitmap(width: Int, height: Int, config: Bitmap.Config?): String {
            val sb = StringBuilder("[")
            sb.append(width)
            sb.append("x")
            sb.append(height)
            sb.append("], ")
            sb.append(config)
            return sb.toString()
        }

        /**
         * Decodes through ImageDecoder with a listener built from the target size and options; any
         * result other than an AnimatedImageDrawable, such as a still BitmapDrawable, raises
         * IOException.
         */
        @Throws(IOException::class)
        @JvmStatic
        fun decodeAnimated(
            source: ImageDecoder.Source,
            width: Int,
            height: Int,
            options: BlockConditionManager
        ): DrawableResource {
            val listener = ArticleQueryCallable(width, height, options)
            val drawable = ImageDecoder.decodeDrawable(source, listener)
            if (drawable is AnimatedImageDrawable) {
                return DrawableResource(drawable, 2)
            }
            throw IOException("Received unexpected drawable type for animated image, failing: $drawable")
        }

        /**
         * Synchronized on the companion so that concurrent first calls create only one instance,
         * which wraps Provider.current() as it is at that moment.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): ImageHolder {
            if (instance == null) {
                val provider = Provider.current()
                instance = ImageHolder(provider)
            }
            return instance!!
        }
    }

    /**
     * Logs the URL held in first together with the error text, then resolves the marker in second
     * with null.
     */
    override fun g(error: zzall) {
        AdLogger.log("Failed to load URL: " + (first as String?) + "\n" + error.toString())
        (second as ActionDeniedMarker).resolve(null)
    }

    /**
     * Peeks at most 20000 bytes from the current position without consuming them and scans for the
     * 4-byte code 442, reading a timestamp after each one and adjusting it with the TimeAdjuster
     * in first. The first adjusted value past targetTimestamp, or within 100000 below it, ends the
     * scan. If the window runs out first, the last timestamp seen is returned with the end
     * position of the last skipped pack, or un1.e if none was found.
     */
    @Throws(IOException::class)
    override fun readStream(input: InputSource, targetTimestamp: Long): un1 {
        val startPosition = input.position
        // Example: with 50000 bytes left the window is 20000; with 300 bytes left it is 300.
        val inputLength = Math.min(20000L, input.length - startPosition).toInt()
        (second as ByteReader).reset(inputLength)
        input.peek(0, inputLength, (second as ByteReader).data)
        val buffer = second as ByteReader
        var lastEndPosition = -1
        var lastScrPosition = -1
        // Marks "no timestamp yet"; readScr results equal to it are ignored, and it decides which
        // result form is returned.
        var lastScrValue: Long = -9223372036854775807L
        while (true) {
            val limit = buffer.limit
            val position = buffer.position
            if (limit - position < 4) {
                return if (lastScrValue != -9223372036854775807L) un1(
                    -2,
                    lastScrValue,
                    startPosition + lastEndPosition
                ) else un1.e
            }
            // Slides forward one byte at a time until the four bytes at position read as 442.
            if (ByteOps.readInt(position, buffer.data) != 442) {
                buffer.skip(1)
                continue
            }
            buffer.skip(4)
            val scrValue: Long = TimestampReader.readScr(buffer)
            if (scrValue != -9223372036854775807L) {
                val adjustedScrValue = (first as TimeAdjuster).adjust(scrValue)
                // On overshoot with no earlier timestamp, the result carries -1, the adjusted
                // value and the window start; otherwise it points back at the position recorded
                // for the previous timestamp.
                if (adjustedScrValue > targetTimestamp) {
                    return if (lastScrValue == -9223372036854775807L) {
                        un1(-1, adjustedScrValue, startPosition)
                    } else un1.a(startPosition + lastScrPosition)
                }
                // Example: for a target of 1000000 and an adjusted value of 950000, 1050000
                // exceeds the target, so the current position is close enough and is returned
                // directly.
                if (100000L + adjustedScrValue > targetTimestamp) {
                    return un1.a(startPosition + buffer.position)
                }
                lastScrPosition = buffer.position
                lastScrValue = adjustedScrValue
            }

            // Skips the rest of the pack: header, stuffing, optional system header and the following packets
            val packLimit = buffer.limit
            run skipPack@{
                // Fewer than 10 bytes cannot hold the fixed part, so the scan jumps to the end of
                // the window.
                if (packLimit - buffer.position < 10) {
                    buffer.setPosition(packLimit)
                } else {
                    buffer.skip(9)
                    // Only the low three bits count, so between 0 and 7 stuffing bytes are
                    // skipped.
                    val stuffingLength = buffer.readUnsignedByte() and 7
                    if (buffer.limit - buffer.position < stuffingLength) {
                        buffer.setPosition(packLimit)
                    } else {
                        buffer.skip(stuffingLength)
                        if (buffer.limit - buffer.position >= 4) {
                            // An optional header with code 443 carries its own 2-byte length and
                            // is skipped whole; if that length runs past the window, the scan
                            // jumps to the limit.
                            if (ByteOps.readInt(buffer.position, buffer.data) == 443) {
                                buffer.skip(4)
                                val headerLength = buffer.readUnsignedShort()
                                if (buffer.limit - buffer.position < headerLength) {
                                    buffer.setPosition(packLimit)
                                    return@skipPack
                                }
                                buffer.skip(headerLength)
                            }
                            while (true) {
                                if (buffer.limit - buffer.position < 4) {
                                    break
                                }
                                val startCode = ByteOps.readInt(buffer.position, buffer.data)
                                // Stops at the next 442, at 441, or at any word whose first three
                                // bytes are not 0, 0, 1.
                                if (startCode == 442 || startCode == 441 || startCode ushr 8 != 1) {
                                    break
                                }
                                buffer.skip(4)
                                if (buffer.limit - buffer.position < 2) {
                                    buffer.setPosition(packLimit)
                                    break
                                }
                                val packetLength = buffer.readUnsignedShort()
                                // Clamps to the window limit so that a length running past the
                                // peeked bytes stops at the end of the data.
                                buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength))
                            }
                        } else {
                            buffer.setPosition(packLimit)
                        }
                    }
                }
            }
            // Records where this pack ended, which becomes the position reported if the window
            // runs out.
            lastEndPosition = buffer.position
        }
    }

    /**
     * Needs a leading 0 byte and a second byte with its high bit set; it then skips 6 bytes and
     * treats the rest as 4-byte entries, any trailing partial entry being ignored. Example: 14
     * bytes left give 3 entries.
     */
    override fun parsePackets(packet: ByteReader) {
        if (packet.readUnsignedByte() == 0) {
            if ((packet.readUnsignedByte() and 0x80) != 0) {
                packet.skip(6)
                val entryCount = (packet.limit - packet.position) / 4

                for (i in 0 until entryCount) {
                    val bitArray = first as BitArray
                    // Copies the entry into the BitArray's backing array and rewinds it, so the
                    // bit reads below see only this entry.
                    packet.readBytes(0, 4, bitArray.data)
                    bitArray.setBitPosition(0)
                    // Each 32-bit entry splits into a 16-bit field, 3 skipped bits and a 13-bit
                    // field; a zero first field skips the rest, and any other value registers a
                    // reader keyed by the 13-bit field unless one already exists.
                    val bit1 = (first as BitArray).readBits(16)
                    (first as BitArray).skipBits(3)
                    if (bit1 == 0) {
                        (first as BitArray).skipBits(13)
                    } else {
                        val bits = (first as BitArray).readBits(13)
                        if ((second as OptInResetState).readers.get(bits) == null) {
                            val state = second as OptInResetState
                            state.readers.put(bits, AdListener(UpdateFavoritesUseCase(state, bits)))
                            (second as OptInResetState).readerCount++
                        }
                    }
                }
                val state = second as OptInResetState
                // Unless the state's mode is 2, the reader under key 0 is dropped after every
                // pass.
                if (state.mode != 2) {
                    state.readers.remove(0)
                }
            }
        }
    }

    override fun onFrame(adjuster: TimeAdjuster, output: DefaultDispatcher, idGenerator: IdGenerator) {}

    /**
     * Type 4 parses from the ByteBuffer in first and rewinds it afterwards, so it can be parsed
     * again. Other types open a stream on the descriptor from the rewinder, pooled with second.
     * The wrapper is released and the descriptor rewound in finally, even when parsing throws.
     */
    @Throws(IOException::class)
    override fun decodeStream(parser: HeaderParser): Int {
        if (type == 4) {
            try {
                return parser.parseBuffer(first as ByteBuffer, second as ByteArrayPool)
            } finally {
                ByteBuffers.rewind(first as ByteBuffer)
            }
        } else {
            var dcm: PooledInputStream? = null
            try {
                dcm = PooledInputStream(
                    FileInputStream((first as ParcelFileDescriptorRewinder).rewindAndGet().fileDescriptor),
                    second as ByteArrayPool
                )
                return parser.parseStream(dcm, second as ByteArrayPool)
            } finally {
                if (dcm != null) {
                    dcm.release()
                }
                (first as ParcelFileDescriptorRewinder).rewindAndGet()
            }
        }
    }

    /**
     * Points the reader in second at the shared empty array, so its limit becomes that array's
     * size and the data it held before is no longer reachable through it.
     */
    override fun clearBuffer() {
        val buffer = second as ByteReader
        val empty = MediaUtil.EMPTY_BYTES
        buffer.setData(empty.size, empty)
    }

    /**
     * Unregisters only while the registered flag is set and then clears it; otherwise it only
     * passes on a not-registered message and changes nothing.
     */
    fun unregisterReceiver() {
        val receiver = second as BaseActivity
        val context = first as Context
        if (receiver.registered) {
            context.unregisterReceiver(receiver.owner.second as BaseActivity)
            receiver.registered = false
        } else {
            com.google.android.gms.internal.play_billing.o_2.f(
                "BillingBroadcastManager",
                "Receiver is not registered."
            )
        }
    }

}
