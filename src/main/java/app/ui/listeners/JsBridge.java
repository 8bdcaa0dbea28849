package app.ui.listeners;

import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pont JavaScript exposé à la page injectée.
 *
 * La page peut appeler `postMessage(jsonString)` pour
 * signaler un changement de hauteur rendu.
 * Format attendu : `{"type":"heightChanged","newHeight":int}`.
 */
public final class JsBridge {

    /** [WebContentViewHolder] hôte réceptionnant les messages de la page */
    public final WebContentViewHolder host;

    /**
     * Crée un bridge associé au [WebContentViewHolder] hôte qui recevra
     * les messages en provenance de la page chargée dans la [WebView].
     *
     * @param host [WebContentViewHolder] hôte réceptionnant les messages
     */
    public JsBridge(WebContentViewHolder host) {
        this.host = host;
    }

    /**
     * Point d'entrée appelé depuis le JavaScript de la page via
     * `postMessage(json)`.
     *
     * Le message doit être une chaîne JSON au format :
     * ```
     * {"type":"heightChanged","newHeight":int}
     * ```
     *
     * @param jsonEvent chaîne JSON transmise par la page
     */
    @JavascriptInterface
    public final void postMessage(String jsonEvent) {
        // Runs on a WebView background thread, not the main thread. Malformed JSON, a missing
        // type, or a newHeight that cannot be read as an int throws JSONException and is dropped
        // silently. Any other type is ignored.
        try {
            JSONObject json = new JSONObject(jsonEvent);
            if (Intrinsics.areEqual(json.getString("type"), "heightChanged")) {
                this.host.resizeWebView(json.getInt("newHeight"));
            }
        } catch (JSONException unused) {
        }
    }
}
