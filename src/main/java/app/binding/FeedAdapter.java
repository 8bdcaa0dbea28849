/*
 * Shows a feed of ItemBase rows in a RecyclerView. Callers hand a list to submitItems, and a
 * separate AsyncListDiffer diffs it against the shown list with SectionDiffCallback, then tells
 * this adapter which rows changed. Count, view type and binding all read that differ's current
 * list, so one list decides what each position shows. getItemViewType turns each item's class into
 * a FeedViewType ordinal, onCreateViewHolder maps the ordinal back to a binding and holder class,
 * and onBindViewHolder hands the item and the shared click listener to the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.viewbinding.ViewBinding;

import app.article.AddViewItem;
import app.article.ArticleItem;
import app.article.ArticleSliderItem;
import app.article.AuthorItem;
import app.article.ImageItem;
import app.article.ItemBase;
import app.article.MenuItemStyledViewItem;
import app.article.MenuItemViewItem;
import app.article.MenuServiceItem;
import app.article.QuickActionItem;
import app.article.SpeakingSliderItem;

import app.databinding.ArticleDetailAuthorItemBinding;
import app.databinding.ArticleHeaderBinding;
import app.databinding.ArticleSpeakingBinding;
import app.databinding.AvatarBinding;
import app.databinding.CardItemBinding;
import app.databinding.ConstraintRootBinding2;
import app.databinding.ImageBlockBinding;
import app.databinding.MenuTwoColumnsItemBinding;
import app.databinding.RemoteMenuQuickActionItemBinding;

import app.ui.listeners.BaseItemViewHolder;
import app.ui.listeners.CardHolder;
import app.ui.listeners.ImageBlockHolder;
import app.ui.listeners.ImageTextHolder;
import app.ui.listeners.MultiItemViewHolder;
import app.ui.listeners.TextBlockHolder;

import util.AppUtils;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class FeedAdapter extends ListAdapter<ItemBase, BaseItemViewHolder> {

    /**
     * Passed to every holder on each bind, so all rows report clicks to one listener.
     */
    public final FeedItemListener clickListener;

    /**
     * Owns the list on screen; no override here reads the inherited ListAdapter list, so rows must
     * arrive through submitItems and not through the inherited submitList.
     */
    public final AsyncListDiffer<ItemBase> differ;

    public FeedAdapter(FeedItemListener clickListener) {
        // The superclass builds its own differ from this callback; the field below gets a second
        // differ with the same callback, and only that second one drives what is displayed.
        super(SectionDiffCallback.INSTANCE);
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.clickListener = clickListener;
        this.differ = new AsyncListDiffer<>(this, SectionDiffCallback.INSTANCE);
    }

    /**
     * Null is rejected, and an empty list clears the feed. Diffing runs off the main thread and
     * the result is applied to this adapter on the main thread; a newer call supersedes a pending
     * one. The list becomes the differ's current list, so it should not be changed after the call,
     * and the cast only widens the element type to fit the differ's signature.
     */
    public void submitItems(List<? extends ItemBase> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        differ.submitList((List<ItemBase>) value);
    }

    @Override
    public int getItemCount() {
        // The count follows the differ, so it keeps the old size until a diff result is applied; a
        // list that is empty or not yet submitted gives 0.
        List<ItemBase> feedItems = differ.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(feedItems, "getCurrentList(...)");
        return feedItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        List<ItemBase> currentList = differ.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
        ItemBase itemBase = currentList.get(position);
        if (itemBase instanceof ArticleSliderItem)
            return FeedViewType.ARTICLE_M_SLIDER.ordinal();
        else if (itemBase instanceof SpeakingSliderItem)
            return FeedViewType.ARTICLE_SPEAKING.ordinal();
        else if (itemBase instanceof ArticleItem)
            return FeedViewType.ARTICLE_FOLDER.ordinal();
        else if (itemBase instanceof QuickActionItem)
            return FeedViewType.MENU_QUICK_ACTION.ordinal();
        else if (itemBase instanceof MenuServiceItem)
            return FeedViewType.MENU_CARD.ordinal();
        else if (itemBase instanceof MenuItemViewItem)
            return FeedViewType.MENU_TWO_COLUMNS.ordinal();
        else if (itemBase instanceof AuthorItem)
            return FeedViewType.ARTICLE_DETAIL_AUTHOR.ordinal();
        else if (itemBase instanceof ImageItem)
            return FeedViewType.IMAGE_BLOCK.ordinal();
        else if (itemBase instanceof MenuItemStyledViewItem)
            return FeedViewType.MENU_CARD_STYLED.ordinal();
        else if (itemBase instanceof AddViewItem)
            return FeedViewType.YOURPLACE_ADD.ordinal();
        else
            throw new NoWhenBranchMatchedException();
    }

    /**
     * spacerIndex is the view type returned by getItemViewType. values()[spacerIndex] throws
     * ArrayIndexOutOfBoundsException for a number outside the enum, and a constant with no case
     * reaches the default throw. Each case inflates one binding, casts it to the binding class its
     * holder takes and returns a new holder, and the cast throws ClassCastException if an inflater
     * yields another binding class.
     */
    @Override
    public BaseItemViewHolder onCreateViewHolder(ViewGroup parent, int spacerIndex) {
        BaseItemViewHolder viewHolder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (FeedViewType.values()[spacerIndex]) {
            case ARTICLE_M_SLIDER: {
                ArticleMItemBindingInflater bindingInflater = ArticleMItemBindingInflater.INSTANCE;
                Intrinsics.checkNotNull(layoutInflater);
                // The same inflate, check and cast steps repeat in each case below; only the
                // inflater object, binding class and holder class change.
                ViewBinding binding = AppUtils.viewBinding(bindingInflater, layoutInflater, parent);
                Intrinsics.checkNotNullExpressionValue(binding, "viewBinding(...)");
                viewHolder = new MultiItemViewHolder((ArticleHeaderBinding) binding);
                return viewHolder;
            }
            case ARTICLE_SPEAKING: {
                ArticleSpeakingBindingInflater bindingInflater = ArticleSpeakingBindingInflater.INSTANCE;
                Intrinsics.checkNotNull(layoutInflater);
                ViewBinding binding = AppUtils.viewBinding(bindingInflater, layoutInflater, parent);
                Intrinsics.checkNotNullExpressionValue(binding, "viewBinding(...)");
                viewHolder = new MultiItemViewHolder((ArticleSpeakingBinding) binding);
                return viewHolder;
            }
            case ARTICLE_FOLDER: {
                ArticleFolderItemInflater bindingInflater = ArticleFolderItemInflater.INSTANCE;
                Intrinsics.checkNotNull(layoutInflater);
                ViewBinding binding = AppUtils.viewBinding(bindingInflater, layoutInflater, parent);
                Intrinsics.checkNotNullExpressionValue(binding, "viewBinding(...)");
                viewHolder = new MultiItemViewHolder((AvatarBinding) binding);
                return viewHolder;
            }
            case MENU_QUICK_ACTION: {
                RemoteMenuQuickActionItemInflater bindingInflater = RemoteMenuQuickActionItemInflater.INSTANCE;
                Intrinsics.checkNotNull(layoutInflater);
                ViewBinding binding = AppUtils.viewBinding(bindingInflater, layoutInflater, parent);
                Intrinsics.checkNotNullExpressionValue(binding, "viewBinding(...)");
                viewHolder = new TextBlockHolder((RemoteMenuQuickActionItemBinding) binding);
                return viewHolder;
            }
            case MENU_CARD: {
                MenuCardItemInflater bindingInflater = MenuCardItemInflater.INSTANCE;
                Intrinsics.checkNotNull(layoutInflater);
                ViewBinding binding = AppUtils.viewBinding(bindingInflater, layoutInflater, parent);
                Intrinsics.checkNotNullExpressionValue(binding, "viewBinding(...)");
                viewHolder = new CardHolder((CardItemBinding) binding);
                return viewHolder;
            }
            // MENU_CARD and MENU_CARD_STYLED use different inflaters but both end in a CardHolder
            // over a CardItemBinding, so both inflaters must yield that binding class.
            case MENU_CARD_STYLED: {
                MenuCardItemViewInflater bindingInflater = MenuCardItemViewInflater.INSTANCE;
                Intrinsics.checkNotNull(layoutInflater);
                ViewBinding binding = AppUtils.viewBinding(bindingInflater, layoutInflater, parent);
                Intrinsics.checkNotNullExpressionValue(binding, "viewBinding(...)");
                viewHolder = new CardHolder((CardItemBinding) binding);
                return viewHolder;
            }
            case MENU_TWO_COLUMNS: {
                MenuTwoColumnsItemInflater bindingInflater = MenuTwoColumnsItemInflater.INSTANCE;
                Intrinsics.checkNotNull(layoutInflater);
                ViewBinding binding = AppUtils.viewBinding(bindingInflater, layoutInflater, parent);
                Intrinsics.checkNotNullExpressionValue(binding, "viewBinding(...)");
                viewHolder = new ImageTextHolder((MenuTwoColumnsItemBinding) binding);
                return viewHolder;
            }
            case ARTICLE_DETAIL_AUTHOR: {
                ArticleDetailAuthorItemInflater bindingInflater = ArticleDetailAuthorItemInflater.INSTANCE;
                Intrinsics.checkNotNull(layoutInflater);
                ViewBinding binding = AppUtils.viewBinding(bindingInflater, layoutInflater, parent);
                Intrinsics.checkNotNullExpressionValue(binding, "viewBinding(...)");
                viewHolder = new MultiItemViewHolder((ArticleDetailAuthorItemBinding) binding);
                return viewHolder;
            }
            case IMAGE_BLOCK: {

                Intrinsics.checkNotNull(layoutInflater);
                // This case calls the generated ImageBlockBinding.inflate directly. attachToParent
                // is false because RecyclerView adds the row view to its parent itself, and a view
                // that is already attached would make RecyclerView throw.
                ViewBinding binding = ImageBlockBinding.inflate(layoutInflater, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "viewBinding(...)");
                viewHolder = new ImageBlockHolder((ImageBlockBinding) binding);
                return viewHolder;
            }
            case YOURPLACE_ADD: {
                YourPlaceAddItemBindingInflater bindingInflater = YourPlaceAddItemBindingInflater.INSTANCE;
                Intrinsics.checkNotNull(layoutInflater);
                ViewBinding binding = AppUtils.viewBinding(bindingInflater, layoutInflater, parent);
                Intrinsics.checkNotNullExpressionValue(binding, "viewBinding(...)");
                viewHolder = new MultiItemViewHolder((ConstraintRootBinding2) binding);
                return viewHolder;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }


    /**
     * Reads the item at position from the differ's list, the same list the view type was chosen
     * from, so the holder made for that type receives an item of the matching class. What each
     * holder draws and which listener method it calls is decided by its bind.
     */
    @Override
    public void onBindViewHolder(BaseItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        List<ItemBase> currentList = differ.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
        ItemBase item = (ItemBase) currentList.get(position);
        holder.bind(item, clickListener);
    }
}
