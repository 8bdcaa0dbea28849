package dorsafen;

import kotlin.jvm.internal.Intrinsics;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.databinding.AccountMenuTitleBinding;
import app.databinding.NotifItemBinding;


/**
 * One holder class for both row kinds. type records which binding is held, so callers must check
 * it before casting binding.
 */
public final class NotifBindingViewHolder extends NotifViewHolder {
    /**
     * Equals the type value set by the notification-row constructor.
     */
    public static final int VIEW_TYPE = 0;
    // 0 for a notification row, 1 for a section title.
    public final int type;
    public final ViewBinding binding;

    public NotifBindingViewHolder(NotifItemBinding notifItemBinding) {
        super(notifItemBinding.rootView);
        this.type = 0;
        ConstraintLayout constraintLayout = notifItemBinding.rootView;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
        this.binding = notifItemBinding;
    }

    public NotifBindingViewHolder(AccountMenuTitleBinding titleBinding) {
        super(titleBinding.rootView);
        // Only the title constructor sets type 1.
        this.type = 1;
        LinearLayout linearLayout = titleBinding.rootView;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "getRoot(...)");
        this.binding = titleBinding;
    }
}
