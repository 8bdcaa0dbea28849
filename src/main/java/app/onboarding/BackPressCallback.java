/*
 * Back-press handler that starts enabled and casts its fragment to the class matching callbackType
 * on every press. For type 0 it walks the onboarding pager back one page at a time, and on the
 * first page it passes the press on to the activity's normal back handling. If the fragment's
 * class does not match the type, the cast throws ClassCastException.
 */
package app.onboarding;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.quarilor.android.presentation.ui.onboarding.OnBoardingFragment;
import com.quarilor.android.presentation.ui.search.SearchFragment;

/** Handles back presses for the onboarding pager (type 0) and the search screen (any other type). */
public final class BackPressCallback extends OnBackPressedCallback {
    public final int callbackType;
    public final Fragment fragment;
    public BackPressCallback(Fragment fragment, int callbackType) {
        super(true);
        this.callbackType = callbackType;
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        switch(callbackType) {
            case 0:
                OnBoardingFragment onBoardingFragment = (OnBoardingFragment) fragment;
                int viewPagerPosition = ((ViewPager2) onBoardingFragment.getBinding().media).getCurrentItem();

                // For example, from page 2 it moves to page 1 with a smooth scroll; the press is
                // consumed and the activity is not told.
                if (viewPagerPosition != 0) {
                    ((ViewPager2) onBoardingFragment.getBinding().media).setCurrentItem(viewPagerPosition - 1, true);
                } else {
                    // The callback is disabled while the press is re-dispatched; otherwise the
                    // dispatcher would call this still-enabled callback again and recurse without
                    // end on page 0.
                    setEnabled(false);
                    ComponentActivity activity = onBoardingFragment.getActivity();
                    if (activity != null) {
                        OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                        if (dispatcher != null) {
                            dispatcher.onBackPressed();
                        }
                    }
                    // It is re-enabled afterwards so that later presses reach the pager again
                    // while the fragment stays.
                    setEnabled(true);
                }
                break;
            default:
                SearchFragment searchFragment = (SearchFragment) fragment;
                searchFragment.closeSearch();
                break;
        }
    }
}
