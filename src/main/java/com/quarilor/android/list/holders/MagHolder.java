/*
 * Binds a magazine list row. For a MagItem it shows the edition date and loads a cover image, both
 * taken from the magazine held statically by BaseHomeActivity, and makes the whole row call
 * Utils.getMag on tap. Any other item gets only the base class's setData. The cover load tries the
 * large image first; its failure callback starts a second load of the medium image into the same
 * view.
 */
package com.quarilor.android.list.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.quarilor.android.R;
import com.quarilor.android.activities.BaseHomeActivity;
import com.quarilor.android.list.items.BaseItem;
import com.quarilor.android.list.items.MagItem;
import com.quarilor.android.tools.Utils;

public class MagHolder extends BaseItemHolder
{
	private ImageView mMagImage;
	private TextView mDateText;

	public MagHolder(ViewGroup parent)
	{
		super(parent, R.layout.holder_mag);

		mMagImage = (ImageView) itemView.findViewById(R.id.item_mag_image);
		mDateText = (TextView) itemView.findViewById(R.id.item_date_text);
	}

	@Override
	public void setData(BaseItem item)
	{
		super.setData(item);
		if (item instanceof MagItem)
		{
			// The edition_of string is a format pattern, and the formatted date fills its
			// placeholder.
			mDateText.setText(String.format(getContext().getResources().getString(R.string.edition_of), BaseHomeActivity.mMagazine.getFormattedDate()));
			// The signature is the current time in milliseconds, so each bind makes a new cache
			// key and the cover is fetched again rather than reused from Glide's cache.
			Glide.with(getContext()).load(BaseHomeActivity.mMagazine.getMagazineLarge()).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).listener(new RequestListener<String, GlideDrawable>()
			{
				@Override
				public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource)
				{
					// Fall back to the medium-size cover when the large one fails
					Glide.with(getContext()).load(BaseHomeActivity.mMagazine.getMagazineMedium()).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).crossFade().into(mMagImage);

					// Returning false leaves Glide's own error handling for the target in place,
					// while the medium request started above loads into the same ImageView.
					return false;
				}

				@Override
				public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource)
				{
					// False keeps Glide's default handling, so the drawable is set with the
					// cross-fade.
					return false;
				}
			}).crossFade().into(mMagImage);

			itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Utils.getMag(v.getContext());
				}
			});
		}
	}
}
