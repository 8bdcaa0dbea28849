package app.webview2

import android.webkit.ConsoleMessage
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import tv.teads.sdk.utils.logger.TeadsLog

/**
 * This JS chrome client handles console output of JS evaluation, especially error while evaluating and/or parsing the
 * script
 */
class JsWebChromeClient : WebChromeClient() {

    private val logConsole = true

    /**
     * Called to report JavaScript console messages. Logs the message with the matching log level.
     *
     * @param consoleMessage The message object.
     * @return `true` if the message should not be logged by the default WebChromeClient.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        if (!logConsole) {
            return true
        }
        val errorMessage = "Unhandled javascript execution error: ${consoleMessage.message()} --- from line " +
                "${consoleMessage.lineNumber()} of js"
        when (consoleMessage.messageLevel()) {
            ConsoleMessage.MessageLevel.ERROR -> {
                TeadsLog.e("ChromeClient", errorMessage)
            }
            ConsoleMessage.MessageLevel.DEBUG -> {
                TeadsLog.d("ChromeClient", errorMessage)
            }
            ConsoleMessage.MessageLevel.WARNING -> {
                TeadsLog.w("ChromeClient", errorMessage)
            }
            ConsoleMessage.MessageLevel.TIP, ConsoleMessage.MessageLevel.LOG -> {
                TeadsLog.i("ChromeClient", errorMessage)
            }
            else -> {
                TeadsLog.d("ChromeClient", errorMessage)
            }
        }
        return true
    }

    /**
     * Suppresses JS alert dialogs by reporting them as handled.
     */
    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        result.confirm()
        return true
    }

    /**
     * Suppresses JS confirm dialogs by reporting them as handled.
     */
    override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
        result.cancel()
        return true
    }

    /**
     * Suppresses JS prompt dialogs by reporting them as handled.
     */
    override fun onJsPrompt(
        view: WebView,
        url: String,
        message: String,
        defaultValue: String,
        result: JsPromptResult
    ): Boolean {
        result.cancel()
        return true
    }
}
