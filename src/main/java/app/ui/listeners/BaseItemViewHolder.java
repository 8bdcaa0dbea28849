/*
 * Abstract RecyclerView holder for ItemBase rows. Subclasses implement bind to fill the row and
 * wire up FeedItemListener.
 */
package app.ui.listeners;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.article.ItemBase;
import app.binding.FeedItemListener;

public abstract class BaseItemViewHolder extends RecyclerView.ViewHolder {
    public abstract void bind(ItemBase itemBase, FeedItemListener feedItemListener);

    public BaseItemViewHolder(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
