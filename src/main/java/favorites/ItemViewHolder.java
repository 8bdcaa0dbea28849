/*
 * Base holder for favorites rows, wrapping the row's root view.
 */
package favorites;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
    public final View itemView;

    public ItemViewHolder(ViewGroup container) {
        super((View)container);
        this.itemView = (View)container;
    }

    /**
     * The default bind only rejects null arguments and binds nothing; a holder that does not
     * override it shows its layout unchanged.
     */
    public void bind(ListItem viewItem, ItemClickListener clickListener) {
        Intrinsics.checkNotNullParameter(viewItem, "viewItem");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
    }
}
