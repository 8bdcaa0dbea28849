/*
 * Routes a view click to one of fourteen branches, chosen by the integer kind fixed at
 * construction. The same listener class therefore serves menu rows, the backdoor screen's override
 * switch, notification opt-in rows, favorites and several library screens. Each branch casts the
 * stored target, payload and extra to the types it expects, so each kind must be paired with
 * values of exactly those types or the click throws ClassCastException. Kinds 0 to 3 run app logic
 * inline, while every other kind forwards the stored values plus the clicked view to static
 * methods in io.didomi.sdk or io.fenteno classes.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import app.article.MenuItemStyledViewItem;
import app.binding.FeedItemListener;
import app.databinding.FragmentBackdoorBinding;
import app.databinding.NotifItemBinding;
import app.tracking.PushOptInManager;
import app.ui.menu.SwitchState;

import dorsafen.ClickListener;
import dorsafen.NotifBindingViewHolder;
import dorsafen.NotifItem;
import dorsafen.PushOptInItem;
import dorsafen.SaveOptInsCoroutine;
import backdoor.BackdoorFragment;
import favorites.FavoriteItem;
import favorites.FavoriteViewHolder;
import favorites.ItemClickListener;
import favorites.ToggleFavoriteCoroutine;

import com.quarilor.android.data.entities.database.FavoriteEntity;
import com.quarilor.android.domain.models.MenuItem;
import com.quarilor.android.domain.models.PushOptIn;
import com.quarilor.android.presentation.ui.account.backdoor.BackdoorViewModel;
import com.quarilor.android.presentation.ui.account.custom.SwitchButton;
import com.quarilor.android.presentation.ui.account.notif.DorsaFenFragment;
import com.quarilor.android.presentation.ui.account.notif.DorsaFenViewModel;
import com.quarilor.android.presentation.ui.favorites.FavoriteViewModel;

import io.didomi.sdk.Purpose;
import io.didomi.sdk.d9_2;
import io.didomi.sdk.e9_2;
import io.didomi.sdk.ei_2;
import io.didomi.sdk.h9_2;
import io.didomi.sdk.ha_2;
import io.didomi.sdk.hf_2;
import io.didomi.sdk.id_2;
import io.didomi.sdk.nb_2;
import io.didomi.sdk.o9_2;
import io.didomi.sdk.purpose.common.model.PurposeCategory;
import io.didomi.sdk.r9_2;
import io.didomi.sdk.sf_2;
import io.didomi.sdk.tf_2;
import io.didomi.sdk.th_2;
import io.didomi.sdk.u5_2;
import io.didomi.sdk.xh_2;
import io.didomi.sdk.y4_2;
import io.didomi.sdk.yh_2;
import io.fenteno.models.PLYPlan;
import io.fenteno.views.subscriptions.PLYSubscriptionDetailFragment;
import io.fenteno.views.subscriptions.tv.PLYSubscriptionDetailTvFragment;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Shared click listener: kind selects which handler runs, target / payload /
 * extra are the values that handler was created with.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the switch branch: values 0 to 12 match explicit cases, and every other value,
     * negatives included, takes the default branch.
     */
    public final int kind;
    /**
     * First value handed to the chosen branch; its type differs per kind, e.g. a FeedItemListener
     * for kind 0 and a BackdoorFragment for kind 1.
     */
    public final Object target;
    public final Object payload;
    public final Object extra;

    /**
     * Stores the values without checking them, so a type that does not fit the kind only shows up
     * as a ClassCastException on the first click.
     */
    public ClickDispatcher(Object target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                FeedItemListener clickListener = (FeedItemListener) target;
                MenuItemStyledViewItem item = (MenuItemStyledViewItem) payload;
                MenuItem.Type targetType = (MenuItem.Type) extra;
                // Passes both fields of the clicked row together with the menu item type captured
                // when this dispatcher was built.
                clickListener.onMenuItemClick(item.title, item.link, targetType);
                break;
            }
            case 1: {
                BackdoorFragment fragment = (BackdoorFragment) target;
                Function2 changeInterCappingValues = (Function2) payload;
                Function0 setOverrideCappingValues = (Function0) extra;
                FragmentBackdoorBinding binding = fragment.binding;
                ((SwitchButton) binding.overrideInterSwitch).toggle();
                boolean overrideEnabled = ((SwitchButton) binding.overrideInterSwitch).getState() == SwitchState.ON;
                Group overrideGroup = binding.overrideGroup;
                overrideGroup.setVisibility(overrideEnabled ? View.VISIBLE : View.GONE);
                // apply() writes the preference asynchronously, so the branch continues without
                // waiting for storage.
                fragment.getAppPreferences().sharedPreferences.edit().putBoolean("key.override.nav.inter", overrideEnabled).apply();
                if (!overrideEnabled) {
                    // Back to the capping values of the view model
                    kotlin.Lazy viewModel = fragment.viewModel;
                    // Both values come from the same lazily created BackdoorViewModel, since a
                    // Kotlin Lazy returns one instance on every getValue call.
                    changeInterCappingValues.invoke(((BackdoorViewModel) viewModel.getValue()).interCappingCount, ((BackdoorViewModel) viewModel.getValue()).interCappingDelay);
                } else {
                    // When the override is on, no view model values are passed; the callback alone
                    // supplies them.
                    setOverrideCappingValues.invoke();
                }
                break;
            }
            case 2: {
                NotifItem item = (NotifItem) target;
                ClickListener clickListener = (ClickListener) payload;
                NotifBindingViewHolder viewHolder = (NotifBindingViewHolder) extra;
                PushOptInItem optInItem = (PushOptInItem) item;
                // Rows with clickable false ignore the click; the cast above still requires target
                // to be a PushOptInItem for kind 2.
                if (optInItem.clickable) {
                    // The listener passed as payload must be the DorsaFenFragment itself.
                    DorsaFenFragment fragment = (DorsaFenFragment) clickListener;
                    boolean blockedBySystem = optInItem.blockedBySystem;
                    if (blockedBySystem) {
                        // Notifications are off for the app: open the system settings instead
                        Context activity = fragment.getActivity();
                        // Without an attached activity or a package name the click does nothing.
                        if (activity != null) {
                            String packageName = activity.getPackageName();
                            if (packageName != null) {
                                // API 26 and later open the per-app notification settings,
                                // addressed by a package extra; older versions open the app
                                // details page through a package: URI instead.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                                    intent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
                                    fragment.startActivity(intent);
                                } else {
                                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    intent.setData(Uri.parse("package:".concat(packageName)));
                                    fragment.startActivity(intent);
                                }
                            }
                        }
                    } else {
                        // The flag is flipped before it is read, so checked holds the new state:
                        // an opt-in that was off becomes true, and matching entries are switched
                        // on.
                        optInItem.checked ^= true;
                        DorsaFenViewModel model = (DorsaFenViewModel) fragment.viewModel.getValue();
                        boolean checked = optInItem.checked;
                        PushOptIn optIn = optInItem.optIn;
                        PushOptInManager manager = model.pushOptInManager;
                        if (checked) {
                            String pushCode = optIn.getPushCode();
                            // Every entry in the manager's list whose push code equals this row's
                            // code is updated, so duplicate codes all take the same state;
                            // Objects.equals also matches two null codes.
                            for (PushOptIn pushOptIn : (List<PushOptIn>) manager.optIns) {
                                if (Objects.equals(pushOptIn.getPushCode(), pushCode)) {
                                    pushOptIn.setOn(true);
                                }
                            }
                        } else {
                            String pushCode = optIn.getPushCode();
                            for (PushOptIn pushOptIn : (List<PushOptIn>) manager.optIns) {
                                if (Objects.equals(pushOptIn.getPushCode(), pushCode)) {
                                    pushOptIn.setOn(false);
                                }
                            }
                        }
                        // manager.save() is called before SaveOptInsCoroutine is launched in the
                        // view model scope, which is cancelled when the view model is cleared.
                        manager.save();
                        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveOptInsCoroutine(model, null));
                    }
                    // The visible switch is toggled only for a changed opt-in, keeping it in step
                    // with the flipped flag; a row blocked by the system keeps its switch
                    // unchanged while settings open.
                    if (!blockedBySystem) {
                        ((NotifItemBinding) viewHolder.binding).notifSwitch.toggle();
                    }
                }
                break;
            }
            case 3: {
                ItemClickListener clickListener = (ItemClickListener) target;
                FavoriteItem viewItem = (FavoriteItem) payload;
                FavoriteViewHolder viewHolder = (FavoriteViewHolder) extra;
                view.performHapticFeedback(6);
                Context context = viewHolder.binding.rootView.getContext();
                FavoriteViewModel model = (FavoriteViewModel) clickListener;
                FavoriteEntity favoriteEntity = viewItem.favoriteEntity;
                // The toggle runs as a coroutine in the FavoriteViewModel's scope and receives the
                // context of the holder's root view; target must be that view model, because it is
                // cast from the ItemClickListener.
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ToggleFavoriteCoroutine(model, favoriteEntity, context, null));
                break;
            }
            case 4:
                // Kinds 4 to 11 hand target, payload and extra, in that order, plus the clicked
                // view to the static method named in each call.
                d9_2.b((ha_2) target, (r9_2) payload, (d9_2) extra, view);
                break;
            case 5:
                e9_2.c((AppCompatButton) target, (e9_2) payload, (o9_2.a_2) extra, view);
                break;
            case 6:
                ei_2.e((ei_2) target, (xh_2.a_2) payload, (th_2.c_2) extra, view);
                break;
            case 7:
                h9_2.O((h9_2) target, (PurposeCategory) payload, (Button) extra, view);
                break;
            case 8:
                id_2.k((u5_2) target, (id_2) payload, (Purpose) extra, view);
                break;
            case 9:
                nb_2.P((nb_2) target, (PurposeCategory) payload, (Button) extra, view);
                break;
            case 10:
                tf_2.c((y4_2) target, (sf_2.i_2) payload, (hf_2.a_2) extra, view);
                break;
            case 11:
                xh_2.b((yh_2) target, (th_2.a_2) payload, (xh_2) extra, view);
                break;
            case 12:
                // The fragment itself arrives as extra, and the stored target view goes first.
                PLYSubscriptionDetailFragment.m((View) target, (PLYPlan) payload, (PLYSubscriptionDetailFragment) extra, view);
                break;
            default:
                // Every kind other than 0 to 12 reaches this branch and expects a RecyclerView
                // view holder, a DetailAdapter and a PLYPlan.
                PLYSubscriptionDetailTvFragment.DetailAdapter.d((RecyclerView.ViewHolder) target, (PLYSubscriptionDetailTvFragment.DetailAdapter) payload, (PLYPlan) extra, view);
                break;
        }
    }
}
