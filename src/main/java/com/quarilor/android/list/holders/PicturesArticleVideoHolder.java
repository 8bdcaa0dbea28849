/*
 * Binds an article row whose tap opens the article's gallery or video. The tap passes the article
 * to UnreadManager.setUnread, then hands the current feed's ad value and tracking values to
 * Article.playGalleryOrVideo. displayArticle fills the picture, category and title, places the
 * play icon differently on tablet and phone, and shows the share button only for read articles.
 * Both constructors run init, so subclasses using another layout must keep the same view ids.
 */
package com.quarilor.android.list.holders;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.quarilor.android.R;
import com.quarilor.android.activities.BaseHomeActivity;
import com.quarilor.android.application.Constant;
import com.quarilor.android.managers.ListManager;
import com.quarilor.android.objects.Article;
import com.quarilor.android.objects.Feed;
import com.quarilor.android.tools.UnreadManager;
import com.quarilor.android.tools.Utils;
import com.quarilor.android.presentation.common.custom.RippleView;

import java.util.ArrayList;
import java.util.List;

public class PicturesArticleVideoHolder extends BaseArticleHolder
{
	protected ImageView mPictureImageArticle;
	protected ProgressBarIndeterminate mPictureProgress;
	protected View mPictureImagePlay;
	protected TextView mCategoryText;
	protected TextView mTitleText;
	protected RippleView mTouchView;
	protected RippleView mShareView;

	protected RippleView.OnRippleCompleteListener onTouch = new RippleView.OnRippleCompleteListener()
	{
		@Override
		public void onComplete(RippleView rippleView)
		{
			// The tap does nothing while no article is bound.
			if (mArticle != null)
			{
				Feed feed = ListManager.get().getFeed();
				// An empty ad string is replaced by the literal "empty", so the callee never
				// receives an empty ad value. feed.mAd must be non-null here, or equals throws.
				String ad = feed.mAd.equals("") ? "empty" : feed.mAd;
				UnreadManager.getInstance().setUnread(getContext(), mArticle);
				// The ripple's context is cast to Activity, so this holder must be inflated inside
				// an Activity.
				mArticle.playGalleryOrVideo((Activity) rippleView.getContext(), ad, String.valueOf(feed.mXitiLevel), BaseHomeActivity.getXitiPage(feed));
			}
		}
	};

	public PicturesArticleVideoHolder(ViewGroup parent)
	{
		super(parent, R.layout.holder_pictures_video);

		init();
	}

	public PicturesArticleVideoHolder(ViewGroup parent, int idLayout)
	{
		super(parent, idLayout);

		init();
	}

	/**
	 * Called from both constructors, so the view lookup and ripple wiring happen once per holder
	 * whatever layout id is used. onShare is inherited from a parent class.
	 */
	private void init()
	{
		mPictureImageArticle = (ImageView) itemView.findViewById(R.id.item_picture_image_article);
		mPictureProgress = (ProgressBarIndeterminate) itemView.findViewById(R.id.item_picture_progress);
		mPictureImagePlay = itemView.findViewById(R.id.item_picture_image_play);
		mCategoryText = (TextView) itemView.findViewById(R.id.item_category_text);
		mTitleText = (TextView) itemView.findViewById(R.id.item_title_text);
		mTouchView = (RippleView) itemView.findViewById(R.id.item_touch_view);
		mShareView = (RippleView) itemView.findViewById(R.id.item_share_view);

		Utils.setRipple(mTouchView, onTouch);
		Utils.setRipple(mShareView, onShare);
	}

	@Override
	protected void displayArticle()
	{
		// Image
		loadImage(mArticle.mPicture.getImageUrl(), mPictureImageArticle, mPictureProgress, true);

		// On tablets the play icon is pinned bottom-left with 10-pixel margins; on phones it is
		// centred. Fresh LayoutParams are built on each bind, so the rules from an earlier bind
		// are replaced rather than added to.
		if (Constant.IS_TABLET)
		{
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			layoutParams.setMargins(10, 10, 10, 10);
			mPictureImagePlay.setLayoutParams(layoutParams);
		}
		else
		{
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			mPictureImagePlay.setLayoutParams(layoutParams);
		}

		// Texts
		mCategoryText.setText(mArticle.getTitleCategory());
		mTitleText.setText(mArticle.getTitle());

		// Buttons
		mShareView.setVisibility(mArticle.isRead() ? View.VISIBLE : View.GONE);

		setPremium(mCategoryText, mArticle.isPremium());
	}

	@Override
	protected List<Article> getAllArticles()
	{
		// Builds a new list on each call and drops articles whose mTitle is null. For example,
		// current articles [A(title), B(null), C(title)] give [A, C].
		List<Article> allArticles = new ArrayList<Article>();
		for (Article article : ListManager.get().getCurrentArticles())
			if (article.mTitle != null)
				allArticles.add(article);

		return allArticles;
	}
}
