/*
 * Binds a ranked article row: an optional picture, a rank number, the category and the title. Taps
 * go to the inherited onTouch listener, and premium styling is applied to the category text.
 */
package com.quarilor.android.list.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.quarilor.android.R;
import com.quarilor.android.tools.Utils;
import com.quarilor.android.presentation.common.custom.RippleView;

public class TopReadersArticleHolder extends BaseArticleHolder
{
	protected ImageView mPictureImage;
	protected ProgressBarIndeterminate mPictureProgress;
	protected TextView mRankText;
	protected TextView mCategoryText;
	protected TextView mTitleText;
	protected RippleView mTouchView;

	public TopReadersArticleHolder(ViewGroup parent)
	{
		super(parent, R.layout.holder_top_reader_article);

		mPictureImage = (ImageView) itemView.findViewById(R.id.item_picture_image);
		mPictureProgress = (ProgressBarIndeterminate) itemView.findViewById(R.id.item_picture_progress);
		mRankText = (TextView) itemView.findViewById(R.id.item_rank_text);
		mCategoryText = (TextView) itemView.findViewById(R.id.item_category_text);
		mTitleText = (TextView) itemView.findViewById(R.id.item_title_text);
		mTouchView = (RippleView) itemView.findViewById(R.id.item_touch_view);

		Utils.setRipple(mTouchView, onTouch);
	}

	@Override
	protected void displayArticle()
	{
		// The picture and its progress bar are shown or hidden together on every bind, so a
		// recycled row does not keep an old picture.
		if (mArticle.hasImage())
		{
			mPictureImage.setVisibility(View.VISIBLE);
			mPictureProgress.setVisibility(View.VISIBLE);
			loadImage(mArticle.mPicture.getImageUrl(), mPictureImage, mPictureProgress, true);
		}
		else
		{
			mPictureImage.setVisibility(View.GONE);
			mPictureProgress.setVisibility(View.GONE);
		}

		// The rank is the raw adapter position, so it counts from zero and includes any rows above
		// this one; the row at position 3 shows "3". RecyclerView returns -1 (NO_POSITION) while
		// the row has no current position.
		mRankText.setText(String.valueOf(getAdapterPosition()));
		mCategoryText.setText(mArticle.getTitleCategory());
		mTitleText.setText(mArticle.getTitle());

		setPremium(mCategoryText, mArticle.isPremium());
	}
}
