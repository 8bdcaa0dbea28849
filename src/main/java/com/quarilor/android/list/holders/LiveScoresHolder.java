/*
 * Live scores row. On bind, when the item is a LiveScoresItem and ListManager has matches, it
 * clears the container and inflates one line per match, and on tablets it then adds a row linking
 * to the sports rankings. Each line shows team names and logos, with either the two scores joined
 * by a dash or the match time. The match id is stored as the line's tag. Tablet clicks or phone
 * ripples read that tag, put it into the configured direct_match URL and open the result in
 * DialogWeb.
 */
package com.quarilor.android.list.holders;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quarilor.android.R;
import com.quarilor.android.activities.BaseActivity;
import com.quarilor.android.activities.BaseHomeActivity;
import com.quarilor.android.activities.RankingActivity;
import com.quarilor.android.application.Constant;
import com.quarilor.android.dialogs.DialogWeb;
import com.quarilor.android.list.items.BaseItem;
import com.quarilor.android.list.items.LiveScoresItem;
import com.quarilor.android.managers.ListManager;
import com.quarilor.android.objects.Feed;
import com.quarilor.android.objects.Match;
import com.quarilor.android.tools.UITools;
import com.quarilor.android.tools.Utils;
import com.quarilor.android.presentation.common.custom.RippleView;

import java.util.List;

public class LiveScoresHolder extends BaseItemHolder {

    private LinearLayout mScoresContainer;

    public LiveScoresHolder(ViewGroup parent) {
        super(parent, R.layout.holder_live_scores);

        mScoresContainer = itemView.findViewById(R.id.item_scores_container);
    }

    @Override
    public void setData(BaseItem item) {
        super.setData(item);
        if (item instanceof LiveScoresItem) {
            List<Match> matches = ListManager.get().getMatches();
            // A null or empty list skips removeAllViews, so rows from an earlier bind stay on
            // screen.
            if (matches != null && !matches.isEmpty()) {
                // The holder is reused, so without this step each bind would add its rows below
                // the previous ones.
                mScoresContainer.removeAllViews();
                int index = 0;
                for (Match match : matches) {
                    index++;
                    // Only the final match gets last set to true. With three matches, index goes
                    // 1, 2, 3 and only the third line is last.
                    boolean last = index >= matches.size();
                    addMatch(match, last);
                }

                if (Constant.IS_TABLET) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // These margins are in pixels and separate the ranking row from the match
                    // lines.
                    params.setMargins(0, 15, 0, 15);
                    ViewGroup view = (ViewGroup) View.inflate(getContext(), R.layout.ranking_sport_results, null);
                    // On Tablet, we add a listener to see the results of ranking sport
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Feed feed = BaseHomeActivity.mConfig.getFeedByTag("CLASSEMENTSPORTIFS");
                            RankingActivity.displayRankingActivity((Activity) getContext(), feed);
                        }
                    });
                    // The ranking row is added after the loop, so it always sits below every match
                    // line.
                    mScoresContainer.addView(view, params);
                }
            }
        }
    }

    private void addMatch(Match match, boolean last) {
        // The line is inflated without a parent, and its layout params come from the addView call
        // at the end.
        ViewGroup view = (ViewGroup) View.inflate(getContext(), R.layout.line_match, null);
        TextView itemLocalScore = view.findViewById(R.id.item_local_score);
        TextView itemVisitorScore = view.findViewById(R.id.item_visitor_score);
        TextView itemLocalName = view.findViewById(R.id.item_local_name);
        TextView itemVisitorName = view.findViewById(R.id.item_visitor_name);
        TextView itemUnion = view.findViewById(R.id.item_union);

        itemLocalName.setText(match.mLocal.mName);
        itemVisitorName.setText(match.mVisitor.mName);
        // If match has started, we display score else we display the hours of the match
        if (match.mRefStatus > 0) {
            itemLocalScore.setVisibility(View.VISIBLE);
            itemVisitorScore.setVisibility(View.VISIBLE);
            itemUnion.setText(" - ");
        } else {
            itemLocalScore.setVisibility(View.GONE);
            itemVisitorScore.setVisibility(View.GONE);
            itemUnion.setText(" " + match.getMatchHours() + " ");
        }

        ImageView localPicture = view.findViewById(R.id.item_local_picture);
        Glide.with(getContext())
                .load(match.mLocal.mImgUrl)
                .fitCenter()
                .crossFade()
                .into(localPicture);
        // The score text is set even when the score views are hidden, and only their visibility
        // depends on the match status.
        itemLocalScore.setText(String.valueOf(match.mLocalScore));

        ImageView visitorPicture = view.findViewById(R.id.item_visitor_picture);
        Glide.with(getContext())
                .load(match.mVisitor.mImgUrl)
                .fitCenter()
                .crossFade()
                .into(visitorPicture);
        itemVisitorScore.setText(String.valueOf(match.mVisitorScore));
        // On tablet, we click on the match, else we touch on it.
        if (Constant.IS_TABLET) {
            // The match id rides on the view's tag, so one shared listener can serve every line.
            view.setTag(match.mMatchId);
            view.setOnClickListener(onLiveScoreClick);
        } else {
            RippleView touchView = view.findViewById(R.id.item_touch);
            touchView.setTag(match.mMatchId);
            Utils.setRipple(touchView, onLiveScoreRipple);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (Constant.IS_TABLET_XLARGE && last) {
            // An extra bottom margin is added under the last line only on extra-large tablets.
            params.bottomMargin = UITools.getPixelDensity(getContext(), 10);
        }
        mScoresContainer.addView(view, params);
    }

    public View.OnClickListener onLiveScoreClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The "[ID]" placeholder in the configured template is replaced by the tag, so a tag
            // of 42 gives the template with 42 in its place. A missing "direct_match" key would
            // throw here.
            String url = BaseHomeActivity.mConfig.mUrls.get("direct_match").replace("[ID]", v.getTag().toString());
            DialogWeb.newInstance((BaseActivity) getContext(), url);
        }
    };

    public RippleView.OnRippleCompleteListener onLiveScoreRipple = new RippleView.OnRippleCompleteListener() {
        @Override
        public void onComplete(RippleView rippleView) {
            // This does the same as the tablet click listener for phone ripples, and it needs the
            // holder's context to be a BaseActivity.
            String url = BaseHomeActivity.mConfig.mUrls.get("direct_match").replace("[ID]", rippleView.getTag().toString());
            DialogWeb.newInstance((BaseActivity) getContext(), url);
        }
    };
}
