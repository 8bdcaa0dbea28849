/*
 * Binds a date separator row in the thread list by copying a ThreadDateItem's date field into its
 * text view.
 */
package com.quarilor.android.list.holders;

import android.view.ViewGroup;
import android.widget.TextView;

import com.quarilor.android.R;
import com.quarilor.android.list.items.BaseItem;
import com.quarilor.android.list.items.ThreadDateItem;

public class ThreadDateHolder extends BaseItemHolder
{
	private TextView mDateText;

	public ThreadDateHolder(ViewGroup parent)
	{
		super(parent, R.layout.holder_thread_date);

		mDateText = (TextView) itemView.findViewById(R.id.item_date_text);
	}

	@Override
	public void setData(BaseItem item)
	{
		super.setData(item);
		// For any other item type the text stays as it was from an earlier bind.
		if (item instanceof ThreadDateItem)
            mDateText.setText(((ThreadDateItem)item).date);
	}
}
