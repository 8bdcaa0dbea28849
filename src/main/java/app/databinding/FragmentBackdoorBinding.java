/*
 * Gives typed access to the views of a settings layout. It has production and QA buttons, two text
 * input fields for capping values, and an interstitial override made of a switch, title, overlay,
 * group and submit button, plus further controls. The inflate overloads create the view tree and
 * pass it to bind, which looks up all thirteen children by ID in a fixed order and builds the
 * binding only if each one exists. A missing child stops the lookup and raises an exception naming
 * that ID. The fields are final and hold the exact views found, so a binding stays tied to one
 * inflated tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.quarilor.android.R;
import com.quarilor.android.presentation.ui.account.custom.SwitchButton;

/**
 * Binding for res/layout/fragment_backdoor.xml: a ConstraintLayout root and its batchDebugButton, maxInterstialsCapping, maxScreenCapping, overrideGroup, overrideInterstitialSwitch, overrideInterstitialTitle, overrideOverlay, overrideSubmit, productionButton, qaButton, settings, title, toggleButtonGroup.
 */
public final class FragmentBackdoorBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; getRoot returns this same instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView batchDebugButton;

  /**
   * TextInputLayout bound to the ID max_interstials_capping. The EditText inside it is reached
   * through this wrapper, because there is no separate field for it.
   */
  @NonNull
  public final TextInputLayout maxInterstialsCapping;

  @NonNull
  public final TextInputLayout maxScreenCapping;

  /**
   * A ConstraintLayout Group is a helper that refers to other views by ID. It is found like any
   * child, but changing its visibility acts on the views it references.
   */
  @NonNull
  public final Group overrideGroup;

  /**
   * Custom switch class from the app's own package. The cast inserted by the generic lookup is the
   * only check of its class.
   */
  @NonNull
  public final SwitchButton overrideInterstitialSwitch;

  @NonNull
  public final AppCompatTextView overrideInterstitialTitle;

  /**
   * Typed as plain View, so bind accepts any view class under override_overlay.
   */
  @NonNull
  public final View overrideOverlay;

  @NonNull
  public final MaterialButton overrideSubmit;

  @NonNull
  public final MaterialButton productionButton;

  @NonNull
  public final MaterialButton qaButton;

  /**
   * Container found by the ID settings; bind does not inspect its children.
   */
  @NonNull
  public final LinearLayoutCompat settings;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Its ID is toggleButtonGroup in camel case, unlike the snake_case IDs of the other children,
   * and the R.id reference in bind uses that same spelling.
   */
  @NonNull
  public final MaterialButtonToggleGroup toggleButtonGroup;

  /**
   * Takes all fourteen views in the order bind passes them; storing them is the constructor's only
   * work.
   */
  public FragmentBackdoorBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView batchDebugButton, @NonNull TextInputLayout maxInterstialsCapping, @NonNull TextInputLayout maxScreenCapping, @NonNull Group overrideGroup, @NonNull SwitchButton overrideInterstitialSwitch, @NonNull AppCompatTextView overrideInterstitialTitle, @NonNull View overrideOverlay, @NonNull MaterialButton overrideSubmit, @NonNull MaterialButton productionButton, @NonNull MaterialButton qaButton, @NonNull LinearLayoutCompat settings, @NonNull AppCompatTextView title, @NonNull MaterialButtonToggleGroup toggleButtonGroup) {
    this.rootView = rootView;
    this.batchDebugButton = batchDebugButton;
    this.maxInterstialsCapping = maxInterstialsCapping;
    this.maxScreenCapping = maxScreenCapping;
    this.overrideGroup = overrideGroup;
    this.overrideInterstitialSwitch = overrideInterstitialSwitch;
    this.overrideInterstitialTitle = overrideInterstitialTitle;
    this.overrideOverlay = overrideOverlay;
    this.overrideSubmit = overrideSubmit;
    this.productionButton = productionButton;
    this.qaButton = qaButton;
    this.settings = settings;
    this.title = title;
    this.toggleButtonGroup = toggleButtonGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackdoorBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackdoorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, the return value stays the layout root; the parent only informs its
    // layout params.
    View root = inflater.inflate(R.layout.fragment_backdoor, parent, false);
    // Attaching after inflation needs a non-null parent; passing null together with true throws at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackdoorBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing child, whose name the exception reports.
    int id;
    // The ID assigned before each lookup is what the code after this block reports. If qa_button
    // were missing, the nine lookups before it have passed and id equals R.id.qa_button at the
    // break.
    missingId: {
      id = R.id.batch_debug_button;
      AppCompatTextView batchDebugButton = ViewBindings.findChildViewById(rootView, id);
      if (batchDebugButton == null) {
        break missingId;
      }

      id = R.id.max_interstials_capping;
      TextInputLayout maxInterstialsCapping = ViewBindings.findChildViewById(rootView, id);
      if (maxInterstialsCapping == null) {
        break missingId;
      }

      id = R.id.max_screen_capping;
      TextInputLayout maxScreenCapping = ViewBindings.findChildViewById(rootView, id);
      if (maxScreenCapping == null) {
        break missingId;
      }

      id = R.id.override_group;
      Group overrideGroup = ViewBindings.findChildViewById(rootView, id);
      if (overrideGroup == null) {
        break missingId;
      }

      id = R.id.override_interstitial_switch;
      SwitchButton overrideInterstitialSwitch = ViewBindings.findChildViewById(rootView, id);
      if (overrideInterstitialSwitch == null) {
        break missingId;
      }

      id = R.id.override_interstitial_title;
      AppCompatTextView overrideInterstitialTitle = ViewBindings.findChildViewById(rootView, id);
      if (overrideInterstitialTitle == null) {
        break missingId;
      }

      id = R.id.override_overlay;
      View overrideOverlay = ViewBindings.findChildViewById(rootView, id);
      if (overrideOverlay == null) {
        break missingId;
      }

      id = R.id.override_submit;
      MaterialButton overrideSubmit = ViewBindings.findChildViewById(rootView, id);
      if (overrideSubmit == null) {
        break missingId;
      }

      id = R.id.production_button;
      MaterialButton productionButton = ViewBindings.findChildViewById(rootView, id);
      if (productionButton == null) {
        break missingId;
      }

      id = R.id.qa_button;
      MaterialButton qaButton = ViewBindings.findChildViewById(rootView, id);
      if (qaButton == null) {
        break missingId;
      }

      id = R.id.settings;
      LinearLayoutCompat settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggleButtonGroup;
      MaterialButtonToggleGroup toggleButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonGroup == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentBackdoorBinding((ConstraintLayout) rootView, batchDebugButton, maxInterstialsCapping, maxScreenCapping, overrideGroup, overrideInterstitialSwitch, overrideInterstitialTitle, overrideOverlay, overrideSubmit, productionButton, qaButton, settings, title, toggleButtonGroup);
    }
    // Turns the integer ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
