/*
 * Turns the pager's visibility hint and the fragment lifecycle into matched onFragmentShown and
 * onFragmentHide calls. The hint can arrive before the view exists, so it is stored and replayed
 * in onViewCreated. onStart and onResume show the fragment again if it is still visible, and
 * onPause hides it. mShown pairs the calls so that a hide follows only a show, and neither
 * callback fires before onViewCreated.
 */
package com.quarilor.android.fragments;

import android.os.Bundle;
import android.view.View;

import com.quarilor.android.objects.Feed;
import com.quarilor.android.tools.MyLog;

public abstract class BasePagerFragment extends BaseFragment {

    public Feed mFeed;
    // check if fragment is completely initialised (after onViewCreated)
    private boolean mIsInit = false;
    // check if fragment is shown (onFragmentShown or onFragmentHide)
    private boolean mShown = false;

    // keep visibility (before fragment is initialised)
    private boolean mIsVisible = false;

    public Feed getFeed() {
        return mFeed;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mIsInit = true;
        if (mIsVisible) {
            onFragmentShown();
            mShown = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Covers a return from the background: onPause has set mShown to false, so a page that is
        // still visible is shown again.
        if (mIsInit && !mShown && mIsVisible) {
            onFragmentShown();
            mShown = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mIsInit && !mShown && mIsVisible) {
            onFragmentShown();
            mShown = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mIsInit && mShown) {
            onFragmentHide();
            mShown = false;
        }
    }

    /**
     * Called by the pager when this page becomes current or stops being current. Before
     * onViewCreated, only the value is kept.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        mIsVisible = isVisibleToUser;

        if (mIsInit) {
            if (isVisibleToUser && !mShown) {
                onFragmentShown();
                mShown = true;
            } else if (!isVisibleToUser && mShown) {
                onFragmentHide();
                mShown = false;
            }
        }
    }

    public abstract void onFragmentShown();

    public abstract void onFragmentHide();

    /**
     * Debug helper that adds the feed's tag and title to the message when a feed is attached.
     */
    private void displayMyLog(String text) {
        if (mFeed != null) {
            MyLog.d("BasePagerFragment " + text + " : " + mFeed.mTag + " / " + mFeed.mTitle);
        } else {
            MyLog.d("BasePagerFragment " + text);
        }
    }
}
