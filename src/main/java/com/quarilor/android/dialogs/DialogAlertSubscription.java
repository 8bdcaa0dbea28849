/*
 * Shows a subscription prompt as a dialog in one of two layouts, chosen by a first-display flag: a
 * title read from the app config, or a paywall view with subscription lines and, for users not
 * logged in, a link to the account dialog. newInstance packs the flag and the article into the
 * fragment arguments and shows the dialog. onCreateDialog copies them into fields, and
 * onCreateView reads those fields to pick and fill the layout. Tracking events are named from the
 * current tab's feed title, the article's premium state and a suffix.
 */
package com.quarilor.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarilor.android.R;
import com.quarilor.android.activities.BaseActivity;
import com.quarilor.android.activities.BaseHomeActivity;
import com.quarilor.android.objects.Article;
import com.quarilor.android.tools.FeedManager;
import com.quarilor.android.tools.UserManager;
import com.quarilor.android.tools.Utils;
import com.quarilor.android.tools.stats.xiti.XitiManager;
import com.quarilor.android.presentation.common.custom.RippleView;

public class DialogAlertSubscription extends BaseDialogSubscription {

    public static final String LOG_TAG 		= DialogAlertSubscription.class.getSimpleName();

    /**
     * Argument keys. onCreateDialog reads each one only when it is present, so a missing key
     * leaves its field at the default (false or null).
     */
    public static final String BUNDLE_FIRST_DISPLAY = "first_display";
    public static final String BUNDLE_ARTICLE = "article";

    public boolean mFirstDisplay = false;
    public Article mArticle;

    /**
     * Show the subscription dialog
     *
     * @param parent Parent activity
     * @return The new dialog instance
     */
    public static DialogAlertSubscription newInstance(BaseActivity parent, boolean firstDisplay, Article article) {
        DialogAlertSubscription dialog = new DialogAlertSubscription();

        // The paywall event is sent only for the non-first display and calls isPremium on the
        // article, so the article must be non-null in that case. A premium article sends
        // "paywall_premium"; any other sends "paywall_std".
        if (!firstDisplay)
            XitiManager.sendXitiEvent(article.isPremium() ? "paywall_premium" : "paywall_std");

        Bundle data = new Bundle();
        data.putBoolean(BUNDLE_FIRST_DISPLAY, firstDisplay);
        data.putParcelable(BUNDLE_ARTICLE, article);
        data.putInt("layout_width", ViewGroup.LayoutParams.WRAP_CONTENT);
        data.putInt("layout_height", ViewGroup.LayoutParams.WRAP_CONTENT);
        data.putInt("anim", R.style.dialog_animation_fade);
        dialog.setArguments(data);
        dialog.show(parent.getSupportFragmentManager(), "subscription");
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The fields are filled before the superclass builds the dialog, and onCreateView relies
        // on them.
        if (getArguments().containsKey(BUNDLE_FIRST_DISPLAY))
            mFirstDisplay = getArguments().getBoolean(BUNDLE_FIRST_DISPLAY);

        if (getArguments().containsKey(BUNDLE_ARTICLE))
            mArticle = getArguments().getParcelable(BUNDLE_ARTICLE);

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the host activity is finishing, no view is inflated.
        if (mActivity.isFinishing()) {
            return null;
        }
        View v;
        if (mFirstDisplay) {
            v = inflater.inflate(R.layout.dialog_first_subscription, container);

            // title
            TextView title = (TextView) v.findViewById(R.id.subscription_title);
            title.setText(Html.fromHtml(BaseHomeActivity.mConfig.mSubscription.mAbo1));
        } else {
            v = inflater.inflate(R.layout.dialog_alert_subscription, container);

            // lines
            setSubscriptionViews(v, true, mArticle);

            // already ?
            final RippleView touchAlready = (RippleView) v.findViewById(R.id.subscription_already_ripple);
            // Login state is read once, when the view is built.
            final boolean isAlreadyRegistered = UserManager.getInstance().isLogged();
            if (isAlreadyRegistered) {
                touchAlready.setVisibility(View.GONE);
            } else {
                touchAlready.setVisibility(View.VISIBLE);
                Utils.setRipple(touchAlready, rippleView -> {
                    sendXiti("_dejaabo");
                    DialogAccount
                            .newInstance(mActivity, true)
                            .setCloseListener(loggedIn -> {
                                // When the account dialog closes, a successful login also calls
                                // close(true). This dialog is dismissed in either case.
                                if (loggedIn) {
                                    close(true);
                                }
                                dismiss();
                            });
                });
            }
        }
        return v;
    }

    @Override
    protected void sendXiti(String suffix) {
        // Needs mArticle to be non-null, because the name reads its premium flag.
        XitiManager.sendXitiEvent(getXitiName(mArticle, suffix));
    }

    private static String getXitiName(Article article, String suffix) {
        FeedManager feedManager = FeedManager.getInstance();
        int cursor = BaseHomeActivity.mLastTabPosition;

        String category;
        // The last tab position is used only if it indexes an existing feed. With 3 feeds,
        // positions 0 to 2 pick a title; -1, 3, or a null or empty list fall back to an empty
        // category.
        if (feedManager.mListFeeds != null && feedManager.mListFeeds.size() > 0 && cursor >= 0  && feedManager.mListFeeds.size() > cursor) {
            category = feedManager.mListFeeds.get(cursor).mTitle;
        } else {
            category = "";
        }
        category = XitiManager.getFormattedName(category);
        // The result is "<category>::paywall", then "_premium" if the article is premium, then the
        // suffix. For example, a premium article with "_dejaabo" gives
        // "<category>::paywall_premium_dejaabo".
        return category + "::paywall" + (article.isPremium() ? "_premium" : "") + suffix;
    }
}
