/*
 * Base DialogFragment that builds a title-less dialog window and lets subclasses fill it with
 * their own content. Optional argument keys set the window's size, animation, gravity and toolbar
 * visibility. The host activity is captured in onAttach and must be a BaseActivity, because
 * onCreateDialog and setActionBar both use it. Closing goes through close, which reports to the
 * registered listener once and then clears it, while onDetach reports false to a listener that is
 * still set. On tablets the width is half the screen in landscape, both when the dialog is built
 * and when onOrientationChanged is called.
 */
package com.quarilor.android.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.quarilor.android.R;
import com.quarilor.android.activities.BaseActivity;
import com.quarilor.android.application.Constant;

public class BaseDialog extends DialogFragment
{
    // OTHER
    public static final String LOG_TAG = BaseDialog.class.getSimpleName();

    // BUNDLE
    public static final String BUNDLE_DISPLAY_ACTION_BAR = "action_bar";
    /**
     * Argument keys read in onCreateDialog; each is optional and overrides its default only when
     * present. The action name matters only by being present: any value other than the default
     * "undefined" clears dimming on phones.
     */
    public static final String BUNDLE_ACTION_NAME = "action_name";
    public static final String BUNDLE_LAYOUT_WIDTH = "layout_width";
    public static final String BUNDLE_LAYOUT_HEIGHT = "layout_height";
    public static final String BUNDLE_ANIM = "anim";
    public static final String BUNDLE_GRAVITY = "tablet_gravity";

    // OBJECTS
    public BaseActivity mActivity;
    /**
     * Set through setCloseListener; close clears it after one call, so a later onDetach does not
     * report a second time.
     */
    public OnCloseDialogClickListener mCloseListener;

    // VARS
    public int mHeight = -1;
    /**
     * Read from the arguments in onCreateDialog and checked by setActionBar; a dialog without that
     * key shows its toolbar.
     */
    public boolean mHasActionBar = true;

    // INTERFACE
    public interface OnCloseDialogClickListener
    {
        /**
         * Receives true when the dialog closed after changing data, and false from the back
         * button, close(false) or a detach with the listener still set.
         */
        public void onDialogEditClosed(boolean data_changed);
    }

    /************************************************************************************************
     * INIT
     ***********************************************************************************************/
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so width and mHeight fill the screen by
        // default when passed to setLayout.
        int width = -1;
        String action_name = "undefined";
        int anim = R.style.dialog_animation_slide;
        int gravity = -1;

        // On a landscape tablet the width is half the screen, e.g. a SCREEN_WIDTH of 2560 shifted
        // right by one gives 1280; an explicit width argument below still wins.
        if (Constant.IS_TABLET && (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE))
        {
            width = (Constant.SCREEN_WIDTH >> 1);
        }

        if (getArguments() != null)
        {
            if (getArguments().containsKey(BUNDLE_DISPLAY_ACTION_BAR))
            {
                mHasActionBar = getArguments().getBoolean(BUNDLE_DISPLAY_ACTION_BAR);
            }
            if (getArguments().containsKey(BUNDLE_ACTION_NAME))
            {
                action_name = getArguments().getString(BUNDLE_ACTION_NAME);
            }
            if (getArguments().containsKey(BUNDLE_LAYOUT_WIDTH))
            {
                width = getArguments().getInt(BUNDLE_LAYOUT_WIDTH);
            }
            if (getArguments().containsKey(BUNDLE_LAYOUT_HEIGHT))
            {
                // mHeight stays -1 unless this key is given, and onOrientationChanged relies on
                // that to tell a custom height from the default.
                mHeight = getArguments().getInt(BUNDLE_LAYOUT_HEIGHT);
            }
            if (getArguments().containsKey(BUNDLE_ANIM))
            {
                anim = getArguments().getInt(BUNDLE_ANIM);
            }
            if (getArguments().containsKey(BUNDLE_GRAVITY))
            {
                gravity = getArguments().getInt(BUNDLE_GRAVITY);
            }
        }
        // mActivity must already be set by onAttach, which the framework calls before
        // onCreateDialog.
        final Dialog dialog = new Dialog(mActivity, R.style.AppTheme_dialog);
        // Requested before setContentView, since window features can only be requested before
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        RelativeLayout scene = new RelativeLayout(mActivity);
        scene.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scene.setFitsSystemWindows(true);
        dialog.setContentView(scene);

        Window window = dialog.getWindow();

        // Dimming is cleared only on phones, and only when an action name was passed.
        if (!Constant.IS_TABLET && !action_name.equals("undefined"))
        {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.white)));
        window.setLayout(width, mHeight);
        window.setWindowAnimations(anim);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // -1 is the sentinel for no gravity argument, so the window keeps its default placement.
        if (gravity != -1)
        {
            window.setGravity(gravity);
        }
        return (dialog);
    }

    @Override
    public void onAttach(final Activity activity)
    {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a BaseActivity.
        mActivity = (BaseActivity) activity;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        // This runs on every detach; close has already set the listener to null, so it only fires
        // when the dialog went away without close.
        if (mCloseListener != null)
        {
            mCloseListener.onDialogEditClosed(false);
        }
    }

    /************************************************************************************************
     * EVENTS
     ***********************************************************************************************/
    public void onOrientationChanged(final int orientation)
    {
        // Phones keep the width chosen at creation; only tablets resize here.
        if (!Constant.IS_TABLET)
        {
            return;
        }
        // If height != -1 it's because user custom the layout height
        if (mHeight == -1)
        {
            // Landscape gives half the screen width and any other orientation the full width, e.g.
            // 2560 becomes 1280 in landscape.
            getDialog().getWindow().setLayout((orientation == Configuration.ORIENTATION_LANDSCAPE) ? (Constant.SCREEN_WIDTH >> 1) : Constant.SCREEN_WIDTH, mHeight);
        }
    }

    /************************************************************************************************
     * VIEW
     ***********************************************************************************************/
    public void setActionBar(Toolbar action_bar, String title)
    {
        // When the action bar argument is false, the toolbar is hidden and no back handler is
        // attached.
        if (!mHasActionBar)
        {
            action_bar.setVisibility(View.GONE);
            return;
        }
        action_bar.setBackgroundColor(getResources().getColor(R.color.app));
        action_bar.setVisibility(View.VISIBLE);
        action_bar.setTitle(title);
        // The back button closes without reporting changed data.
        action_bar.findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                close(false);
            }
        });
        ((TextView) action_bar.findViewById(R.id.toolbar_title)).setText(title);
    }

    /************************************************************************************************
     * ACTIONS
     ***********************************************************************************************/
    public void setCloseListener(OnCloseDialogClickListener listen)
    {
        mCloseListener = listen;
    }

    public void close(boolean data_changed)
    {
        // The listener is called before dismiss and then dropped, so the later detach does not
        // call it again with false.
        if (mCloseListener != null)
        {
            mCloseListener.onDialogEditClosed(data_changed);
            mCloseListener = null;
        }
        dismiss();
    }
}
