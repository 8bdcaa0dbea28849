/*
 * Turns the video-article row into a gallery row. Besides the main picture loaded by the parent,
 * it fills two thumbnails from the second and third entries of the article's picture list and
 * shows the total picture count. It also hides the play icon that the parent positions.
 */
package com.quarilor.android.list.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.quarilor.android.R;

public class PicturesArticleImagesHolder extends PicturesArticleVideoHolder
{
	protected ImageView mMiniImage1;
	protected ProgressBarIndeterminate mMiniProgress1;
	protected ImageView mMiniImage2;
	protected ProgressBarIndeterminate mMiniProgress2;
	protected TextView mMiniTextNb;

	public PicturesArticleImagesHolder(ViewGroup parent, int idLayout)
	{
		super(parent, idLayout);

		mMiniImage1 = (ImageView) itemView.findViewById(R.id.item_mini_image_1);
		mMiniProgress1 = (ProgressBarIndeterminate) itemView.findViewById(R.id.item_mini_progress_1);
		mMiniImage2 = (ImageView) itemView.findViewById(R.id.item_mini_image_2);
		mMiniProgress2 = (ProgressBarIndeterminate) itemView.findViewById(R.id.item_mini_progress_2);
		mMiniTextNb = (TextView) itemView.findViewById(R.id.item_mini_text_nb);
	}

	@Override
	protected void displayArticle()
	{
		// The parent call runs first, loading the main image, texts and buttons, so the steps
		// below can override the play icon it placed.
		super.displayArticle();

		// Index 1 exists only when the list holds at least two pictures; otherwise null goes to
		// loadImage in place of a URL. Index 2 below works the same way with three.
		String url1 = null;
		if (mArticle.mPicturesList.size() > 1)
			url1 = mArticle.mPicturesList.get(1).getImageUrl();

		loadImage(url1, mMiniImage1, mMiniProgress1, true);

		String url2 = null;
		if (mArticle.mPicturesList.size() > 2)
			url2 = mArticle.mPicturesList.get(2).getImageUrl();

		loadImage(url2, mMiniImage2, mMiniProgress2, true);

		mPictureImagePlay.setVisibility(View.GONE);

		mMiniTextNb.setText(String.valueOf(mArticle.mPicturesList.size()));
		// With an empty list the text "0" is still set, but the view is hidden.
		mMiniTextNb.setVisibility(mArticle.mPicturesList.size() == 0 ? View.GONE : View.VISIBLE);
	}
}
