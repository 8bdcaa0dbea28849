/*
 * Base fragment that keeps its hosting activity in mActivity from attach to detach and calls an
 * optional FragmentListener once its view exists.
 */
package com.quarilor.android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quarilor.android.activities.BaseActivity;

/**
 * Base of the earlier generation's fragments: keeps the hosting activity and tells an optional
 * listener once the fragment's view is created.
 */
public class BaseFragment extends Fragment {

    public interface FragmentListener {
        void onFragmentCreated();
    }

    public BaseActivity mActivity;
    private FragmentListener mFragmentListener;

    public void setFragmentListener(FragmentListener listener) {
        mFragmentListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host extends BaseActivity.
        mActivity = (BaseActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a detached fragment holds no activity.
        mActivity = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener must be set before the view is created, or it is not told about this view.
        if (mFragmentListener != null) {
            mFragmentListener.onFragmentCreated();
        }
    }
}
