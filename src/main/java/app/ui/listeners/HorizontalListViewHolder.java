/*
 * Shows the footer item's nested entries in a horizontal RecyclerView. The constructor sets up a
 * horizontal LinearLayoutManager, spacing between entries and a black separator. bind then passes
 * the item's list to a FeedAdapter, which is created on the first matching bind and reused
 * afterwards.
 */
package app.ui.listeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarilor.android.R;

import app.binding.FeedAdapter;
import app.binding.FeedItemListener;
import app.article.ViewItem;
import app.article.ArticleDetailFooterViewItem;
import app.databinding.ArticleDetailFooterBinding;
import app.ui.ContextColors;
import decor.SpacingItemDecoration;

public final class HorizontalListViewHolder extends BaseZoneViewHolder {

    public final ArticleDetailFooterBinding binding;
    public final View[] separatorViews;
    /**
     * Empty, so getTitleViews reports no title views for this holder.
     */
    public final AppCompatTextView[] textViews = new AppCompatTextView[0];

    public HorizontalListViewHolder(@NonNull ArticleDetailFooterBinding binding, @NonNull RecyclerView.RecycledViewPool viewPool) {
        super(binding.getRoot(), false, 6);
        this.binding = binding;
        this.separatorViews = new View[] {binding.separator.separatorView};

        final LinearLayoutManager layoutManager = new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The spacing dimension is read once here and added as a decoration, so it applies to
        // every entry the adapter later shows.
        binding.recyclerView.addItemDecoration(new SpacingItemDecoration(ContextColors.getDimen(R.dimen.rubric_main_menu_spacing, binding.getRoot().getContext())));

        final int color = ContextColors.getColor(R.color.black, binding.getRoot().getContext());

        binding.separator.separatorView.setBackgroundColor(color);
    }

    @Nullable
    @Override
    public final View[] getSeparatorViews() {
        return separatorViews;
    }

    @NonNull
    @Override
    public final AppCompatTextView[] getTitleViews() {
        return textViews;
    }

    @Override
    public final void bind(ViewItem zoneViewItem, FeedItemListener clickListener) {
        super.bind(zoneViewItem, clickListener);

        if (!(zoneViewItem instanceof ArticleDetailFooterViewItem)) {
            return;
        }

        // The adapter is created once, with the first bind's listener. Later binds keep that
        // adapter and that listener and only replace its items.
        if (binding.recyclerView.getAdapter() == null) {
            binding.recyclerView.setAdapter(new FeedAdapter(clickListener));
        }

        RecyclerView.Adapter<?> adapter = binding.recyclerView.getAdapter();
        // The check guards the cast in case another adapter type was set on this RecyclerView.
        if (adapter instanceof FeedAdapter) {
            ((FeedAdapter) adapter).submitItems(((ArticleDetailFooterViewItem) zoneViewItem).items);
        }
    }
}
