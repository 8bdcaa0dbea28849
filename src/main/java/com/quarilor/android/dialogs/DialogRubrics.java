/*
 * Shows the user's current rubrics as a drag-sortable list and offers the feeds from the "" and
 * "Sports" config sections that can still be added. Every add, remove or reorder goes through
 * FeedManager, and the dialog observes FeedManager so that each notification rebuilds both lists
 * through displayFeedLines. Drag swaps write straight into FeedManager.mListFeeds and save it to
 * file. A one-time tutorial overlay is placed over the first rows once layout has run. On destroy,
 * alert choices for the offered feeds are recorded and the observer is unregistered.
 */
package com.quarilor.android.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jmedeisis.draglinearlayout.DragLinearLayout;
import com.quarilor.android.R;
import com.quarilor.android.activities.BaseActivity;
import com.quarilor.android.activities.BaseHomeActivity;
import com.quarilor.android.objects.Feed;
import com.quarilor.android.tools.FeedManager;
import com.quarilor.android.tools.UITools;
import com.quarilor.android.tools.Utils;
import com.quarilor.android.tools.stats.firebase.FirebaseAnalyticsManager;
import com.quarilor.android.tools.stats.firebase.FirebaseAnalyticsParamsBuilder;
import com.quarilor.android.tools.stats.xiti.XitiManager;

import java.util.Observable;
import java.util.Observer;

/**
 * Registers with FeedManager in onCreateView and unregisters in onDestroy, so update only fires
 * while the view exists.
 */
public class DialogRubrics extends BaseDialog implements Observer {
    public static final String LOG_TAG = DialogRubrics.class.getSimpleName();

    private ViewGroup mRootView;
    private View mOverlayView;
    private DragLinearLayout mLinearInclude;
    private LinearLayout mLinearExclude;

    /**
     * Builds the dialog, asks for right gravity on tablets through the arguments bundle, and shows
     * it at once, so callers receive an already-shown dialog.
     */
    public static DialogRubrics newInstance(BaseActivity activity) {
        DialogRubrics dialog = new DialogRubrics();
        Bundle args = new Bundle();
        args.putInt("tablet_gravity", Gravity.RIGHT);

        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "about");
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_rubrics, container);

        mRootView = (ViewGroup) v;

        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        String actionBarTitle = getString(R.string.wizard_my_rubrics);
        setActionBar(toolbar, actionBarTitle);

        // Registering before displayFeedLines means any FeedManager change made from a row button
        // rebuilds the lists.
        FeedManager.getInstance().addObserver(this);

        mLinearInclude = (DragLinearLayout) v.findViewById(R.id.rubrics_tabs_include);
        mLinearExclude = (LinearLayout) v.findViewById(R.id.rubrics_tabs_exclude);
        mLinearInclude.setContainerScrollView((ScrollView) v.findViewById(R.id.rubrics_scroll));
        mLinearInclude.setOnViewSwapListener(new DragLinearLayout.OnViewSwapListener() {
            @Override
            public void onSwap(View firstView, int firstPosition, View secondView, int secondPosition) {
                // firstPosition+1 because 1st feed is A LA UNE
                FeedManager feedManager = FeedManager.getInstance();
                // The visible list skips the first feed, so list positions are one less than their
                // mListFeeds index; dragging row 0 to row 2 moves mListFeeds entry 1 to index 3.
                Feed feed = feedManager.mListFeeds.get(firstPosition + 1);
                feedManager.mListFeeds.remove(firstPosition + 1);
                feedManager.mListFeeds.add(secondPosition + 1, feed);
                // Saving after every swap keeps the stored order in step with the screen, even if
                // the dialog is closed mid-session.
                FeedManager.getInstance().saveFeedsToFile(mActivity);
            }
        });

        displayFeedLines();

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreateView, so mLinearInclude and mLinearExclude are already filled when
        // the overlay measures their first rows.
        displayOverlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        XitiManager.sendXitiPage("50", "mon-compte::mes-rubriques");
        FirebaseAnalyticsManager.send("page_view",
            new FirebaseAnalyticsParamsBuilder()
                .setRubric("mes rubriques")
                .setPageTitle("mes rubriques")
                .build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Records alert choices before unregistering, while the feed lists still reflect the final
        // state of the dialog.
        sendStats();
        FeedManager.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Any FeedManager notification redraws both lists from scratch rather than patching single
        // rows.
        displayFeedLines();
    }

    private void displayFeedLines() {
        // Both containers are cleared first so that repeated calls from update never duplicate
        // rows.
        mLinearInclude.removeAllViews();

        FeedManager feedManager = FeedManager.getInstance();
        for (Feed feed : feedManager.mListFeeds) {
            // ALAUNE and feeds that isFeedPlus accepts are never shown as removable or draggable
            // here.
            if (true == feed.mTag.equalsIgnoreCase("ALAUNE") || true == feedManager.isFeedPlus(feed))
                continue;
            View line = View.inflate(mActivity, R.layout.rubric_line, null);
            TextView title = (TextView) line.findViewById(R.id.rubric_title);
            title.setText(feed.mTitle);

            ImageView iconMinus = (ImageView) line.findViewById(R.id.rubric_icon);
            iconMinus.setImageResource(R.drawable.btn_delete);
            // The Feed is stored as the view tag so the click listener reads the row's feed from
            // the clicked view instead of the loop variable.
            iconMinus.setTag(feed);
            iconMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Feed feed = (Feed) v.getTag();
                    // Removal only asks FeedManager to change; the row disappears when the
                    // resulting notification calls displayFeedLines.
                    FeedManager.getInstance().removeFeed(v.getContext(), feed);
                }
            });

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = UITools.getPixelDensity(mActivity, 10);
            mLinearInclude.addView(line, params);
            // Called after addView, with the row's rubric_dnd view as the drag handle, so only
            // that handle starts a drag.
            mLinearInclude.setViewDraggable(line, line.findViewById(R.id.rubric_dnd));
        }

        mLinearExclude.removeAllViews();

        String[] sectionTags = new String[] { "", "Sports" };
        for (int j = 0 ; j < 2 ; j++) {
            String sectionTag = sectionTags[j];

            // Walks the "" section and then the "Sports" section, offering each of their feeds
            // that passes the filter below.
            for (Feed feed : BaseHomeActivity.mConfig.getSectionByTag(sectionTag).mFeedsList) {
                // Skips non-plus feeds whose tag is already in the user's list, and always skips
                // CLASSEMENTSPORTIFS; plus feeds stay offered even if already present.
                if ((false == feedManager.isFeedPlus(feed) && true == feedManager.isFeedTagExist(feed.mTag))
                        || feed.mTag.equalsIgnoreCase("CLASSEMENTSPORTIFS"))
                    continue;

                View line = View.inflate(mActivity, R.layout.rubric_line, null);

                View mover = line.findViewById(R.id.rubric_dnd);
                // INVISIBLE rather than GONE keeps the handle's space, so titles in the add list
                // line up with those in the draggable list.
                mover.setVisibility(View.INVISIBLE);

                TextView title = (TextView) line.findViewById(R.id.rubric_title);
                title.setText(feed.mTitle);

                ImageView icon = (ImageView) line.findViewById(R.id.rubric_icon);
                icon.setImageResource(R.drawable.btn_add);
                icon.setTag(feed);
                icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Feed feedAdded = (Feed) v.getTag();
                        // Adding likewise goes through FeedManager, and the notification moves the
                        // feed from this list into the draggable one.
                        FeedManager.getInstance().saveFeed(v.getContext(), (Feed) v.getTag());
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = UITools.getPixelDensity(mActivity, 10);
                mLinearExclude.addView(line, params);
            }
        }
    }

    /**
     * Shows the tutorial only while the "overlay_rubrics" preference is true, its default, and
     * clears it at the end so it appears once per install.
     */
    public void displayOverlay() {
        SharedPreferences prefs = mActivity.getSharedPreferences("telegramme_prefs", Context.MODE_PRIVATE);
        if (!prefs.getBoolean("overlay_rubrics", true))
            return;

        XitiManager.sendXitiPage("50", "mon-compte::overlay_mes-rubriques");

        // The listener is registered before the overlay is inflated, but it fires only after the
        // next layout pass, by which time mOverlayView is set or already dismissed.
        mLinearInclude.getViewTreeObserver().addOnGlobalLayoutListener(new
            ViewTreeObserver.OnGlobalLayoutListener() {
                @Override public void onGlobalLayout() {
                    // Removing itself on the first call makes the positioning run once; the older
                    // method name is needed below JELLY_BEAN.
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        mLinearInclude.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    else {
                        mLinearInclude.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }

                    // If the user tapped the overlay away before layout finished, there is nothing
                    // to position.
                    if (mOverlayView == null)
                        return;

                    // Compute Drag & Drop overlay coordinates
                    View imgDnd = mLinearInclude.getChildCount() > 0 ? mLinearInclude.getChildAt(0).findViewById(R.id.rubric_dnd) : null;
                    RelativeLayout.LayoutParams params;
                    int coordinates[] = new int[2];
                    if (imgDnd != null) {
                        imgDnd.getLocationInWindow(coordinates);
                        View imgViewDnd = mOverlayView.findViewById(R.id.overlay_dnd);
                        params = (RelativeLayout.LayoutParams) imgViewDnd.getLayoutParams();
                        // The arrow is placed 10 units of getPixelDensity above the first drag
                        // handle's window y coordinate.
                        params.topMargin = coordinates[1] - UITools.getPixelDensity(mActivity, 10);
                        // Right margin is measured from the window's right edge: with a 1080-pixel
                        // decor width, handle x of 800 and getPixelDensity(…, 50) returning 150,
                        // the margin is 1080 − 800 − 150 = 130.
                        params.rightMargin = getDialog().getWindow().getDecorView().getWidth() - coordinates[0] - UITools.getPixelDensity(mActivity, 50);
                        imgViewDnd.setLayoutParams(params);
                    }

                    // Compute Plus overlay coordinates
                    if (mLinearExclude.getChildCount() == 0)
                        return;
                    // Reuses the coordinates array for the first add-list row's icon; if that list
                    // is empty the plus pointer keeps its layout position.
                    imgDnd = mLinearExclude.getChildAt(0).findViewById(R.id.rubric_icon);
                    imgDnd.getLocationInWindow(coordinates);
                    View imgViewPlus = mOverlayView.findViewById(R.id.overlay_plus);
                    params = (RelativeLayout.LayoutParams) imgViewPlus.getLayoutParams();
                    params.topMargin = coordinates[1] - UITools.getPixelDensity(mActivity, 10);
                    params.rightMargin = getDialog().getWindow().getDecorView().getWidth() - coordinates[0] - UITools.getPixelDensity(mActivity, 38);
                    imgViewPlus.setLayoutParams(params);
                }
            }
        );

        mOverlayView = View.inflate(mActivity, R.layout.overlay_dnd, null);
        mOverlayView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mOverlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOverlayView == null)
                    return;

                mOverlayView.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.fade_out));
                // Removing the view and nulling the field lets the layout listener and repeated
                // taps detect that the overlay is gone.
                mRootView.removeView(mOverlayView);
                mOverlayView = null;
            }
        });
        mOverlayView.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.fade_in));

        TextView overlayText = (TextView) mOverlayView.findViewById(R.id.overlay_dnd_text);
        // The drag text gets one inline image; the plus text gets the add and delete icons in that
        // order.
        addImageIntoText(overlayText, R.string.overlay_rubrics_dnd, new int[] { R.drawable.overlay_dnd_small});

        overlayText = (TextView) mOverlayView.findViewById(R.id.overlay_plus_text);
        addImageIntoText(overlayText, R.string.overlay_rubrics_plus, new int[] { R.drawable.btn_add, R.drawable.btn_delete });

        mRootView.addView(mOverlayView);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("overlay_rubrics", false);
        // commit writes synchronously, so the flag is stored before the dialog can be closed.
        editor.commit();
    }

    /**
     * Replaces successive "[img]" markers in the string with the given drawables, one per marker
     * in order; 5 is the marker's length. For "Tap [img] or [img]" the first search finds index 4
     * and the second, starting at 5, finds 13. Surplus drawables are dropped and surplus markers
     * stay as text.
     */
    private void addImageIntoText(TextView textView, int textId, int[] imagesId) {
        String text = getString(textId);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);

        int startTag = -1;

        for (int i = 0; i < imagesId.length; i++) {
            ImageSpan span = new ImageSpan(mActivity, imagesId[i]);
            startTag = text.indexOf("[img]", startTag + 1);
            if (startTag != -1)
                spannableString.setSpan(span, startTag, startTag + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    /**
     * Uses the same two sections and the same membership test as the add list, so a feed counts as
     * added exactly when it is hidden from that list.
     */
    private void sendStats() {
        FeedManager feedManager = FeedManager.getInstance();

        String[] sectionTags = new String[] { "", "Sports" };
        for (int j = 0 ; j < 2 ; j++) {
            String sectionTag = sectionTags[j];

            for (Feed feed : BaseHomeActivity.mConfig.getSectionByTag(sectionTag).mFeedsList) {
                if (false == feedManager.isFeedPlus(feed) && true == feedManager.isFeedTagExist(feed.mTag)) {
                    setAppInfo(feed, true);
                }
                else if (!feed.mTag.equalsIgnoreCase("CLASSEMENTSPORTIFS")) {
                    setAppInfo(feed, false);
                }
            }
        }
    }

    /**
     * Only feeds flagged with mAlert are recorded, keyed by title with their added state.
     */
    private void setAppInfo(Feed feed, boolean isAdded) {
        if (!feed.mAlert)
            return;

        Utils.saveAlertInfo(mActivity, feed.mTitle, isAdded);
    }
}
