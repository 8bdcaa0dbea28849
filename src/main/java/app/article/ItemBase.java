/*
 * Base for list entries that hold a pixel height; prepare does nothing and returns 0 unless a
 * subclass overrides it.
 */
package app.article;

import android.content.Context;

import com.quarilor.android.domain.models.Configuration;

public abstract class ItemBase {
    public int height;

    public int prepare(Context context, Configuration configuration) {
        return 0;
    }
}
