/*
 * Builds asynchronous Handlers for a Looper and keeps a coroutine dispatcher backed by such a
 * handler on the main looper. createHandler picks a way to build the handler by API level and
 * falls back to a plain Handler when the hidden constructor is missing.
 */
package mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

internal object MainThreads {
  @Volatile private var choreographer: Choreographer? = null

  /**
   * Any Throwable while building the main-looper handler leaves this null, so users of the
   * dispatcher must handle its absence.
   */
  private val handlerDispatcher =
    try {
      createHandler(Looper.getMainLooper()).asCoroutineDispatcher()
    } catch (e: Throwable) {
      null
    }

  @JvmStatic
  fun createHandler(looper: Looper): Handler {
    // From API 28, Handler.createAsync is called through reflection. Reflection errors on this
    // path are not caught here and propagate to the caller.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      val handlerClass = Handler::class.java
      val createAsync = handlerClass.getDeclaredMethod("createAsync", Looper::class.java)
      createAsync.invoke(null, looper) as Handler
    } else {
      // Hidden constructor that creates an asynchronous handler
      try {
        Handler::class.java
          .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
          .newInstance(looper, null, true)
      } catch (exc: NoSuchMethodException) {
        // A plain Handler is synchronous, so on these devices its messages wait behind sync
        // barriers like any other message.
        return Handler(looper)
      }
    }
  }
}
