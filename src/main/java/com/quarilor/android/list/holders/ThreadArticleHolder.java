/*
 * Binds an article row in a thread list: publication date, title and an optional picture, with
 * taps handled by the onTouch listener inherited from the base article holder. The picture and its
 * progress bar are shown only when the article has an image and are hidden together otherwise.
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

public class ThreadArticleHolder extends BaseArticleHolder
{
	private TextView mDateText;
	private TextView mTitleText;
	private ImageView mPictureImage;
	private ProgressBarIndeterminate mPictureProgress;
	private RippleView mTouchView;

	public ThreadArticleHolder(ViewGroup parent)
	{
		super(parent, R.layout.holder_thread_article);

		mDateText = (TextView) itemView.findViewById(R.id.item_date_text);
		mTitleText = (TextView) itemView.findViewById(R.id.item_title_text);
		mPictureImage = (ImageView) itemView.findViewById(R.id.item_picture_image);
		mPictureProgress = (ProgressBarIndeterminate) itemView.findViewById(R.id.item_picture_progress);
		mTouchView = (RippleView) itemView.findViewById(R.id.item_touch_view);

		Utils.setRipple(mTouchView, onTouch);
	}

	@Override
	protected void displayArticle()
	{
		mDateText.setText(mArticle.getFormattedDatePublished());
		mTitleText.setText(mArticle.getTitle());

		displayPicture();
	}

	/**
	 * Visibility is set in both branches on every bind because rows are recycled. A row that
	 * showed an image, reused for an article without one, must hide the leftover picture.
	 */
	private void displayPicture()
	{
		if (mArticle.hasImage())
		{
			mPictureImage.setVisibility(View.VISIBLE);
			mPictureProgress.setVisibility(View.VISIBLE);
			mPictureProgress.setVisibility(View.VISIBLE);
			loadImage(mArticle.mPicture.getImageUrl(), mPictureImage, mPictureProgress, false);
		}
		else
		{
			mPictureImage.setVisibility(View.GONE);
			mPictureProgress.setVisibility(View.GONE);
		}
	}
}
