/*
 * Left navigation drawer whose rows come from DrawerAdapter; a tap on a row with a feed closes the
 * drawer and passes the feed's tag to the activity through LeftDrawerCallbacks. The activity must
 * call setUp with the drawer container's id and its DrawerLayout first: until then openDrawer and
 * closeDrawer do nothing and isDrawerOpen returns false. refreshMenu and displayEntryMenu act only
 * once onCreateView has built the adapter.
 */
package com.quarilor.android.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.quarilor.android.adapters.DrawerAdapter;
import com.quarilor.android.adapters.MenuLine;

/**
 * The left drawer: the configuration's sections and their feeds (DrawerAdapter). Choosing a feed
 * closes the drawer and hands its tag to the activity.
 */
public class LeftDrawerFragment extends BaseFragment {

    public interface LeftDrawerCallbacks {
        void onLeftDrawerItemSelected(String tag);
    }

    private LeftDrawerCallbacks mCallbacks;
    private DrawerLayout mDrawerLayout;
    private View mFragmentContainerView;
    private ListView mListView;
    private DrawerAdapter mAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the base class's optional listener, this cast requires the host to implement
        // LeftDrawerCallbacks and throws ClassCastException otherwise.
        mCallbacks = (LeftDrawerCallbacks) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mListView = new ListView(inflater.getContext());
        // Single choice keeps at most one row checked, the one displayEntryMenu marks.
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mAdapter = new DrawerAdapter(inflater.getContext());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MenuLine line = mAdapter.getItem(position);
                // Rows without a feed do nothing and leave the drawer open.
                if (line == null || line.mFeed == null) {
                    return;
                }
                closeDrawer();
                if (mCallbacks != null) {
                    mCallbacks.onLeftDrawerItemSelected(line.mFeed.mTag);
                }
            }
        });
        // Fills the rows at once, so the list has content on first display without waiting for
        // refreshMenu.
        mAdapter.refresh();
        // an opaque drawer whose root is the RelativeLayout the activity's drawer toggle tells the left drawer by
        RelativeLayout root = new RelativeLayout(inflater.getContext());
        root.setBackgroundColor(Color.WHITE);
        root.addView(mListView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // The container is looked up in the activity's views, so the layout holding it must
        // already be set.
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
    }

    public boolean isDrawerOpen() {
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    public void openDrawer() {
        if (mDrawerLayout != null) {
            mDrawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    public void closeDrawer() {
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        }
    }

    /** Reloads the rows from the configuration (sections, saved cities). */
    public void refreshMenu() {
        if (mAdapter != null) {
            mAdapter.refresh();
        }
    }

    /** Checks the row of the page [title] the reader is on. */
    public void displayEntryMenu(String title) {
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            MenuLine line = mAdapter.getItem(i);
            // Takes the first feed row whose text equals title; rows without a feed are skipped,
            // and when none matches, the checked row stays as it was.
            if (line.mFeed != null && line.mText != null && line.mText.equals(title)) {
                mListView.setItemChecked(i, true);
                return;
            }
        }
    }
}
