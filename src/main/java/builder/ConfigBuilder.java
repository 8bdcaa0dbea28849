package builder;

import android.content.Context;

/**
 * Starting point for a configuration built by hand, tied to the application context; kind picks
 * what is built.
 */
public final class ConfigBuilder {
    public final Context context;
    public final int kind;
    public final Object source;

    public ConfigBuilder(Context context, int kind, Object source) {
        this.context = context;
        this.kind = kind;
        this.source = source;
    }
}
