/*
 * Shows web content full screen inside a dialog fragment: either a url, optionally with request
 * headers and a share button, or a raw HTML string. The static factories pack their inputs into
 * the arguments bundle and show the dialog. onCreateDialog builds the full-screen window and
 * copies the arguments into fields. onCreateView then wires the back, browser and share buttons,
 * configures the WebView and loads the url or the HTML. A WebViewClient lets an optional listener
 * take over navigation, which also updates mUrl so the browser and share buttons follow the
 * current page. A WebChromeClient drives the progress bar and sends file picks through
 * onActivityResult.
 */
package com.quarilor.android.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.gc.materialdesign.views.ProgressBarDeterminate;
import com.quarilor.android.R;
import com.quarilor.android.activities.BaseActivity;
import com.quarilor.android.application.Constant;
import com.quarilor.android.tools.MyLog;
import com.quarilor.android.tools.Utils;

import java.util.HashMap;

/**
 * An WebView dialog full screen
 */
public class DialogWeb extends BaseDialog {

    static public final String LOG_TAG = DialogWeb.class.getSimpleName();

    /**
     * Argument keys; onCreateDialog reads each one only if present, so a dialog from
     * displayWebEmbed has no url, no headers and no share flag.
     */
    static public final String BUNDLE_URL = "url";
    static public final String BUNDLE_HEADERS = "headers";
    static public final String BUNDLE_EMBED = "embed";
    static public final String BUNDLE_SHARE = "share";

    /**
     * Set in onCreateView, then paused, blanked, destroyed and cleared in onDestroy; it is null
     * before the view exists and after destruction.
     */
    private WebView mWebview;

    // When the listener accepts a url different from the current one, the dialog loads it itself
    public interface OnOverrideUrlLoadingListener {
        /**
         * When the dialog does not load the url itself, the client returns false, so the WebView
         * keeps loading the url whatever this returns.
         */
        boolean onOverrideUrlLoading(String url);
    }

    /**
     * Read on every navigation, so setting it later takes effect from the next link; while it is
     * null, every navigation is left to the WebView.
     */
    private OnOverrideUrlLoadingListener mOverrideUrlLoadingListener;

    private ProgressBarDeterminate mProgress;
    /**
     * The url this dialog last loaded itself; the client replaces it on redirect, so the browser
     * and share buttons act on the current page rather than the first one.
     */
    private String mUrl;
    /**
     * HTML to show; it is used only when mUrl is null.
     */
    private String mEmbed;
    /**
     * Sent with the first load and with every url the dialog reloads on the listener's behalf.
     */
    private HashMap<String, String> mHeaders = null;
    /**
     * Stays false unless BUNDLE_SHARE is in the arguments, so the share button is hidden by
     * default.
     */
    private boolean mShowShare;

    /**
     * Displays the dialog
     *
     * @param activity : BaseActivity
     * @param url      : url to display
     */
    public static DialogWeb newInstance(final BaseActivity activity, final String url) {

        // Delegates with no headers and no share button.
        return newInstance(activity, url, null, false);
    }

    /**
     * Displays the dialog
     *
     * @param activity : BaseActivity
     * @param url      : url to display
     * @param sharable : if false, the share icon is not displayed
     */
    public static DialogWeb newInstance(final BaseActivity activity, final String url, final boolean sharable) {

        return newInstance(activity, url, null, sharable);
    }


    /**
     * Displays the dialog
     *
     * @param activity : BaseActivity
     * @param url      : url to display
     * @param headers  : headers of request
     * @param sharable : if false, the share icon is not displayed
     */
    public static DialogWeb newInstance(final BaseActivity activity, final String url,
                                        final HashMap<String, String> headers, final boolean sharable) {

        DialogWeb dialog = new DialogWeb();

        // parameters
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_URL, url);
        // A null map is still stored under the key, so onCreateDialog assigns null to mHeaders and
        // plain loadUrl is used.
        bundle.putSerializable(BUNDLE_HEADERS, headers);
        bundle.putBoolean(BUNDLE_SHARE, sharable);
        dialog.setArguments(bundle);

        // display
        dialog.show(activity.getSupportFragmentManager(), "dialogWebUrl");

        return dialog;
    }

    /**
     * Displays the dialog
     *
     * @param activity : BaseActivity
     * @param embed    : embed to display
     */
    public static void displayWebEmbed(final BaseActivity activity, final String embed) {

        DialogWeb dialog = new DialogWeb();

        // parameters
        Bundle bundle = new Bundle();
        // Only the embed key is set, so mUrl stays null and the share button stays hidden.
        bundle.putString(BUNDLE_EMBED, embed);
        dialog.setArguments(bundle);

        // display
        dialog.show(activity.getSupportFragmentManager(), "dialogWebEmbed");
    }

    /**
     * Listener of override url loading
     *
     * @param listener : OnOverrideUrlLoadingListener
     */
    public void setOverrideUrlLoadingListener(OnOverrideUrlLoadingListener listener) {

        mOverrideUrlLoadingListener = listener;
    }

    /**
     * On Create Dialog
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        RelativeLayout rlContainer = new RelativeLayout(mActivity);
        rlContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The app theme, no title and a white match-parent window make the dialog cover the
        // screen; DialogFragment later sets the view from onCreateView as the content, replacing
        // this container.
        Dialog dialog = new Dialog(mActivity, R.style.AppTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rlContainer);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.white)));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setWindowAnimations(R.style.dialog_animation_slide);

        // get arguments
        if (getArguments().containsKey(BUNDLE_URL)) {
            mUrl = getArguments().getString(BUNDLE_URL);
        }

        if (getArguments().containsKey(BUNDLE_HEADERS)) {
            mHeaders = (HashMap<String, String>) getArguments().getSerializable(BUNDLE_HEADERS);
        }

        if (getArguments().containsKey(BUNDLE_EMBED)) {
            mEmbed = getArguments().getString(BUNDLE_EMBED);
        }

        if (getArguments().containsKey(BUNDLE_SHARE)) {
            mShowShare = getArguments().getBoolean(BUNDLE_SHARE, false);
        }

        return dialog;
    }

    /**
     * On Create View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_webview, container);

        // Listeners on buttons
        View backButton = v.findViewById(R.id.dialog_back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dismiss();
            }
        });
        View browserButton = v.findViewById(R.id.dialog_browser);
        browserButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Utils.openBrowser(mActivity, mUrl);
            }
        });
        View shareButton = v.findViewById(R.id.dialog_share);
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Shares the current url unless it contains either marker; in that case the
                // tonight-edition constant is shared with every "?" removed, e.g. "a?b" becomes
                // "ab".
                String url = mUrl;

                // urls with these parameters are shared as the tonight edition url
                boolean paywall = mUrl.contains("xtidc") || mUrl.contains("cx_APPNAME");
                if (paywall) {
                    url = Constant.URL_TONIGHT_EDITION.replace("?", "");
                }

                Utils.share(mActivity, "", "", url);
            }
        });
        shareButton.setVisibility(mShowShare ? View.VISIBLE : View.GONE);


        // Progression
        mProgress = (ProgressBarDeterminate) v.findViewById(R.id.dialog_web_progress);

        // Webview
        mWebview = (WebView) v.findViewById(R.id.dialog_web_webview);
        // Cookies, JavaScript, DOM storage and a wide viewport with overview mode let pages run
        // scripts and fit the screen width.
        Utils.enableCookies(mWebview);
        mWebview.setWebViewClient(new MyWebViewClient());
        mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebview.getSettings().setUseWideViewPort(true);
        mWebview.getSettings().setLoadWithOverviewMode(true);
        mWebview.getSettings().setDomStorageEnabled(true);


        // Load
        if (mUrl != null) {
            if (mHeaders != null) {
                mWebview.loadUrl(mUrl, mHeaders);
            } else {
                mWebview.loadUrl(mUrl);
            }
        } else if (mEmbed != null) {
            // The HTML is passed as is, with UTF-8 given as its encoding.
            mWebview.loadDataWithBaseURL(null, mEmbed, "text/html", "UTF-8", null);
        }

        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Each event shows the bar and sets its value; at 100 it is hidden again, so the
                // bar reappears on the next navigation.
                mProgress.setVisibility(View.VISIBLE);
                mProgress.setProgress(progress);
                if (progress == 100 && mProgress.isShown()) {
                    mProgress.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Only one file request is kept; a pending callback is answered with null first,
                // so the earlier request is closed before it is replaced.
                if (currentValueCallback != null) {
                    currentValueCallback.onReceiveValue(null);
                }
                currentValueCallback = filePathCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                startActivityForResult(Intent.createChooser(intent, getString(R.string.select_file_chooser_title)), REQUEST_SELECT_FILE);
                // Returning true tells the WebView that this client will deliver the result
                // through the stored callback.
                return true;
            }
        });

        return v;
    }

    /**
     * Request code that ties the chooser result in onActivityResult back to the pending file
     * callback.
     */
    public static final int REQUEST_SELECT_FILE = 1000;

    private ValueCallback<Uri[]> currentValueCallback;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only intent.getData() is passed on, as a one-element array; a cancelled or empty result
        // passes null. The callback is then cleared so the next chooser starts fresh.
        if (requestCode == REQUEST_SELECT_FILE) {
            if (currentValueCallback != null) {
                if (intent != null && intent.getData() != null) {
                    Uri[] uris = new Uri[]{intent.getData()};
                    currentValueCallback.onReceiveValue(uris);
                } else {
                    currentValueCallback.onReceiveValue(null);
                }
                currentValueCallback = null;
            }
        }
    }

    /**
     * On Destroy
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pausing and loading about:blank before destroy stops running page content; clearing the
        // field means a second call skips this block.
        if (mWebview != null) {
            mWebview.onPause();
            mWebview.loadUrl("about:blank");
            mWebview.destroy();
            mWebview = null;
        }
    }

    /// Web view client
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (mOverrideUrlLoadingListener != null && mOverrideUrlLoadingListener.onOverrideUrlLoading(url)) {
                if (mUrl != null && !url.equalsIgnoreCase(mUrl)) {
                    // update url for sharing
                    mUrl = url;
                    MyLog.d(LOG_TAG + " - shouldOverrideUrlLoading : " + mUrl);
                    if (mHeaders != null) {
                        mWebview.loadUrl(mUrl, mHeaders);
                    } else {
                        mWebview.loadUrl(mUrl);
                    }
                    return true;
                }
            }

            return false;
        }
    }

}
