/*
 * Groups a Context with a main Handler and a DispatchTask built around this holder; the engine
 * field stays null until something assigns it.
 */
package ad.js;

import android.content.Context;
import android.os.Handler;

import ads.player.DispatchTask;

import app.webview2.WebViewEngine;

import runtime.Checks;

public final class EngineHolder {

    public WebViewEngine engine;
    public final Context context;
    public final Handler handler;
    public final DispatchTask initTask;

    public EngineHolder(Context context) {
        Checks.checkParameter(context, "context");
        this.context = context;
        // The no-argument Handler binds to the constructing thread's Looper.
        this.handler = new Handler();
        this.initTask = new DispatchTask(this, 18);
    }
}
