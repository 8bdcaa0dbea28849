/*
 * Binds the tonight-edition banner row. It shows the banner image from TonightEditionManager's
 * assets, and a tap calls clickTonightEdition with the value 1.
 */
package com.quarilor.android.list.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quarilor.android.R;
import com.quarilor.android.activities.BaseActivity;
import com.quarilor.android.list.items.BaseItem;
import com.quarilor.android.list.items.SoirBannerItem;
import com.quarilor.android.managers.TonightEditionManager;

public class SoirBannerHolder extends BaseItemHolder
{
	private ImageView mCoverImage;

	public SoirBannerHolder(ViewGroup parent)
	{
		super(parent, R.layout.holder_soir_banner);

		mCoverImage = (ImageView) itemView.findViewById(R.id.item_cover_image);
	}

	@Override
	public void setData(BaseItem item)
	{
		super.setData(item);

		if (item instanceof SoirBannerItem)
		{
            // Clearing the image first keeps a recycled row from showing a previous image while
            // the new one loads, or at all when there is no URL.
            mCoverImage.setImageBitmap(null);
            String url = TonightEditionManager.get().getAssets().getBannerImage();
            if (url != null)
                Glide.with(getContext()).load(url).into(mCoverImage);

			itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The context is cast to BaseActivity, so the row must live inside one. This
					// row passes 1, while the block row passes 2.
					TonightEditionManager.get().clickTonightEdition((BaseActivity) getContext(), 1);
				}
			});
		}
	}
}
