/*
 * Renders an article row. BaseArticleHolder.setData calls displayArticle only after it has set
 * mArticle, and displayArticle then applies the background, the picture, the texts and the premium
 * icon. The views are looked up once in the constructor, and the text container can be absent
 * depending on the layout, so it is null-checked everywhere. Holders are reused between rows, so
 * every step sets both branches of each visibility, colour and margin, and the previous article
 * leaves no trace. Taps open the article and the share ripple shares it, through listeners
 * inherited from the base class.
 */
package com.quarilor.android.list.holders;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.quarilor.android.R;
import com.quarilor.android.application.Constant;
import com.quarilor.android.tools.Utils;
import com.quarilor.android.presentation.common.custom.RippleView;

public class ArticleHolder extends BaseArticleHolder {

    private View mPictureContainer;
    private ImageView mPictureImageArticle;
    private ProgressBarIndeterminate mPictureProgress;
    private View mPictureImagePlay;
    private RelativeLayout mTextContainer;
    private TextView mSubtitleText;
    private TextView mCategoryText;
    private TextView mTitleText;
    private TextView mResumeText;
    private RippleView mTouchView;
    private View mPubliInfoView;
    private RippleView mShareView;
    /**
     * The layout's original top margin, captured once. It is needed because the no-picture branch
     * overwrites the margin with 10, and the picture branch must restore it.
     */
    private int mTextContainerTopMargin;

    public ArticleHolder(ViewGroup parent, int layout) {
        super(parent, layout);

        mPictureContainer = itemView.findViewById(R.id.item_picture_container);
        mPictureImageArticle = itemView.findViewById(R.id.item_picture_image_article);
        mPictureProgress = itemView.findViewById(R.id.item_picture_progress);
        mPictureImagePlay = itemView.findViewById(R.id.item_picture_image_play);
        mTextContainer = itemView.findViewById(R.id.item_content_container);
        mSubtitleText = itemView.findViewById(R.id.item_subtitle_text);
        mCategoryText = itemView.findViewById(R.id.item_category_text);
        mTitleText = itemView.findViewById(R.id.item_title_text);
        mResumeText = itemView.findViewById(R.id.item_resume_text);
        mTouchView = itemView.findViewById(R.id.item_touch_view);
        mPubliInfoView = itemView.findViewById(R.id.item_publi_info_view);
        mShareView = itemView.findViewById(R.id.item_share_view);
        // Only some layouts provide a text container, so the margin is read only when the view
        // exists.
        if (mTextContainer != null) {
            mTextContainerTopMargin = ((ViewGroup.MarginLayoutParams) mTextContainer.getLayoutParams()).topMargin;
        }

        // The inherited listeners read mArticle when the tap happens, so they always act on the
        // article most recently bound.
        Utils.setRipple(mTouchView, onTouch);
        Utils.setRipple(mShareView, onShare);
    }

    @Override
    protected void displayArticle() {
        // displayPremiums runs after displayTexts, which decides whether the subtitle view that
        // carries the premium icon is visible.
        displayPubliInfo();
        displayPicture();
        displayTexts();
        displayPremiums();
    }

    private void displayPubliInfo() {
        if (mArticle.isPubliInfo()) {
            itemView.setBackgroundColor(getColor(R.color.app_grey));
            mPubliInfoView.setVisibility(View.VISIBLE);
        } else {
            itemView.setBackgroundColor(Color.WHITE);
            mPubliInfoView.setVisibility(View.GONE);
        }
        // share ripple only if article is not publi info and article is read
        mShareView.setVisibility((mArticle.isPubliInfo() || !mArticle.isRead()) ? View.GONE : View.VISIBLE);
    }

    private void displayPicture() {
        if (shouldDisplayPicture()) {
            mPictureContainer.setVisibility(View.VISIBLE);
            // Restore the layout's own top margin in case a previous bind had no picture
            if (mTextContainer != null) {
                ViewGroup.MarginLayoutParams textParams = (ViewGroup.MarginLayoutParams) mTextContainer.getLayoutParams();
                textParams.topMargin = mTextContainerTopMargin;
                mTextContainer.setLayoutParams(textParams);
            }
            // Display the play button if the article has a video
            if (mArticle.isVideo()) {
                mPictureImagePlay.setVisibility(View.VISIBLE);
                // New params are built on every bind, so alignment rules from an earlier bind
                // cannot stack up. The value -1 is RelativeLayout.TRUE.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // For full articles on mobile it's displayed in the center of the picture container else it's displayed at the bottom left
                if (Constant.IS_TABLET || !isArticleFull()) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
                } else {
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                }
                // setMargins takes pixels, so this is a 10-pixel inset on each side whatever the
                // screen density.
                params.setMargins(10, 10, 10, 10);
                mPictureImagePlay.setLayoutParams(params);
            } else {
                mPictureImagePlay.setVisibility(View.GONE);
            }
            // The spinner is shown before the request starts, and the Glide listener in loadImage
            // hides it on both success and failure.
            mPictureProgress.setVisibility(View.VISIBLE);
            // Passing true makes loadImage render the picture in grayscale when the article has
            // been read.
            loadImage(mArticle.mPicture.getImageUrl(), mPictureImageArticle, mPictureProgress, true);
        } else {
            mPictureContainer.setVisibility(View.GONE);
            // Without a picture, the text container gets its own top margin
            if (mTextContainer != null) {
                // The cast follows the type of the container's parent layout. Params of any type
                // other than LinearLayout would fail the RelativeLayout cast in the else branch.
                if (mTextContainer.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTextContainer.getLayoutParams();
                    // This value is in pixels, and it stays in place until a later bind with a
                    // picture restores the saved margin.
                    params.topMargin = 10;
                    mTextContainer.setLayoutParams(params);
                } else {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTextContainer.getLayoutParams();
                    params.topMargin = 10;
                    mTextContainer.setLayoutParams(params);
                }
            }
        }
    }

    private void displayTexts() {
        if (shouldShowResume()) {
            mResumeText.setVisibility(View.VISIBLE);
        } else {
            mResumeText.setVisibility(View.GONE);
        }
        if (mArticle.hasSurtitle() || mArticle.isPremium()) {
            mSubtitleText.setVisibility(View.VISIBLE);
            // A premium article without a surtitle still shows the subtitle, with empty text, so
            // the premium icon set by displayPremiums stays visible.
            mSubtitleText.setText(mArticle.hasSurtitle() ? mArticle.getSurTitle() : "");
        } else {
            mSubtitleText.setVisibility(View.GONE);
        }
        if (mArticle.hasCategory()) {
            mCategoryText.setVisibility(View.VISIBLE);
            mCategoryText.setText(mArticle.getTitleCategory());
        } else {
            mCategoryText.setVisibility(View.GONE);
        }
        mTitleText.setText(mArticle.getTitle());
        // The chapo text is set even when the resume view is hidden, so the view is ready if a
        // later bind shows it.
        mResumeText.setText(mArticle.getChapo());
        setTextColor();
    }

    private void displayPremiums() {
        setPremium(mSubtitleText, mArticle.isPremium());
    }

    /**
     * Read articles show all four texts in a single grey, and unread articles use a separate
     * colour for each text.
     */
    private void setTextColor() {
        if (mArticle.isRead()) {
            int read = getColor(R.color.list_grey);
            mSubtitleText.setTextColor(read);
            mCategoryText.setTextColor(read);
            mTitleText.setTextColor(read);
            mResumeText.setTextColor(read);
        } else {
            mSubtitleText.setTextColor(getColor(R.color.list_surtitle));
            mCategoryText.setTextColor(getColor(R.color.list_category));
            mTitleText.setTextColor(getColor(R.color.list_title));
            mResumeText.setTextColor(getColor(R.color.list_chapo));
        }
    }

    private boolean isArticleFull() {
        // Adapter view types 0 and 1 count as full-article layouts. This choice controls where the
        // play button goes and whether the resume is shown.
        return getItemViewType() == 0 || getItemViewType() == 1;
    }

    /**
     * Because && binds tighter than ||, a phone shows the resume only for non-full rows without an
     * image. For example, view type 2 with no image shows it, and view type 0 never does.
     */
    protected boolean shouldShowResume() {
        // On tablet we always display the resume
        return Constant.IS_TABLET || !isArticleFull() && !mArticle.hasImage();
    }

    /**
     * Subclasses can override this. The text-only holder forces it to false.
     */
    protected boolean shouldDisplayPicture() {
        return mArticle.hasImage();
    }
}
