/*
 * A single View.OnClickListener serves many unrelated click targets: each constructor captures a
 * kind index plus two objects, and onClick switches on kind, casts payload and owner back to the
 * types that branch expects, then acts. The kind and the captured objects must agree at
 * construction, because a mismatch only surfaces as a ClassCastException when the view is clicked.
 * Kinds 0 to 6 act directly: a tag, a menu item, an ad link, capping preferences, a switch toggle,
 * a paywall and a collapsing app bar. Higher kinds pass payload, owner and the clicked view on to
 * a static method of another class.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.article.ArticleDetailContentViewItem;
import app.article.ArticleDetailHeaderViewItem;
import app.article.ViewItem;
import backdoor.BackdoorFragment;
import app.binding.FeedItemListener;
import app.common.PendingTask;
import app.databinding.FragmentBackdoorBinding;
import app.databinding.SpotlightBinding;
import app.databinding.LayoutSwitchButtonBinding;
import app.paywall.FentenoPaywallFragment;
import app.tracking.AppPreferences;
import app.ui.menu.SwitchState;

import com.google.android.material.textfield.TextInputLayout;
import com.quarilor.android.domain.models.MenuItem;
import com.quarilor.android.presentation.ui.account.custom.SwitchButton;
import com.quarilor.android.presentation.ui.article.ArticlePagerActivity;
import com.quarilor.android.presentation.ui.spotlight.SpotlightFragment;

import io.didomi.sdk.aa_2;
import io.didomi.sdk.dd_2;
import io.didomi.sdk.de_2;
import io.didomi.sdk.ei_2;
import io.didomi.sdk.hf_2;
import io.didomi.sdk.hg_2;
import io.didomi.sdk.ie_2;
import io.didomi.sdk.if__2;
import io.didomi.sdk.lf_2;
import io.didomi.sdk.md_2;
import io.didomi.sdk.mf_2;
import io.didomi.sdk.od_2;
import io.didomi.sdk.qh_2;
import io.didomi.sdk.s8_2;
import io.didomi.sdk.sf_2;
import io.didomi.sdk.th_2;
import io.didomi.sdk.u5_2;
import io.didomi.sdk.u9_2;
import io.didomi.sdk.ub_2;
import io.didomi.sdk.v9_2;
import io.didomi.sdk.xh_2;
import io.didomi.sdk.y9_2;
import io.fenteno.models.PLYSubscriptionData;
import io.fenteno.views.subscriptions.PLYSubscriptionsFragment;
import io.fenteno.views.subscriptions.tv.PLYSubscriptionCancellationTvFragment;
import io.fenteno.views.subscriptions.tv.PLYSubscriptionDetailTvFragment;
import io.fenteno.views.subscriptions.tv.PLYSubscriptionsTvFragment;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/**
 * Listener de clic multi-usages.
 * <p>
 * Les paramètres nécessaires à l'action sont captés à la construction ;
 * [kind] choisit l'implémentation de [onClick] à déclencher.
 */
public final class MultiClickListener implements View.OnClickListener {

    /** paramètre principal capté à la construction, type dépendant de la source */
    public final Object payload;
    /** paramètre secondaire captée à la construction, type dépendant de la source */
    public final Object owner;
    /** indice d'implémentation du [onClick] à déclencher */
    public final int kind;

    /**
     * Construit un listener ouvrant l'élément de menu d'un en-tête d'article.
     * @param clickListener callback global de navigation de l'écran hôte
     * @param zoneViewItem modèle d'affichage de la zone portant l'élément de menu
     */
    public MultiClickListener(FeedItemListener clickListener, ArticleDetailHeaderViewItem zoneViewItem) {
        // Kind is fixed at 1 here, so this constructor pairs with the case 1 branch, which reads
        // owner as the FeedItemListener and payload as the header item.
        this.kind = 1;
        this.owner = clickListener;
        this.payload = zoneViewItem;
    }

    /**
     * Construit un listener générique.
     * @param kind indice d'implémentation du [onClick]
     * @param payload paramètre principal
     * @param owner paramètre secondaire
     */
    public MultiClickListener(int kind, Object payload, Object owner) {
        // The caller must supply objects matching the branch for kind; for example
        // AnimatedZoneHolder.bind passes kind 2, the holder itself as payload and its
        // FeedItemListener as owner.
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Kind is not range-checked: negative values and every value above 20 fall to the default
        // branch.
        switch(this.kind) {
            case 0: {
                ArticleDetailContentViewItem zoneViewItem = (ArticleDetailContentViewItem) this.payload;
                FeedItemListener clickListener = (FeedItemListener) this.owner;
                String tagId = zoneViewItem.tagId;
                // A content item without a tag makes the click do nothing.
                if (tagId != null) {
                    clickListener.onTagClicked(tagId);
                }
                return;
            }
            case 1: {
                FeedItemListener clickListener = (FeedItemListener) this.owner;
                ArticleDetailHeaderViewItem zoneViewItem = (ArticleDetailHeaderViewItem) this.payload;
                // The header item is expected to carry a main rubric menu item; its label, target
                // and type go to the listener unchanged.
                MenuItem menuItem = zoneViewItem.mainRubricMenuItem;
                clickListener.onMenuItemClicked(menuItem.getLabel(), menuItem.getTarget(), menuItem.getType());
                return;
            }
            case 2: {
                AnimatedZoneHolder holder = (AnimatedZoneHolder) this.payload;
                FeedItemListener clickListener = (FeedItemListener) this.owner;
                // The url is read at click time, not at construction, so it follows the latest
                // showAd call; after a null ad response it is null and the click is ignored.
                String url = holder.url;
                if (url != null) {
                    Uri uri = Uri.parse(url);
                    clickListener.onLinkClicked(uri);
                }
                return;
            }
            // Both capping fields are handled the same way: read the text from the fragment
            // binding, parse it, then store or remove the matching override key.
            case 3: {
                BackdoorFragment fragment = (BackdoorFragment) this.payload;
                Function0 setOverrideCappingValues = (Function0) this.owner;
                AppPreferences screensPreferences = fragment.sharedPreferencesManager;
                FragmentBackdoorBinding binding = fragment.binding;
                EditText screensEditText = ((TextInputLayout) binding.maxInterstialsCapping).getEditText();
                Integer screens = null;
                if (screensEditText != null) {
                    Editable text = screensEditText.getText();
                    if (text != null) {
                        // toIntOrNull gives null for empty, non-numeric or out-of-range text, e.g.
                        // "12" gives 12 while "" or "abc" gives null, which leads to the key being
                        // removed below.
                        screens = StringsKt.toIntOrNull(text.toString());
                    }
                }
                SharedPreferences screensPrefs = screensPreferences.sharedPreferences;
                if (screens != null) {
                    screensPrefs.edit().putInt("key.override.nav.inter.screens", screens.intValue()).apply();
                } else {
                    // Removing the key rather than writing a default lets an emptied field clear
                    // the override.
                    screensPrefs.edit().remove("key.override.nav.inter.screens").apply();
                }
                AppPreferences maxPreferences = fragment.sharedPreferencesManager;
                FragmentBackdoorBinding maxBinding = fragment.binding;
                EditText maxEditText = ((TextInputLayout) maxBinding.maxScreenCapping).getEditText();
                Integer max = null;
                if (maxEditText != null) {
                    Editable text = maxEditText.getText();
                    if (text != null) {
                        max = StringsKt.toIntOrNull(text.toString());
                    }
                }
                SharedPreferences maxPrefs = maxPreferences.sharedPreferences;
                if (max != null) {
                    maxPrefs.edit().putInt("key.override.nav.inter.max", max.intValue()).apply();
                } else {
                    maxPrefs.edit().remove("key.override.nav.inter.max").apply();
                }
                // apply() updates the in-memory preferences at once, so the callback already sees
                // both new values; the toast confirms the change even when a key was removed.
                setOverrideCappingValues.invoke();
                Toast.makeText(fragment.requireContext(), "Changement effectu\u00e9 !", Toast.LENGTH_SHORT).show();
                return;
            }
            case 4: {
                SwitchButton button = (SwitchButton) this.payload;
                LayoutSwitchButtonBinding binding = (LayoutSwitchButtonBinding) this.owner;
                // A disabled SwitchButton ignores the click completely.
                if (button.isEnabled()) {
                    SwitchState state = button.getState();
                    ViewGroup motionLayout = binding.rootView;
                    // Button state and motion flip together: OFF becomes ON with transitionToEnd,
                    // any other state becomes OFF with transitionToStart; the binding root must be
                    // a MotionLayout for the casts to hold.
                    if (state == SwitchState.OFF) {
                        button.setState(SwitchState.ON);
                        ((MotionLayout) motionLayout).transitionToEnd();
                    } else {
                        button.setState(SwitchState.OFF);
                        ((MotionLayout) motionLayout).transitionToStart();
                    }
                }
                return;
            }
            case 5: {
                FragmentActivity activity = (ArticlePagerActivity) this.payload;
                String placementId = (String) this.owner;
                // With no placement id nothing is shown; otherwise a fresh paywall fragment
                // receives the id in its arguments and is shown through the support fragment
                // manager, tagged with its class name.
                if (placementId != null) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    String tag = FentenoPaywallFragment.class.getName();
                    FentenoPaywallFragment paywall = new FentenoPaywallFragment();
                    paywall.setArguments(BundleKt.bundleOf(new Pair<>("FentenoPaywallFragment.bundle.key.placementId",
                            placementId)));
                    paywall.show(supportFragmentManager, tag);
                }
                return;
            }
            case 6: {
                SpotlightFragment fragment = (SpotlightFragment) this.payload;
                ViewItem viewItem = (ViewItem) this.owner;
                // The pending task is registered before the collapse starts, so it is already in
                // place when the animated collapse that follows completes.
                fragment.setOnAppBarCollapsed(new PendingTask(5, fragment, viewItem));
                SpotlightBinding binding = fragment.binding;
                binding.spotlightAppbar.setExpanded(false, true);
                return;
            }
            // Kinds 7 to 17 forward payload, owner and the clicked view to a static method of the
            // named class; what happens next is decided there.
            case 7:
                aa_2.d((aa_2)this.payload, (v9_2)this.owner, view);
                return;
            case 8:
                ei_2.c((xh_2.a_2)this.payload, (th_2.c_2)this.owner, view);
                return;
            case 9:
                hg_2.o((u5_2)this.payload, (hg_2)this.owner, view);
                return;
            case 10:
                ie_2.b((de_2.a_2)this.payload, (dd_2.e_2)this.owner, view);
                return;
            case 11:
                if__2.c((sf_2.a_2)this.payload, (hf_2.a_2)this.owner, view);
                return;
            case 12:
                lf_2.c((hf_2.a_2)this.payload, (sf_2.d_2)this.owner, view);
                return;
            case 13:
                mf_2.b((hf_2.a_2)this.payload, (sf_2.e_2)this.owner, view);
                return;
            case 14:
                od_2.e((od_2)this.payload, (md_2.b)this.owner, view);
                return;
            case 15:
                qh_2.Q((qh_2)this.payload, (AppCompatButton)this.owner, view);
                return;
            case 16:
                ub_2.d((ub_2)this.payload, (s8_2)this.owner, view);
                return;
            case 17:
                y9_2.c((u9_2)this.payload, (y9_2)this.owner, view);
                return;
            case 18:
                // Kinds 18 to 20 and the default branch hand the click to static methods of the
                // subscription screens' adapters.
                PLYSubscriptionsFragment.Adapter.a((PLYSubscriptionsFragment.Adapter)this.payload, (PLYSubscriptionData)this.owner, view);
                return;
            case 19:
                PLYSubscriptionCancellationTvFragment.ReasonAdapter.b((PLYSubscriptionCancellationTvFragment.ReasonAdapter)this.payload, (PLYSubscriptionCancellationTvFragment.HolderReason)this.owner, view);
                return;
            case 20:
                // Argument order differs from case 19: the view holder comes first and the adapter
                // second.
                PLYSubscriptionDetailTvFragment.DetailAdapter.b((RecyclerView.ViewHolder)this.payload, (PLYSubscriptionDetailTvFragment.DetailAdapter)this.owner, view);
                return;
            // Every kind not listed above, including 21 and higher, lands here.
            default:
                PLYSubscriptionsTvFragment.Adapter.a((PLYSubscriptionsTvFragment.Adapter)this.payload, (PLYSubscriptionData)this.owner, view);
                return;
        }
    }
}
