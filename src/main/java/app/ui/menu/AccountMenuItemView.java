/*
 * Custom layout for one account menu row. It inflates the row layout, checks and binds its child
 * views, then fills the title and click handling from a ViewItem. The constructor looks up extra
 * space, progress indicator, separator and title in that order and throws naming the first one
 * that is missing. setViewItem handles MenuItemViewItem and AboutViewItem and leaves the row
 * untouched for any other kind. setIsLoading swaps the title's end icon for the progress
 * indicator.
 */
package app.ui.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBindings;

import app.databinding.AccountMenuItemBinding;
import app.databinding.SeparatorBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quarilor.android.R;

import kotlin.jvm.internal.Intrinsics;

public final class AccountMenuItemView extends ConstraintLayout implements ViewItemBindable {

    public final AccountMenuItemBinding binding;
    public MenuItemId menuItemId;

    public AccountMenuItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The layout is inflated with attachToRoot false and then added by hand, so the inflated
        // root becomes this view's single child.
        View inflatedRoot = LayoutInflater.from(context).inflate(R.layout.view_account_menu_item, this, false);
        addView(inflatedRoot);
        // viewId holds the id currently being checked. Each successful lookup moves it to the next
        // id, so the exception below names the view that was missing.
        int viewId = R.id.extra_space;
        // The extra space view is only checked for presence and is not kept in the binding.
        if (((Space) ViewBindings.findChildViewById(inflatedRoot, R.id.extra_space)) != null) {
            viewId = R.id.progress_indicator;
            LottieAnimationView progressIndicator = (LottieAnimationView) ViewBindings.findChildViewById(inflatedRoot, R.id.progress_indicator);
            if (progressIndicator != null) {
                viewId = com.quarilor.android.R.id.separator;
                View separatorView = ViewBindings.findChildViewById(inflatedRoot, com.quarilor.android.R.id.separator);
                if (separatorView != null) {
                    // Binding the separator only validates it; the result is not stored.
                    SeparatorBinding.bind(separatorView);
                    viewId = com.quarilor.android.R.id.title;
                    AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(inflatedRoot, com.quarilor.android.R.id.title);
                    if (titleView != null) {
                        this.binding = new AccountMenuItemBinding((ConstraintLayout) inflatedRoot, progressIndicator, titleView);
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with viewId still holding that view's id.
        String resourceName = inflatedRoot.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public void setViewItem(ViewItem viewItem) {
        Intrinsics.checkNotNullParameter(viewItem, "viewItem");
        boolean isMenuItem = viewItem instanceof MenuItemViewItem;
        AccountMenuItemBinding binding = this.binding;
        int textResId = viewItem.textResId;
        // Only menu items record their MenuItemId, so for an about row getMenuItemId keeps
        // whatever value was set before, or null.
        if (isMenuItem) {
            setMenuItemId(((MenuItemViewItem) viewItem).menuItemId);
            binding.title.setText(textResId);
            // Action 0 makes ItemClickListener cast back to MenuItemViewItem and call
            // onMenuItemClicked. Action 1 on the about branch makes it call onPushOptinChanged.
            binding.title.setOnClickListener(new ItemClickListener(viewItem, 0));
        } else if (viewItem instanceof AboutViewItem) {
            binding.title.setText(textResId);
            binding.title.setOnClickListener(new ItemClickListener(viewItem, 1));
        }
    }

    public final AccountMenuItemBinding getBinding() {
        return this.binding;
    }

    public MenuItemId getMenuItemId() {
        return this.menuItemId;
    }

    public final void setIsLoading(boolean isLoading) {
        // While loading, an end drawable of 0 removes the icon and the indicator is shown. When
        // not loading, ic_account_menu_item returns and the indicator is GONE, so it takes no
        // space.
        int endDrawable = isLoading ? 0 : R.drawable.ic_account_menu_item;
        AccountMenuItemBinding binding = this.binding;
        binding.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, endDrawable, 0);
        View view = binding.progressIndicator;
        Intrinsics.checkNotNullExpressionValue(view, "progressIndicator");
        view.setVisibility(!isLoading ? View.GONE : View.VISIBLE);
    }

    public void setMenuItemId(MenuItemId menuItemId) {
        this.menuItemId = menuItemId;
    }
}
