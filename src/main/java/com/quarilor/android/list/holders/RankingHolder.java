/*
 * Binds a ranking promo row for one of two item kinds, choosing its picture, the button style and
 * what the button opens. A RankingClassicItem opens RankingActivity with the feed tagged
 * CLASSEMENTSPORTIFS, taken from BaseHomeActivity's configuration. A RankingVoileItem asks
 * Utils.openApp to open another app by its package name. Any other item leaves the views as they
 * were from an earlier bind.
 */
package com.quarilor.android.list.holders;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarilor.android.R;
import com.quarilor.android.activities.BaseHomeActivity;
import com.quarilor.android.activities.RankingActivity;
import com.quarilor.android.list.items.BaseItem;
import com.quarilor.android.list.items.RankingClassicItem;
import com.quarilor.android.list.items.RankingVoileItem;
import com.quarilor.android.objects.Feed;
import com.quarilor.android.tools.Utils;

public class RankingHolder extends BaseItemHolder
{
	private ImageView mImage;
	private TextView mSeeButton;

	public RankingHolder(ViewGroup parent)
	{
		super(parent, R.layout.holder_ranking);

		mImage = (ImageView) itemView.findViewById(R.id.item_ranking_image);
		mSeeButton = (TextView) itemView.findViewById(R.id.item_see_button);
	}

	@Override
	public void setData(BaseItem item)
	{
		super.setData(item);

		// Each branch sets the image, background, text colour and click listener together, so a
		// recycled row that switches kind keeps nothing from the other kind.
		if (item instanceof RankingClassicItem)
		{
			mImage.setImageResource(R.drawable.results_sports);
			mSeeButton.setBackgroundResource(R.drawable.selector_btn_stroke_red);
			mSeeButton.setTextColor(ContextCompat.getColor(getContext(), R.color.app));
			mSeeButton.setOnClickListener(view ->
			{
				// The feed is looked up when the button is clicked, not at bind time, so it
				// reflects the configuration at that moment. The context must be an Activity for
				// the cast below.
				Feed feed = BaseHomeActivity.mConfig.getFeedByTag("CLASSEMENTSPORTIFS");
				RankingActivity.displayRankingActivity((Activity) getContext(), feed);
			});
		}
		else if (item instanceof RankingVoileItem)
		{
			mImage.setImageResource(R.drawable.results_sports_voile);
			mSeeButton.setBackgroundResource(R.drawable.selector_btn_stroke_planete_voile);
			mSeeButton.setTextColor(ContextCompat.getColor(getContext(), R.color.planete_voile_color));
			mSeeButton.setOnClickListener(view -> Utils.openApp(getContext(), "com.planetevoile.android"));
		}
	}
}
