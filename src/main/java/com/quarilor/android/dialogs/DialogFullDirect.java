/*
 * Shows a full-screen list of matches passed in as a parcelable list, one inflated row per match
 * with team names, logos, and either the score or the kick-off time. Each row's ripple view
 * carries the match id in its tag. When tapped, the shared listener builds a live-match URL from
 * the configured "direct_match" template and opens it in a web dialog. A page-view analytics event
 * is sent each time the dialog resumes.
 */
package com.quarilor.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.quarilor.android.R;
import com.quarilor.android.activities.BaseActivity;
import com.quarilor.android.activities.BaseHomeActivity;
import com.quarilor.android.objects.Match;
import com.quarilor.android.tools.Utils;
import com.quarilor.android.tools.stats.firebase.FirebaseAnalyticsManager;
import com.quarilor.android.tools.stats.firebase.FirebaseAnalyticsParamsBuilder;
import com.quarilor.android.presentation.common.custom.RippleView;

import java.util.ArrayList;
import java.util.List;

public class DialogFullDirect extends BaseDialog {
    public static final String LOG_TAG = DialogFullDirect.class.getSimpleName();
    public static final String BUNDLE_LIST_MATCHES = "matchList";

    private List<Match> mMatchesList;

    /**
     * The list goes into the arguments, so it survives fragment re-creation. The dialog is shown
     * before it is returned.
     */
    public static DialogFullDirect newInstance(BaseActivity pActivity, ArrayList<Match> pList) {
        DialogFullDirect dialog = new DialogFullDirect();

        Bundle b = new Bundle();
        b.putParcelableArrayList(BUNDLE_LIST_MATCHES, pList);
        b.putInt("anim", R.style.dialog_animation_fade);
        dialog.setArguments(b);
        dialog.show(pActivity.getSupportFragmentManager(), "full_direct");
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The list is read here, before onCreateView runs setLiveScores, which iterates over
        // mMatchesList.
        if (getArguments().containsKey(BUNDLE_LIST_MATCHES)) {
            mMatchesList = getArguments().getParcelableArrayList(BUNDLE_LIST_MATCHES);
        }

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer,
                             Bundle pSavedInstanceState) {
        View rootView = pInflater.inflate(R.layout.dialog_full_direct, pContainer);

        setActionBar((Toolbar) rootView.findViewById(R.id.toolbar), getString(R.string.direct));
        setLiveScores(rootView);

        return rootView;
    }

    private void setLiveScores(View pRootView) {
        LinearLayout itemListMatch = (LinearLayout) pRootView.findViewById(R.id.item_list_scores);
        // Clears any earlier rows so rebuilding the list never duplicates matches.
        itemListMatch.removeAllViews();

        ViewGroup viewMatch;
        Match match;
        TextView textLocalScore, textVisitorScore, textLocalName, textVisitorName, textUnion;
        ImageView imageLocalPicture, imageVisitorPicture;

        for (int i = 0; i < mMatchesList.size(); i++) {
            // ajout des matchs
            viewMatch = (ViewGroup) View.inflate(mActivity, R.layout.line_match, null);

            match = mMatchesList.get(i);

            textLocalScore = (TextView) viewMatch.findViewById(R.id.item_local_score);
            textVisitorScore = (TextView) viewMatch.findViewById(R.id.item_visitor_score);
            textLocalName = (TextView) viewMatch.findViewById(R.id.item_local_name);
            textVisitorName = (TextView) viewMatch.findViewById(R.id.item_visitor_name);
            textUnion = (TextView) viewMatch.findViewById(R.id.item_union);

            textLocalName.setText(match.mLocal.mName);
            textVisitorName.setText(match.mVisitor.mName);

            // A status above 0 shows both scores joined by " - ". At 0 or below, the scores are
            // hidden and the middle text shows the match hours padded with a space on each side.
            if (match.mRefStatus > 0) {
                textLocalScore.setVisibility(View.VISIBLE);
                textVisitorScore.setVisibility(View.VISIBLE);

                textUnion.setText(" - ");
            } else {
                textLocalScore.setVisibility(View.GONE);
                textVisitorScore.setVisibility(View.GONE);

                textUnion.setText(" " + match.getMatchHours() + " ");
            }

            imageLocalPicture = (ImageView) viewMatch.findViewById(R.id.item_local_picture);
            Glide.with(mActivity)
                    .load(match.mLocal.mImgUrl)
                    .fitCenter()
                    .crossFade()
                    .into(imageLocalPicture);
            // The score text is set even when the view is hidden, so only visibility depends on
            // the status.
            textLocalScore.setText(String.valueOf(match.mLocalScore));

            imageVisitorPicture = (ImageView) viewMatch.findViewById(R.id.item_visitor_picture);
            Glide.with(mActivity)
                    .load(match.mVisitor.mImgUrl)
                    .fitCenter()
                    .crossFade()
                    .into(imageVisitorPicture);
            textVisitorScore.setText(String.valueOf(match.mVisitorScore));

            RippleView liveTouch = (RippleView) viewMatch.findViewById(R.id.item_touch);
            // The match id rides on the tag and is read back as a string by
            // onLiveScoreRippleCompleted.
            liveTouch.setTag(match.mMatchId);
            Utils.setRipple(liveTouch, onLiveScoreRippleCompleted);

            itemListMatch.addView(viewMatch);
        }
    }

    /**
     * One listener serves every row and tells them apart only by the tag.
     */
    public RippleView.OnRippleCompleteListener onLiveScoreRippleCompleted = new RippleView.OnRippleCompleteListener() {
        @Override
        public void onComplete(RippleView rippleView) {
            String matchId = rippleView.getTag().toString();
            // Every "[ID]" in the configured template is replaced. With match id 42, each "[ID]"
            // becomes "42".
            String directUrl = BaseHomeActivity.mConfig.mUrls.get("direct_match").replace("[ID]", matchId);
            DialogWeb.newInstance(mActivity, directUrl);
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        FirebaseAnalyticsManager.send("page_view",
                new FirebaseAnalyticsParamsBuilder()
                        .setRubric("direct")
                        .setPageTitle("direct")
                        .build()
        );
    }
}
