package app.article;

import android.content.Context;

import com.quarilor.android.domain.models.Configuration;

import kotlin.jvm.functions.Function1;

/**
 * Gives the height an item stored when it was prepared. The context and configuration are the
 * ones the caller measured with.
 */
public final class BlockItemMapper implements Function1<ItemBase, Integer> {
    public final Context context;
    public final Configuration configuration;
    public final int kind;

    public BlockItemMapper(Context context, Configuration configuration, int kind) {
        this.context = context;
        this.configuration = configuration;
        this.kind = kind;
    }

    @Override
    public Integer invoke(ItemBase item) {
        return item.height;
    }
}
