/*
 * Sets up the tablet home screen on top of BaseHomeActivity, using its tab adapter, current tab
 * position and right drawer. A refresh button in the action bar reloads the current tab when that
 * tab is a ListFragment. onRefreshPage fades the button in or out so it shows only for such tabs,
 * then sends stats. On a configuration change the screen size is recomputed and the current tab
 * and its neighbours learn the new orientation; only the current tab is also told it is shown.
 */
package com.quarilor.android.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import com.balysv.materialmenu.MaterialMenuView;
import com.quarilor.android.R;
import com.quarilor.android.application.App;
import com.quarilor.android.application.Constant;
import com.quarilor.android.fragments.ListFragment;
import com.quarilor.android.presentation.common.custom.RippleView;

/**
 * Standard Home activity (for tablet mostly)
 */
public class TabletHomeActivity extends BaseHomeActivity {

    public static final String LOG_TAG = TabletHomeActivity.class.getSimpleName();


    /********
     * VIEWS
     ********/
    private View mActionbarRefreshView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }

        setContentView(R.layout.activity_home_tablet);

        // Fields declared in BaseHomeActivity are bound here from the tablet layout before
        // setScreen runs.
        mActionbarCrossView = findViewById(R.id.action_bar_cross);
        mActionbarUserView = findViewById(R.id.action_bar_user);
        mActionbarMenuView = (MaterialMenuView) findViewById(R.id.action_bar_menu);
        rippleSubscribe = (RippleView) findViewById(R.id.subscription);
        mActionbarRefreshView = findViewById(R.id.action_bar_refresh);
        mActionbarRefreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Current fragment ?
                if (mTabsAdapter != null) {
                    // The adapter may not exist yet when the button is tapped, and only list
                    // fragments can refresh.
                    Fragment fragment = mTabsAdapter.getItem(mCurrentTabPosition);
                    if (fragment != null && fragment instanceof ListFragment) {
                        ((ListFragment) fragment).onRefresh();
                    }
                }
            }
        });

        setScreen();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Refresh screen size
        App.getInstance().initScreen(this);

        Log.d(LOG_TAG, "onConfigurationChanged screenWidth: " + Constant.SCREEN_WIDTH);

        // Change orientation on current fragment
        changeOrientation(mCurrentTabPosition, true);

        // Change orientation on -/+1 fragments
        if (mCurrentTabPosition - 1 >= 0) {
            // Neighbours are kept to valid positions: at position 0 only the next tab is updated,
            // and at the last position only the previous one.
            changeOrientation(mCurrentTabPosition - 1, false);
        }
        if (mCurrentTabPosition + 1 < mTabsAdapter.getCount()) {
            changeOrientation(mCurrentTabPosition + 1, false);
        }

        // Refresh right drawer size
        mRightDrawerFragment.onOrientationChanged(newConfig.orientation);
    }

    /**
     * A list fragment always gets the orientation change, and refreshSelectedFragment adds
     * onFragmentShown, which onConfigurationChanged requests only for the current tab. Other
     * fragments are skipped.
     */
    private void changeOrientation(int position, boolean refreshSelectedFragment) {
        Fragment fragment = mTabsAdapter.getItem(position);
        if (fragment instanceof ListFragment) {
            ((ListFragment) fragment).onOrientationChanged();
            if (refreshSelectedFragment) {
                ((ListFragment) fragment).onFragmentShown();
            }
        }
    }

    @Override
    public void onRefreshPage() {
        Fragment fragment = mTabsAdapter.getItem(mCurrentTabPosition);
        // Alpha 0 or 1 records whether the button is shown, so each fade runs only when that state
        // changes. Fill-after keeps the animation's end frame, and setAlpha keeps the real value
        // in step with it.
        if (fragment != null && fragment instanceof ListFragment) {
            // Show REFRESH button in actionbar
            if (mActionbarRefreshView.getAlpha() == 0) {
                Animation anim_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                anim_in.setFillAfter(true);
                mActionbarRefreshView.startAnimation(anim_in);
                mActionbarRefreshView.setAlpha(1f);
            }
        } else {
            // Hide REFRESH button in actionbar
            if (mActionbarRefreshView.getAlpha() == 1) {
                Animation anim_out = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
                anim_out.setFillAfter(true);
                mActionbarRefreshView.startAnimation(anim_out);
                mActionbarRefreshView.setAlpha(0f);
            }
        }

        // Send Xiti
        sendStats();
    }
}
