package app.article;

import android.content.Context;

import com.quarilor.android.domain.models.Configuration;

import kotlin.jvm.functions.Function1;

/**
 * Measures a row item: prepares it with the context and configuration and gives its height. The
 * kind is the one the caller was built with.
 */
public final class BlockConditionManager implements Function1<ItemBase, Integer> {
    public final Context context;
    public final Configuration configuration;
    public final int kind;

    public BlockConditionManager(Context context, Configuration configuration, int kind) {
        this.context = context;
        this.configuration = configuration;
        this.kind = kind;
    }

    @Override
    public Integer invoke(ItemBase item) {
        return item.prepare(context, configuration);
    }
}
