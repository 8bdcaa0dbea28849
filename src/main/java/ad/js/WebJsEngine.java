/*
 * Runs JavaScript in a WebView engine from suspending callers. The constructor posts a setup task
 * to the main looper. evaluate builds the final script from a JsScript, JsCommand or JsQuery, logs
 * it, posts an EvaluateTask and returns what its PendingResult reports. addBridge and runCommand
 * hand their work to the main handler or to a coroutine.
 */
package ad.js;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import kotlin.NoWhenBranchMatchedException;

import tv.teads.sdk.engine.bridges.BridgeInterface;
import tv.teads.sdk.utils.logger.TeadsLog;

import ads.player.DispatchTask;

import app.util2.PendingResult;

import app.webview2.WebViewEngine;

import dispatchers.DispatcherSet;

import flow.ResumeCallback;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter;

import runtime.Checks;

import scope.Scopes;

import support.Helpers;

import suspendstate.SuspendMarker;

import tasks.EvaluateTask;

import text.StringUtils;

public final class WebJsEngine implements JsEngine {

    public WebViewEngine engine;
    public final ErrorReporter bridgeRegistry;
    public final Context context;
    public final boolean debuggable;
    public final Handler mainHandler;

    public WebJsEngine(Context context, boolean debuggable, ErrorReporter errorReporter) {
        Checks.checkParameter(context, "context");
        this.context = context;
        this.debuggable = debuggable;
        this.bridgeRegistry = errorReporter;
        // The handler targets the main looper, so the engine can be constructed on any thread
        // while WebView work is still posted to the main thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.mainHandler.post(new DispatchTask(this, 19));
    }

    public final Object evaluate(com.bumptech.glide.d_2 element, ResumeCallback callback) {
        // Ties the result to the suspending caller's intercepted continuation.
        PendingResult pending = new PendingResult(1, Checks.intercepted(callback));
        pending.start();
        String str = "";
        if (!(element instanceof JsScript)) {
            // Calls that start with "logger." or mention notifyAssetsDisplayChanged or
            // AdVideoProgress are logged at verbose level, and the rest at debug level.
            if (StringUtils.startsWith(element.a(), "logger.", false) || StringUtils.contains(element.a(), "notifyAssetsDisplayChanged", false) || StringUtils.contains(element.a(), "AdVideoProgress", false)) {
                TeadsLog.v("JsEngine", "---->" + element.a());
            } else {
                TeadsLog.d("JsEngine", "---->" + element.a());
            }
        }
        if (element instanceof JsScript) {
            str = element.a();
        } else {
            if (element instanceof JsCommand) {
                str = element.a();
            } else if (element instanceof JsQuery) {
                // The query's value is assigned to result, so after wrapping the script evaluates
                // to that value or to "JSEngineException: ..." on error.
                str = "result = " + element.a();
            } else if (!(element instanceof JsScript)) {
                // Any element type other than the three handled ones throws here.
                throw new NoWhenBranchMatchedException();
            }
            // Wraps the code so that a thrown exception becomes the returned result
            str = Helpers.trimIndent("var result = undefined;\n                try { " + str + " } catch (e) { result = \"JSEngineException: \" + e }\n                result;\n                ");
        }
        // The EvaluateTask runs the script on the main thread and receives the pending result, the
        // engine and the original element.
        this.mainHandler.post(new EvaluateTask(str, pending, this, element));
        Object result = pending.getResult();
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        return result;
    }

    /**
     * Returns the engine, or reports it through Checks.throwUninitialized when it is still null
     * instead of returning null.
     */
    public static final WebViewEngine getEngine(WebJsEngine jsEngine) {
        WebViewEngine engine = jsEngine.engine;
        if (engine != null) {
            return engine;
        }
        Checks.throwUninitialized("engine");
        throw null;
    }

    public final void addBridge(String name, BridgeInterface bridgeInterface) {
        Checks.checkParameter(name, "name");
        Checks.checkParameter(bridgeInterface, "bridgeInterface");
        // Registration is queued on the main handler, so a script posted before this call runs
        // before the bridge is added.
        this.mainHandler.post(new android.support.v4.media.h_2(this, bridgeInterface, name, 29, 0));
    }

    public final void runCommand(JsCommand jsCommand) {
        // Launches a coroutine on the shared dispatchers to evaluate the command, and the caller
        // receives neither the result nor any error.
        Helpers.launch(Scopes.create(DispatcherSet.shared), null, 0, new EvaluateJsCoroutine(this, jsCommand, null), 3);
    }
}
