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
        // Equivalent to the generic constructor with kind 1: owner is the listener and payload is
        // the header item.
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
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * Each kind fixes the runtime types of payload and owner. A wrong pair passed to the generic
     * constructor only fails with ClassCastException when the view is clicked.
     */
    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0: {
                ArticleDetailContentViewItem zoneViewItem = (ArticleDetailContentViewItem) this.payload;
                FeedItemListener clickListener = (FeedItemListener) this.owner;
                String tagId = zoneViewItem.tagId;
                // A content item without a tag ignores the click.
                if (tagId != null) {
                    clickListener.onTagClicked(tagId);
                }
                return;
            }
            case 1: {
                FeedItemListener clickListener = (FeedItemListener) this.owner;
                ArticleDetailHeaderViewItem zoneViewItem = (ArticleDetailHeaderViewItem) this.payload;
                // menuItem is used without a null check, so kind 1 needs a header item that
                // carries a menu item.
                MenuItem menuItem = zoneViewItem.mainRubricMenuItem;
                clickListener.onMenuItemClicked(menuItem.getLabel(), menuItem.getTarget(), menuItem.getType());
                return;
            }
            case 2: {
                AnimatedZoneHolder holder = (AnimatedZoneHolder) this.payload;
                FeedItemListener clickListener = (FeedItemListener) this.owner;
                // url is read at click time, so it reflects the latest showAd. While it is null,
                // the click does nothing.
                String url = holder.url;
                if (url != null) {
                    Uri uri = Uri.parse(url);
                    clickListener.onLinkClicked(uri);
                }
                return;
            }
            case 3: {
                BackdoorFragment fragment = (BackdoorFragment) this.payload;
                Function0 setOverrideCappingValues = (Function0) this.owner;
                AppPreferences screensPreferences = fragment.sharedPreferencesManager;
                FragmentBackdoorBinding binding = fragment.binding;
                EditText screensEditText = ((TextInputLayout) binding.maxScreenCapping).getEditText();
                // Empty or non-numeric text gives null, which removes the override instead of
                // storing a value. For example, "12" stores 12 and "12a" clears the key.
                Integer screens = null;
                if (screensEditText != null) {
                    Editable text = screensEditText.getText();
                    if (text != null) {
                        screens = StringsKt.toIntOrNull(text.toString());
                    }
                }
                SharedPreferences screensPrefs = screensPreferences.sharedPreferences;
                if (screens != null) {
                    // apply updates the in-memory preferences at once and writes to disk later, so
                    // reads made through these preferences already see the new value.
                    screensPrefs.edit().putInt("key.override.nav.inter.screens", screens.intValue()).apply();
                } else {
                    screensPrefs.edit().remove("key.override.nav.inter.screens").apply();
                }
                AppPreferences maxPreferences = fragment.sharedPreferencesManager;
                FragmentBackdoorBinding maxBinding = fragment.binding;
                EditText maxEditText = ((TextInputLayout) maxBinding.maxInterstialsCapping).getEditText();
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
                // Runs only after both keys have been written or removed.
                setOverrideCappingValues.invoke();
                Toast.makeText(fragment.requireContext(), "Changement effectu\u00e9 !", Toast.LENGTH_SHORT).show();
                return;
            }
            case 4: {
                SwitchButton button = (SwitchButton) this.payload;
                LayoutSwitchButtonBinding binding = (LayoutSwitchButtonBinding) this.owner;
                // A disabled switch ignores clicks entirely: neither the state nor the animation
                // changes.
                if (button.isEnabled()) {
                    SwitchState state = button.getState();
                    ViewGroup motionLayout = binding.rootView;
                    // Any state other than OFF is treated as on and switches to OFF.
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
                // Without a placement id, no paywall is shown.
                if (placementId != null) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    // The class name serves as the fragment tag passed to show.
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
                // The header is collapsed with animation.
                SpotlightBinding binding = fragment.binding;
                binding.spotlightAppbar.setExpanded(false, true);
                return;
            }
            // The shrunk build also merged the consent and subscription SDKs' click handlers into
            // this class (kinds 7 and above); the app creates none of them.
            default:
                throw new IllegalStateException("MultiClickListener kind " + this.kind);
        }
    }
}
