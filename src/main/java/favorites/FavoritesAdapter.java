/*
 * RecyclerView adapter for the favorites screen, driven by its own AsyncListDiffer that uses
 * ItemDiffCallback. getItemViewType maps each ListItem subclass to a number, and
 * onCreateViewHolder turns that number into a holder inflated from the matching binding. A full
 * bind passes the item and the click listener to the holder. When a change arrives with a payload
 * from ItemDiffCallback, the three-argument onBindViewHolder applies just that change: a new
 * follow state for favorites, or new text and an animated top margin for titles.
 */
package favorites;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ConstraintHostBinding;
import app.databinding.ConstraintLabelBinding;
import app.databinding.FavoriteViewholderBinding;
import app.databinding.LoadingBlockBinding;
import util.AppUtils;
import app.ui.animation.AnimatorUpdateDispatcher;

import com.quarilor.android.presentation.ui.favorites.FavoriteViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class FavoritesAdapter extends ListAdapter {
    /**
     * Item count, view types and both bind paths read this differ's current list, not the list
     * held by ListAdapter's own differ, so only lists submitted here are shown.
     */
    public final AsyncListDiffer differ;
    public final ItemClickListener clickListener;

    public FavoritesAdapter(FavoriteViewModel clickListener) {
        super(ItemDiffCallback.INSTANCE);
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        // The view model is cast to ItemClickListener, so construction throws ClassCastException
        // if it does not implement that interface.
        this.clickListener = (ItemClickListener)clickListener;
        this.differ = new AsyncListDiffer(this, ItemDiffCallback.INSTANCE);
    }

    @Override
    public int getItemCount() {
        List currentList = this.differ.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
        return currentList.size();
    }

    @Override
    public int getItemViewType(int position) {
        List currentList = this.differ.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
        // Numbers 0 to 3 are also used as indexes into ViewType.values() in onCreateViewHolder, so
        // both mappings must stay in the same order; an unknown ListItem subclass throws.
        ListItem viewItem = (ListItem)currentList.get(position);
        byte viewType;
        if (viewItem instanceof FavoriteItem) {
            viewType = 0;
        } else if (viewItem instanceof TitleItem) {
            viewType = 1;
        } else if (viewItem instanceof EmptyItem) {
            viewType = 2;
        } else {
            if (!(viewItem instanceof LoadingItem)) {
                throw new NoWhenBranchMatchedException();
            }

            viewType = 3;
        }

        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ItemViewHolder itemHolder = (ItemViewHolder)holder;
        List currentList = this.differ.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
        itemHolder.bind((ListItem)currentList.get(position), this.clickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemViewHolder viewHolder;
        // values()[viewType].ordinal() equals viewType itself, so the cases line up with
        // getItemViewType; a number outside the enum's range throws ArrayIndexOutOfBoundsException
        // before reaching default.
        switch (ViewType.values()[viewType].ordinal()) {
            case 0 -> {
                viewHolder = new FavoriteViewHolder((FavoriteViewholderBinding)AppUtils.viewBinding(FavoriteViewHolderBindingInflater.INSTANCE, inflater, parent));
            }
            case 1 -> {
                viewHolder = new FavoriteTitleViewHolder((ConstraintLabelBinding)AppUtils.viewBinding(FavoriteTitleBindingInflater.INSTANCE, inflater, parent));
            }
            case 2 -> {
                // Empty and loading rows both use LayoutViewHolder, which keeps the base bind, so
                // they show their inflated layout with no data bound.
                viewHolder = new LayoutViewHolder((ConstraintHostBinding)AppUtils.viewBinding(SearchFavoritesErrorBindingInflater.INSTANCE, inflater, parent));
            }
            case 3 -> {
                viewHolder = new LayoutViewHolder((LoadingBlockBinding)AppUtils.viewBinding(BlockLoadingBindingInflater.INSTANCE, inflater, parent));
            }
            default -> {
                throw new NoWhenBranchMatchedException();
            }
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ItemViewHolder itemHolder = (ItemViewHolder)holder;
        // Payloads of other types are dropped. If none remain, the call falls back to the
        // superclass, which does a full bind through the two-argument onBindViewHolder.
        ArrayList<ItemPayload> itemPayloads = new ArrayList<>();
        for (Object element : payloads) {
            if (element instanceof ItemPayload) {
                itemPayloads.add((ItemPayload)element);
            }
        }

        if (itemPayloads.isEmpty()) {
            super.onBindViewHolder(itemHolder, position, payloads);
        } else {
            for (ItemPayload payload : itemPayloads) {
                if (payload instanceof ChangeIsFavorite) {
                    FavoriteViewHolder favoriteHolder;
                    if (itemHolder instanceof FavoriteViewHolder) {
                        favoriteHolder = (FavoriteViewHolder)itemHolder;
                    } else {
                        favoriteHolder = null;
                    }

                    // A payload that reaches a holder of another type is skipped. For a favorite
                    // row, the follow state is taken from the new item's entity.
                    if (favoriteHolder != null) {
                        favoriteHolder.updateFollowState(((ChangeIsFavorite)payload).viewItem.favoriteEntity.isFavorite, true);
                    }

                    if (favoriteHolder != null) {
                        FavoriteItem viewItem = ((ChangeIsFavorite)payload).viewItem;
                        Intrinsics.checkNotNullParameter(viewItem, "viewItem");
                        ItemClickListener clickListener = this.clickListener;
                        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
                        FavoriteViewHolder followHolder = favoriteHolder;
                        // The click listener is replaced so that a later follow click reports the
                        // new FavoriteItem rather than the item bound earlier.
                        favoriteHolder.getBinding().followButton.setOnClickListener(v -> clickListener.onFollowClick(viewItem, followHolder));
                    }
                } else if (payload instanceof ChangeTitle) {
                    FavoriteTitleViewHolder titleHolder;
                    if (itemHolder instanceof FavoriteTitleViewHolder) {
                        titleHolder = (FavoriteTitleViewHolder)itemHolder;
                    } else {
                        titleHolder = null;
                    }

                    if (titleHolder != null) {
                        TitleItem viewItem = ((ChangeTitle)payload).viewItem;
                        ConstraintLabelBinding binding = titleHolder.getBinding();
                        // The text changes at once, without animation. When the layout params
                        // carry no margins, the margin animation starts from 0.
                        binding.text.setText(viewItem.text);
                        // Animates the title's top margin from its current value to the new inset.
                        int[] values = new int[2];
                        View title = binding.text;
                        ViewGroup.LayoutParams layoutParams = title.getLayoutParams();
                        ViewGroup.MarginLayoutParams params = null;
                        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                            params = (ViewGroup.MarginLayoutParams)layoutParams;
                        }
                        values[0] = params != null ? params.topMargin : 0;
                        values[1] = viewItem.topInset;
                        ValueAnimator animator = ValueAnimator.ofInt(values);
                        animator.addUpdateListener(new AnimatorUpdateDispatcher(titleHolder, 6));
                        animator.start();
                    }
                }
            }
        }
    }
}
