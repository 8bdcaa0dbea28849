/*
 * Binds one row of the notification settings list, either a switch row for a push opt-in or a
 * section title; which one depends on the constructor used. A click on a switch row goes through
 * onOptInClicked. That method either opens the system notification settings or flips the opt-in in
 * the view model's manager, saves it and launches a rebuild of the list. The row's NotifItem2 is
 * changed in place, so the item the adapter holds stays in step with the switch.
 */
package dorsafen;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelKt;
import androidx.viewbinding.ViewBinding;

import app.databinding.AccountMenuTitleBinding;
import app.databinding.NotifItemBinding;
import app.tracking.PushOptInManager;
import app.ui.menu.SwitchState;

import com.quarilor.android.domain.models.PushOptIn;
import com.quarilor.android.presentation.ui.account.notif.DorsaFenFragment;
import com.quarilor.android.presentation.ui.account.notif.DorsaFenViewModel;

import java.util.Objects;

import kotlin.coroutines.Continuation;


public final class NotifBindingViewHolder extends NotifViewHolder {
    public static final int VIEW_TYPE = 0;
    // 0 for a notification row, 1 for a section title.
    public final int type;
    public final ViewBinding binding;

    /**
     * Row for a push opt-in, marked with type 0; the root is checked non-null before the binding
     * is kept.
     */
    public NotifBindingViewHolder(NotifItemBinding notifItemBinding) {
        super(notifItemBinding.rootView);
        this.type = 0;
        ConstraintLayout constraintLayout = notifItemBinding.rootView;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
        this.binding = notifItemBinding;
    }

    /**
     * Row for a section title, marked with type 1.
     */
    public NotifBindingViewHolder(AccountMenuTitleBinding titleBinding) {
        super(titleBinding.rootView);
        this.type = 1;
        LinearLayout linearLayout = titleBinding.rootView;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "getRoot(...)");
        this.binding = titleBinding;
    }

    /**
     * The item and binding are cast according to type, so an item of the wrong kind for this
     * holder throws ClassCastException. The title's extra space is written straight into the
     * existing layout params.
     */
    @Override
    public void onBindViewHolder(NotifItem item, NotifClickListener clickListener) {
        if (type == 1) {
            TitleItem titleItem = (TitleItem) item;
            AccountMenuTitleBinding titleBinding = (AccountMenuTitleBinding) binding;
            titleBinding.title.setText(titleItem.titleRes);
            titleBinding.extraSpace.getLayoutParams().height = titleItem.getExtraSpace();
            return;
        }
        NotifItem2 optInItem = (NotifItem2) item;
        NotifItemBinding itemBinding = (NotifItemBinding) binding;
        itemBinding.title.setText(optInItem.optIn.getLabel());
        SwitchState state = optInItem.isOn ? SwitchState.ON : SwitchState.OFF;
        // toggle only flips the switch, so it is called only when the switch differs from the
        // item; a recycled row showing OFF for an item that is ON flips once, to ON.
        if (itemBinding.notifSwitch.getState() != state) {
            itemBinding.notifSwitch.toggle();
        }
        // clickListener is cast to DorsaFenFragment when the row is clicked, so only that listener
        // type works here.
        itemBinding.rootView.setOnClickListener(view -> onOptInClicked(optInItem, (DorsaFenFragment) clickListener));
    }

    /**
     * The main row opens the system's notification settings; another row flips its opt-in, which
     * the manager stores and sends, and the list is rebuilt. Rows that are not enabled do nothing.
     */
    private void onOptInClicked(NotifItem2 optInItem, DorsaFenFragment fragment) {
        if (!optInItem.isEnabled) {
            return;
        }
        if (optInItem.isMain) {
            Context activity = fragment.getActivity();
            if (activity != null) {
                String packageName = activity.getPackageName();
                // API 26 added the per-app notification settings screen, keyed by package.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
                    fragment.startActivity(intent);
                } else {
                    // Older versions open the app's details screen through a package: URI instead.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.parse("package:".concat(packageName)));
                    fragment.startActivity(intent);
                }
            }
            return;
        }
        // Flips the item's own state, which the adapter also holds, before copying it to the
        // manager.
        optInItem.isOn ^= true;
        DorsaFenViewModel model = fragment.getViewModel();
        PushOptInManager manager = model.getBatchManager();
        String pushCode = optInItem.optIn.getPushCode();
        // Every opt-in sharing the push code is set, so duplicates stay in step.
        for (PushOptIn pushOptIn : manager.getOptIns()) {
            if (Objects.equals(pushOptIn.getPushCode(), pushCode)) {
                pushOptIn.setOn(optInItem.isOn);
            }
        }
        // The manager is saved, then emitAllNotif is launched in the view model scope to rebuild
        // the list. The switch is toggled directly so the row shows the new state without waiting
        // for the rebuild.
        manager.save();
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> AllNotifEmitterKt.emitAllNotif(model, (Continuation) continuation));
        ((NotifItemBinding) binding).notifSwitch.toggle();
    }
}
