/*
 * Sends tracking-pixel GET requests through an OkHttp client and keeps cacheable ones while the
 * device is offline. track stamps each URL with an expiry one day ahead, or -1 when caching is
 * off. When the network is up, track flushes the queue and then sends the new pixel; when it is
 * down, it appends the pixel to pendingPixels. sendPixel skips any stamped pixel whose expiry has
 * passed. A connectivity broadcast receiver is registered on the application context, getInstance
 * creates and returns one shared instance, and the queue and context are guarded by that
 * instance's monitor.
 */
package app.pixel

import android.content.Context
import android.content.IntentFilter
import ads.MainThread
import id.SdkLogger
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request.Builder as RequestBuilder

class PixelManager(context: Context, val httpClient: OkHttpClient) : PixelCallback2 {

    /**
     * One day in milliseconds (86,400,000), used as the lifetime of a cached pixel.
     */
    val tss = TimeUnit.DAYS.toMillis(1)
    /**
     * FIFO of pixels waiting for the network, changed only through the synchronized enqueue and
     * dequeue.
     */
    val pendingPixels: ArrayList<PendingUrl> = ArrayList()
    var receiver: ConnectivityReceiver? = null
    var appContext: Context? = null

    init {
        attachContext(context)
    }

    /**
     * Work happens only when the application context differs from the stored one. The same
     * receiver object is unregistered from the old context and registered on the new one.
     * IllegalArgumentException, which Android throws when the receiver was not registered there,
     * is ignored.
     */
    @Synchronized
    fun attachContext(context: Context) {
        if (appContext != context.applicationContext) {
            appContext?.let {
                if (receiver != null) {
                    try {
                        it.unregisterReceiver(receiver)
                        SdkLogger.getInstance().logTagged(
                            "c", "UN-REGISTER for context $appContext"
                        )
                    } catch (_: IllegalArgumentException) {
                    }
                }
            }

            appContext = context.applicationContext

            // Network BroadcastReceiver
            if (receiver == null) {
                receiver = ConnectivityReceiver(this, 13)
            }

            // Listen for connectivity changes
            appContext?.let {
                it.registerReceiver(receiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
                SdkLogger.getInstance().logTagged(
                    "c", "attach to context $appContext"
                )
            }
        }
    }

    fun sendPixel(pendingUrl: PendingUrl) {
        val urlString = pendingUrl.url

        // -1 marks an uncached pixel, which is always sent. Any other pixel is sent only while its
        // expiry lies in the future, so a pixel queued more than a day before the flush is
        // skipped.
        if (pendingUrl.timestamp == -1L || pendingUrl.timestamp > System.currentTimeMillis()) {
            try {
                val request = RequestBuilder().url(urlString).build()
                httpClient.newCall(request)
                    .enqueue(PixelCallback(this, pendingUrl.timestamp, urlString, pendingUrl))
            } catch (_: IllegalArgumentException) {
                SdkLogger.getInstance().logTagged(
                    "c", "Illegal pixel url:$urlString"
                )
            }
        }
    }

    @Synchronized
    fun track(url: String?, useCache: Boolean) {
        if (url == null) {
            return
        }

        // Square brackets are percent-encoded before the URL is parsed, e.g. a?k=[1] becomes
        // a?k=%5B1%5D.
        val encodedUrl = url.replace("[", "%5B").replace("]", "%5D")

        // With no attached context the pixel is dropped without being sent or queued.
        appContext?.let {
            val timeStamp = if (useCache) {
                System.currentTimeMillis() + tss
            } else {
                // no need to cache pixel
                -1L
            }
            val pendingUrl = PendingUrl(encodedUrl, timeStamp)
            if (isNetworkAvailable(it)) {
                // Older queued pixels are flushed first, so they go out before the new one.
                flushQueue()
                sendPixel(pendingUrl)
            } else {
                // pixel should be pushed to cache
                if (useCache) {
                    // Only cacheable pixels are kept; with useCache false an offline pixel is
                    // lost.
                    enqueue(pendingUrl)
                }
            }
        }
    }

    @Synchronized
    fun dequeue(): PendingUrl {
        // Throws IndexOutOfBoundsException on an empty queue, and flushQueue relies on this to
        // stop.
        return pendingPixels.removeAt(0)
    }

    @Synchronized
    fun flushQueue() {
        // The loop ends either when the network check fails or when dequeue throws on an empty
        // queue; that exception is swallowed as the normal exit.
        try {
            appContext?.let { context ->
                while (isNetworkAvailable(context)) {
                    val url = dequeue()
                    sendPixel(url)
                }
            }
        } catch (_: IndexOutOfBoundsException) {
        }
    }

    @Synchronized
    fun enqueue(pendingUrl: PendingUrl) {
        pendingPixels.add(pendingUrl)
    }

    companion object {
        @JvmField
        var instance: PixelManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context?): PixelManager {
            context?.let {
                if (instance == null) {
                    instance = PixelManager(it, MainThread.create())
                } else if (instance?.appContext == null) {
                    // Attach the context only if the existing instance has none
                    instance!!.attachContext(it)
                }
            }

            return instance
                ?: throw IllegalStateException("Pixel manager is null and was not properly initialized")
        }

    }
}
