/*
 * Wraps a JavaScript expression whose value WebJsEngine.evaluate returns. The engine prefixes it
 * with "result = " and wraps it so that a thrown error becomes a "JSEngineException: " string.
 * Equality and hashing depend on the text alone.
 */
package ad.js;

import app.dispatch.TextBuilder;

import runtime.Checks;

/**
 * Used to perform a [JsEngine::evaluate], where [js] contains a JavaScript
 * that returns a result.
 */
public final class JsQuery extends com.bumptech.glide.d_2 {

    public final String js;

    public JsQuery(String str) {
        super();
        Checks.checkParameter(str, "stringJS");
        this.js = str;
    }

    @Override
    public final String a() {
        return this.js;
    }

    @Override
    public final int hashCode() {
        String str = this.js;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof JsQuery) && Checks.isEqual(this.js, ((JsQuery) obj).js);
        }
        return true;
    }

    @Override
    public final String toString() {
        return TextBuilder.finish(new StringBuilder("JsQuery(stringJS="), this.js, ")");
    }
}
