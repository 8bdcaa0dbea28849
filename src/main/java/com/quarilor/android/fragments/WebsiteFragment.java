/*
 * Displays a feed's web address inside an embedded WebView with a progress bar and
 * pull-to-refresh. newInstance packs the Feed into the arguments bundle, onCreate reads it back
 * into mFeed, and onCreateView uses it to configure and load the page. Page-load progress from the
 * WebChromeClient drives the progress bar, and a swipe reloads the same address.
 */
package com.quarilor.android.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gc.materialdesign.views.ProgressBarDeterminate;
import com.quarilor.android.R;
import com.quarilor.android.objects.Feed;
import com.quarilor.android.tools.Utils;

public class WebsiteFragment extends BasePagerFragment{
    public static final String LOG_TAG = WebsiteFragment.class.getSimpleName();

    private static final String ARG_FEED = "feed";

    private ProgressBarDeterminate mProgressView;

    /**
     * Passing the Feed through arguments rather than a constructor lets the framework rebuild the
     * fragment with the same feed after recreation.
     */
    public static WebsiteFragment newInstance(Feed feed) {
        WebsiteFragment fragment = new WebsiteFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_FEED, feed);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFeed = getArguments().getParcelable(ARG_FEED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_website, container, false);
        mProgressView = view.findViewById(R.id.web_progress);
        // Without a feed, the inflated layout is returned with the WebView left unconfigured and
        // nothing loaded.
        if (mFeed != null) {
            final WebView wv = view.findViewById(R.id.web_webview);
            Utils.enableCookies(wv);
            wv.getSettings().setJavaScriptEnabled(true);
            wv.setWebViewClient(new SwAWebClient());
            wv.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    mProgressView.setProgress(newProgress);
                    // The bar is visible only while a load is in progress; for example, 45 shows
                    // it, while 0 and 100 hide it.
                    mProgressView.setVisibility(newProgress > 0 && newProgress < 100 ? View.VISIBLE : View.GONE);
                }
            });
            wv.loadUrl(mFeed.mUrl);

            final SwipeRefreshLayout swipeView = view.findViewById(R.id.web_refreshLayout);
            swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override public void onRefresh() {
                    wv.loadUrl(mFeed.mUrl);
                    // The spinner is stopped as soon as the reload starts, so the progress bar
                    // alone reports loading.
                    swipeView.setRefreshing(false);
                }
            });
        }
        return view;
    }

    @Override
    public void onFragmentShown() {
        Log.i(LOG_TAG, "onFragmentShown fromResume");
        if (Utils.isActivityDestroyed(mActivity)) {}
    }

    @Override
    public void onFragmentHide() {

    }

    /**
     * Returning false from shouldOverrideUrlLoading lets this WebView load followed links itself
     * instead of handing them to another app.
     */
    private class SwAWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }
}
