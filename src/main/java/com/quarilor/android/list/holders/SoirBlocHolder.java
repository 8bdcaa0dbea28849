/*
 * Binds the tonight-edition block row: an HTML label and two cover images, all read from
 * TonightEditionManager's assets, plus a tap that calls clickTonightEdition with the value 2. On
 * tablets the constructor waits for the first layout pass. It then moves the text area to the
 * bottom edge of the first cover and places the label just above that edge.
 */
package com.quarilor.android.list.holders;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quarilor.android.R;
import com.quarilor.android.activities.BaseActivity;
import com.quarilor.android.application.Constant;
import com.quarilor.android.list.items.BaseItem;
import com.quarilor.android.list.items.SoirBlocItem;
import com.quarilor.android.managers.TonightEditionManager;

public class SoirBlocHolder extends BaseItemHolder
{
	private ImageView mCoverImage1;
	private ImageView mCoverImage2;
	private TextView mLibelleText;
	private View mTextLayout;

	public SoirBlocHolder(ViewGroup parent)
	{
		super(parent, R.layout.holder_soir_bloc);

		mCoverImage1 = (ImageView) itemView.findViewById(R.id.item_cover_image_1);
		mCoverImage2 = (ImageView) itemView.findViewById(R.id.item_cover_image_2);
		mLibelleText = (TextView) itemView.findViewById(R.id.item_libelle_text);
		mTextLayout = itemView.findViewById(R.id.item_tonight_bloc_text_layout);

		// The positions depend on measured view sizes, which exist only after layout, so the work
		// is deferred to a global layout listener.
		if (Constant.IS_TABLET)
		{
			itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
			{
				@Override
				public void onGlobalLayout()
				{
					// The listener removes itself on its first call, so the repositioning runs
					// once and not on every later layout pass.
					itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

					float positionY = mCoverImage1.getBottom();
					mTextLayout.setY(positionY);
					// For example, a cover bottom at 400 px and a label 60 px high put the text
					// layout at y=400 and the label at y=340.
					mLibelleText.setY(positionY - mLibelleText.getHeight());
				}
			});
		}
	}

	@Override
	public void setData(BaseItem item)
	{
		super.setData(item);

		if (item instanceof SoirBlocItem)
		{
            TonightEditionManager.TonightAssets assets = TonightEditionManager.get().getAssets();

            // When the label is null or empty, the text view is not touched.
            if (!TextUtils.isEmpty(assets.libelle))
                mLibelleText.setText(Html.fromHtml(assets.libelle));

            // Both covers are cleared before loading, so a recycled row shows no old image, and a
            // cover stays blank when its URL is empty.
            mCoverImage1.setImageBitmap(null);
            mCoverImage2.setImageBitmap(null);
            String url = assets.getImage1Url();
            if (!TextUtils.isEmpty(url))
                Glide.with(getContext()).load(url).into(mCoverImage1);
            url = assets.getImage2Url();
            if (!TextUtils.isEmpty(url))
				Glide.with(getContext()).load(url).into(mCoverImage2);

			itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The context is cast to BaseActivity, so the row must live inside one.
					TonightEditionManager.get().clickTonightEdition((BaseActivity) getContext(), 2);
				}
			});
		}
	}
}
