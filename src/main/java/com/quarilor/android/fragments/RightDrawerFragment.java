/*
 * Builds the right-hand navigation drawer: a login form or the logged-in identity, a subscription
 * block, shortcuts to the city, rubric, alert, subscription and about dialogs, a three-step font
 * size slider and a checkbox for the help overlays. Settings go to a private SharedPreferences
 * file that the article screen also reads for its overlay flag. Closing any drawer dialog reports
 * the same account page through XitiManager.sendXitiPage. The host must call setUp with the drawer
 * and container id before the open, close and state methods have any effect. The host calls
 * displayLoginView to re-sync the login and subscription views; that method also shows or hides
 * the subscribe ripple on the host BaseHomeActivity.
 */
package com.quarilor.android.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.drawerlayout.widget.DrawerLayout;

import com.appyvet.rangebar.RangeBar;
import com.quarilor.android.R;
import com.quarilor.android.activities.BaseHomeActivity;
import com.quarilor.android.application.App;
import com.quarilor.android.dialogs.BaseDialog;
import com.quarilor.android.dialogs.DialogAbout;
import com.quarilor.android.dialogs.DialogAlerts;
import com.quarilor.android.dialogs.DialogRubrics;
import com.quarilor.android.dialogs.DialogSearchCity;
import com.quarilor.android.dialogs.DialogSubscription;
import com.quarilor.android.managers.billing.BillingManager;
import com.quarilor.android.tools.UITools;
import com.quarilor.android.tools.UserManager;
import com.quarilor.android.tools.Utils;
import com.quarilor.android.tools.stats.xiti.XitiManager;
import com.quarilor.android.presentation.common.custom.RippleView;

import io.github.inflationx.calligraphy3.TypefaceUtils;

public class RightDrawerFragment extends BaseFragment
{
    public static final String LOG_TAG = RightDrawerFragment.class.getSimpleName();

    /**
     * Drawer interaction
     */
    public View mFragmentContainerView;
    /**
     * mFragmentContainerView and mDrawerLayout stay null until setUp runs. Until then isDrawerOpen
     * reports false, and openDrawer and closeDrawer do nothing.
     */
    public DrawerLayout mDrawerLayout;

    private View mLoginView, mLoggedView, mLoginProgressView, mSubscriptionView, mSubscriptionSeparatorView;
    private EditText mEmailView, mPasswordView;
    private RippleView mSubscribeView;
    /**
     * Holds the most recently opened drawer dialog. Each shortcut overwrites it, and
     * onOrientationChanged forwards only to this one.
     */
    private BaseDialog mDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_right_drawer, container, false);

        // Login
        mLoginView = rootView.findViewById(R.id.drawer_login_layout);
        mLoggedView = rootView.findViewById(R.id.drawer_logged_layout);
        mLoginProgressView = rootView.findViewById(R.id.drawer_login_progress);
        // The spinner starts hidden and is shown only while a connection request is pending.
        mLoginProgressView.setVisibility(View.GONE);

        mEmailView = (EditText) rootView.findViewById(R.id.drawer_login_email);
        mEmailView.setTypeface(TypefaceUtils.load(mActivity.getAssets(), "fonts/SourceSansPro-Light.ttf"));
        mPasswordView = (EditText) rootView.findViewById(R.id.drawer_login_password);
        mPasswordView.setTypeface(TypefaceUtils.load(mActivity.getAssets(), "fonts/SourceSansPro-Light.ttf"));

        TextView passwordLostView = (TextView) rootView.findViewById(R.id.drawer_login_password_lost);
        String lostMsg = getString(R.string.password_lost);
        SpannableString content = new SpannableString(lostMsg);
        // The underline runs from index 0 to the full length, so the link styling covers the whole
        // text in any translation.
        content.setSpan(new UnderlineSpan(), 0, lostMsg.length(), 0);
        passwordLostView.setText(content);
        passwordLostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A special address toggles the data configuration instead of the password recovery
                if (mEmailView.getText().toString().equals("toggle@mail.example")) {
                    App.handleDataToggle(getActivity());
                } else {
                    // Any other content of the email field, including an empty one, goes to the
                    // password recovery flow.
                    UserManager.getInstance().doLostPassword(mActivity);
                }
            }
        });

        View connectView = rootView.findViewById(R.id.drawer_login_connect);
        connectView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both fields are trimmed before validation, so surrounding spaces neither fail
                // the email check nor count as a password. Each failure shows a toast and stops
                // the login.
                String email = mEmailView.getText().toString().trim();
                if (!Utils.isEmailValid(email)) {
                    Utils.showToast(mActivity, R.string.email_nok);
                    return;
                }

                String password = mPasswordView.getText().toString().trim();
                if (Utils.isBlank(password)) {
                    Utils.showToast(mActivity, R.string.password_nok);
                    return;
                }

                // Password has been validate
                UITools.closeKeyboard(mActivity, mPasswordView);
                mLoginProgressView.setVisibility(View.VISIBLE);
                // The subscription listener is registered before the connection call. The login
                // and subscription layouts are refreshed from onSubscriptionSuccess, while the
                // connection callbacks only hide the spinner and report errors.
                UserManager.getInstance().setSubscriptionListener(new UserManager.SubscriptionListener() {
                    @Override
                    public void onSubscriptionSuccess() {
                        displayLoginView();
                    }

                    @Override
                    public void onSubscriptionError(String error) {
                    }
                });
                UserManager.getInstance().doConnection(mActivity, email, password, new UserManager.ConnectionListener() {
                    @Override
                    public void onConnectSuccess() {
                        mLoginProgressView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onConnectError() {
                        mLoginProgressView.setVisibility(View.GONE);
                        Utils.showToast(mActivity, R.string.account_error);
                    }
                });
            }
        });

        // Disconnect
        View disconnectView = mLoggedView.findViewById(R.id.drawer_logged_disconnect);
        disconnectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDisconnection();
            }
        });

        // Subscribe
        mSubscribeView = (RippleView) rootView.findViewById(R.id.drawer_subscribe_ripple);
        Utils.setRipple(mSubscribeView, rippleView -> {
            // Opening the subscription dialog replaces mDialog. On close it reports the account
            // page and re-runs displaySubscribe, so the subscribe button and subscription block
            // match the purchase state after the dialog.
            mDialog = DialogSubscription.newInstance(mActivity);
            mDialog.setCloseListener(result -> {
                XitiManager.sendXitiPage("50", "mon-compte::home_mon-compte");
                displaySubscribe();
            });
        });
        mSubscriptionView = rootView.findViewById(R.id.drawer_subscription_layout);
        mSubscriptionSeparatorView = rootView.findViewById(R.id.drawer_subscription_separator);

        // Cities
        Utils.setRipple((RippleView) rootView.findViewById(R.id.drawer_cities_ripple), rippleView -> {
            // The city, rubric, alert and about shortcuts follow the same pattern but refresh no
            // drawer view on close.
            mDialog = DialogSearchCity.newInstance(mActivity, false);
            mDialog.setCloseListener(result -> XitiManager.sendXitiPage("50", "mon-compte::home_mon-compte"));
        });

        // Rubrics
        Utils.setRipple((RippleView) rootView.findViewById(R.id.drawer_rubrics_ripple), rippleView -> {
            mDialog = DialogRubrics.newInstance(mActivity);
            mDialog.setCloseListener(result -> XitiManager.sendXitiPage("50", "mon-compte::home_mon-compte"));
        });

        // Alerts
        Utils.setRipple((RippleView) rootView.findViewById(R.id.drawer_alerts_ripple), rippleView -> {
            mDialog = DialogAlerts.newInstance(mActivity);
            mDialog.setCloseListener(result -> XitiManager.sendXitiPage("50", "mon-compte::home_mon-compte"));
        });

        // Size fonts
        RangeBar fontSizeSlider = (RangeBar) rootView.findViewById(R.id.drawer_size_fonts_slider);
        fontSizeSlider.setConnectingLineColor(mActivity.getResources().getColor(R.color.app));
        fontSizeSlider.setSelectorColor(mActivity.getResources().getColor(R.color.app));
        fontSizeSlider.setPinColor(mActivity.getResources().getColor(R.color.app));
        fontSizeSlider.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                int fontSize;
                // Maps the slider index to a stored size: 0 gives 80, 1 gives 100, and any higher
                // index gives 130. Moving the pin to index 2 writes 130.
                if (rightPinIndex == 0)
                    fontSize = 80;
                else if (rightPinIndex == 1)
                    fontSize = 100;
                else
                    fontSize = 130;

                // Save result
                SharedPreferences preferences = mActivity.getSharedPreferences("telegramme_prefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("font_size", fontSize);
                // commit writes synchronously, so the value is saved before the callback returns.
                editor.commit();
            }
        });
        SharedPreferences preferences = mActivity.getSharedPreferences("telegramme_prefs", Context.MODE_PRIVATE);
        int selection;
        // Restores the pin from the stored size, which defaults to 100 and index 1. A stored 80
        // maps back to index 0, and any other value, such as 130, to index 2.
        if (preferences.getInt("font_size", 100) == 100)
            selection = 1;
        else if (preferences.getInt("font_size", 100) == 80)
            selection = 0;
        else
            selection = 2;
        fontSizeSlider.setSeekPinByIndex(selection);

        // Overlay
        AppCompatCheckBox overlayCheckbox = (AppCompatCheckBox) rootView.findViewById(R.id.drawer_check);
        // Counts the overlay flags that were turned off; each flag defaults to true when absent.
        // The box is checked only when all five are still on, so one dismissed overlay (nb of 1)
        // leaves it unchecked.
        int nb = 0;
        String[] ids = {"overlay_city", "overlay_rubrics", "overlay_article", "overlay_home", "overlay_tab"};
        for (String s : ids) {
            if (!preferences.getBoolean(s, true))
                nb++;
        }
        overlayCheckbox.setChecked(nb == 0);
        overlayCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences preferences = mActivity.getSharedPreferences("telegramme_prefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // Checking or unchecking writes the same value to all five flags, enabling or
                // disabling every help overlay at once. The article overlay later clears its own
                // flag after showing once.
                editor.putBoolean("overlay_city", isChecked);
                editor.putBoolean("overlay_rubrics", isChecked);
                editor.putBoolean("overlay_article", isChecked);
                editor.putBoolean("overlay_tab", isChecked);
                editor.putBoolean("overlay_home", isChecked);
                editor.commit();
            }
        });

        // About
        Utils.setRipple((RippleView) rootView.findViewById(R.id.drawer_about_ripple), rippleView -> {
            mDialog = DialogAbout.newInstance(mActivity);
            mDialog.setCloseListener(result -> XitiManager.sendXitiPage("50", "mon-compte::home_mon-compte"));
        });
        return rootView;
    }

    /**
     * Forwards the rotation only to a dialog that is currently visible; a dismissed or
     * never-opened dialog is skipped.
     */
    public void onOrientationChanged(int orientation) {
        if (mDialog != null && mDialog.isVisible()) {
            mDialog.onOrientationChanged(orientation);
        }
    }

    public boolean isDrawerOpen() {
        return (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView));
    }

    public void openDrawer() {
        if (mDrawerLayout != null) {
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    public void closeDrawer() {
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    /**
     * Must run once the host activity has the container view in its layout. The id is resolved
     * through getActivity, which is non-null only while the fragment is attached.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
    }

    /**
     * Set login and subscription layout
     */
    public void displayLoginView() {
        // Refreshes both drawer sections, then shows the host's subscribe ripple only when the
        // user has neither a numeric subscription nor an in-app purchase. requireActivity throws
        // if the fragment is detached, and the cast needs a BaseHomeActivity host.
        displayLogin();
        displaySubscribe();

        BaseHomeActivity activity = (BaseHomeActivity) requireActivity();
        activity.rippleSubscribe.setVisibility(!(UserManager.getInstance().isSubscriberNumeric() || BillingManager.getInstance().hasInAppPurchased())? View.VISIBLE : View.GONE);
    }

    private void displayLogin() {
        UserManager userManager = UserManager.getInstance();
        if (userManager.isLogged()) {
            mLoginView.setVisibility(View.GONE);
            mLoggedView.setVisibility(View.VISIBLE);
            TextView lettersView = (TextView) mLoggedView.findViewById(R.id.drawer_logged_letters);
            TextView nameView = (TextView) mLoggedView.findViewById(R.id.drawer_logged_name);
            // Users with names get the letters badge and mPrenom and mNom on two lines. Otherwise
            // the badge is hidden and the email is shown instead.
            if (userManager.mUser.hasNames()) {
                lettersView.setVisibility(View.VISIBLE);
                lettersView.setText(userManager.mUser.getLetters());
                nameView.setText(userManager.mUser.mPrenom + "\n" + userManager.mUser.mNom);
            }
            else {
                lettersView.setVisibility(View.GONE);
                nameView.setText(userManager.mUser.mEmail);
            }
        }
        else {
            mLoginView.setVisibility(View.VISIBLE);
            mLoggedView.setVisibility(View.GONE);
        }
    }

    private void displaySubscribe() {
        // Uses the same purchase test as the host ripple, where either source counts. A purchased
        // user sees the subscription block and its separator but no subscribe button; everyone
        // else sees the reverse.
        boolean isPurchased = UserManager.getInstance().isSubscriberNumeric() || BillingManager.getInstance().hasInAppPurchased();
        if (isPurchased) {
            mSubscribeView.setVisibility(View.GONE);
            mSubscriptionView.setVisibility(View.VISIBLE);
            mSubscriptionSeparatorView.setVisibility(View.VISIBLE);
        }
        else {
            mSubscribeView.setVisibility(View.VISIBLE);
            mSubscriptionView.setVisibility(View.GONE);
            mSubscriptionSeparatorView.setVisibility(View.GONE);
        }
    }

    private void doDisconnection() {
        // Removes the stored user first, so the refresh that follows reads the state after
        // removal.
        UserManager.getInstance().removeUser(mActivity);
        displayLoginView();
        BaseHomeActivity activity = (BaseHomeActivity) requireActivity();
        activity.rippleSubscribe.setVisibility(!(UserManager.getInstance().isSubscriberNumeric() || BillingManager.getInstance().hasInAppPurchased())? View.VISIBLE : View.GONE);
    }
}
