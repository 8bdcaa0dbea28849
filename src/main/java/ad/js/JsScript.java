/*
 * Wraps JavaScript that WebJsEngine.evaluate posts unchanged, with no try/catch wrapper, no result
 * assignment and no log line, so an error is not turned into a result string. Equality and hashing
 * depend on the text alone.
 */
package ad.js;

import app.dispatch.TextBuilder;

import runtime.Checks;

/**
 * Used to perform a [JsEngine::evaluate], where [js] contains a JavaScript
 * that is evaluated as is.
 */
public final class JsScript extends com.bumptech.glide.d_2 {

    public final String js;

    public JsScript(String str) {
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
            return (obj instanceof JsScript) && Checks.isEqual(this.js, ((JsScript) obj).js);
        }
        return true;
    }

    @Override
    public final String toString() {
        return TextBuilder.finish(new StringBuilder("JsScript(stringJS="), this.js, ")");
    }
}
