/*
 * Wraps JavaScript that WebJsEngine.evaluate logs and runs inside a try/catch wrapper without
 * assigning its value, so the result is undefined unless the code sets result itself. Equality and
 * hashing depend on the text alone.
 */
package ad.js;

import app.dispatch.TextBuilder;

import runtime.Checks;

public final class JsCommand extends com.bumptech.glide.d_2 {

    public final String js;

    public JsCommand(String str) {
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
            return (obj instanceof JsCommand) && Checks.isEqual(this.js, ((JsCommand) obj).js);
        }
        return true;
    }

    @Override
    public final String toString() {
        return TextBuilder.finish(new StringBuilder("JsCommand(stringJS="), this.js, ")");
    }
}
