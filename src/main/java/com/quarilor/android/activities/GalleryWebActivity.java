/*
 * Shows one web page full screen for one of three inputs passed as intent extras: a plain URL, an
 * InfographyEmbed or a DiaporamaEmbed. Each static display method builds an intent with one
 * content extra plus the landscape flag. onCreate checks the extras in a fixed order: URL first,
 * then infography, then diaporama. Embed markup is wrapped by HtmlFormat and loaded against a base
 * URL, and onDestroy tears the WebView down.
 */
package com.quarilor.android.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gc.materialdesign.views.ProgressBarDeterminate;
import com.quarilor.android.R;
import com.quarilor.android.application.Constant;
import com.quarilor.android.objects.DiaporamaEmbed;
import com.quarilor.android.objects.InfographyEmbed;
import com.quarilor.android.tools.HtmlFormat;
import com.quarilor.android.tools.Utils;

public class GalleryWebActivity extends BaseActivity {

	public final static String LOG_TAG = GalleryWebActivity.class.getSimpleName();
	
	/** ARGUMENTS */
	private static final String ARG_URL = "url_video";
	private static final String ARG_DIAPORAMA = "diaporama_embed";
	private static final String ARG_INFOGRAPHY = "infography_embed";
	private static final String ARG_LANDSCAPE = "force_landscape";

	private ProgressBarDeterminate mProgressView;

	private WebView mWebview;
	
	/**
	 * Cancels loading only when the URL is null; every other URL returns false, so links open
	 * inside this WebView instead of being passed to another app.
	 */
	public static class WebviewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String url) {
			if (url == null) {
				return true;
			}

			// allow regular navigation
			return false;
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		if (isFinishing())
			return;
		
		// Landscape is forced only when the extra is present and true; otherwise the orientation
		// is left as declared for the activity.
		if (getIntent().hasExtra(ARG_LANDSCAPE) && getIntent().getBooleanExtra(ARG_LANDSCAPE, false)) {
			 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}
		
		String url = getIntent().getStringExtra(ARG_URL);
        setContentView(R.layout.fragment_website);

		setActionBarGallery();
        mProgressView = (ProgressBarDeterminate) findViewById(R.id.web_progress);

		// The layout must be set before this lookup, or findViewById returns null.
		mWebview = (WebView) findViewById(R.id.web_webview);
		
		Utils.enableCookies(mWebview);
		mWebview.getSettings().setJavaScriptEnabled(true);
		mWebview.getSettings().setPluginState(WebSettings.PluginState.ON);
		mWebview.getSettings().setUseWideViewPort(true);
		mWebview.getSettings().setLoadWithOverviewMode(true);
		mWebview.getSettings().setDomStorageEnabled(true);
		// Every progress event shows the bar and sets its value, for example 40 out of 100; at 100
		// the bar is hidden again.
		mWebview.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				mProgressView.setVisibility(View.VISIBLE);
				mProgressView.setProgress(progress);
				if (progress == 100 && mProgressView.isShown()) {
					mProgressView.setVisibility(View.GONE);				
				}
			}
		});
		mWebview.setWebViewClient(new WebviewClient());

		// The display methods set only one content extra each. With no URL and no infography key,
		// the diaporama branch runs, and if that extra is absent too the page stays blank.
		if (url != null) {
			mWebview.loadUrl(url);

		} else if (getIntent().getExtras().containsKey(ARG_INFOGRAPHY)) {
			InfographyEmbed infoEmbed = getIntent().getParcelableExtra(ARG_INFOGRAPHY);
			if (infoEmbed != null) {
				// The embed HTML is loaded with Constant.URL_BASE_WEBVIEW as its base, so relative
				// references in the markup resolve against that address.
				String html = HtmlFormat.getInstance(this).replaceHtml(true, "", infoEmbed.mEmbed, "", 0);
				mWebview.loadDataWithBaseURL(Constant.URL_BASE_WEBVIEW, html, "text/html", "UTF-8", "");
			}
		} else {
			DiaporamaEmbed diaporama = getIntent().getParcelableExtra(ARG_DIAPORAMA);
			if (diaporama != null) {
				String html = HtmlFormat.getInstance(this).replaceHtml(true, "", diaporama.mEmbed, "", 0);
				mWebview.loadDataWithBaseURL(Constant.URL_BASE_WEBVIEW, html, "text/html", "UTF-8", "");
			}
		}
	}

    @Override
    public void onDestroy(){
        super.onDestroy();
        // The null check covers an early return at isFinishing, where mWebview was never assigned;
        // the view is paused and blanked before destroy.
        if (mWebview != null) {
            mWebview.onPause();
            mWebview.loadUrl("about:blank");
            mWebview.destroy();
            mWebview = null;
        }
    }

    public static void displayGalleryVideoActivity(Activity activity, String url, boolean forceLandscape){
		Intent intent = new Intent(activity, GalleryWebActivity.class);
		intent.putExtra(ARG_URL, url);
		intent.putExtra(ARG_LANDSCAPE, forceLandscape);
		activity.startActivity(intent);
	}

	public static void displayGalleryEmbedActivity(Activity activity, DiaporamaEmbed embed, boolean forceLandscape){
		Intent intent = new Intent(activity, GalleryWebActivity.class);
		intent.putExtra(ARG_DIAPORAMA, embed);
		intent.putExtra(ARG_LANDSCAPE, forceLandscape);
		activity.startActivity(intent);
	}

	public static void displayInfographyEmbedActivity(Activity activity, InfographyEmbed embed, boolean forceLandscape){
		Intent intent = new Intent(activity, GalleryWebActivity.class);
		intent.putExtra(ARG_INFOGRAPHY, embed);
		intent.putExtra(ARG_LANDSCAPE, forceLandscape);
		activity.startActivity(intent);
	}

	/**
	 * No statistics are sent for this screen.
	 */
	@Override
	public void sendStats() {
		
	}

}
