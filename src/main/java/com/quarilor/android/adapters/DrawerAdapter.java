/*
 * Builds the navigation drawer rows from BaseHomeActivity.mConfig. refresh adds a title row for
 * each section with a non-empty title and a text row for each feed. Right after a feed tagged
 * COMMUNES it also adds one row per city feed from CityManager. Rows are MenuLine objects whose
 * mType chooses between two layouts. getViewTypeCount and getItemViewType let the list recycle
 * title and text rows separately, and text rows are styled from the list's checked state.
 */
package com.quarilor.android.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quarilor.android.R;
import com.quarilor.android.activities.BaseHomeActivity;
import com.quarilor.android.objects.Feed;
import com.quarilor.android.objects.Section;
import com.quarilor.android.tools.CityManager;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.ArrayList;

public class DrawerAdapter extends ArrayAdapter<MenuLine> {

	// =============================================================================================================
	// <editor-fold defaultstate="collapsed" desc="ATTRIBUTES">

	public static final String LOG_TAG = DrawerAdapter.class.getSimpleName();

	/**
	 * These values are also view type indices, so they must stay within 0 to MAX_TYPE-1.
	 */
	public static final int TYPE_TITLE = 0;
	public static final int TYPE_TEXT = 1;
	// Total number of types
	public static final int MAX_TYPE = 2;


    public LayoutInflater mInflater;

	// </editor-fold>
    // =============================================================================================================
	
	// =============================================================================================================
	// <editor-fold defaultstate="collapsed" desc="CONSTRUCTORS">

	public DrawerAdapter(Context context) {
		super(context, 0);
		mInflater = LayoutInflater.from(context);
	}

	// </editor-fold>
    // =============================================================================================================

	// =============================================================================================================
	// <editor-fold defaultstate="collapsed" desc="UTILS">

    private void addMenuLine(String text, int type, Feed feed) {
        MenuLine menuLine = new MenuLine();
        menuLine.mText = text;
        menuLine.mType = type;
        menuLine.mFeed = feed;
        add(menuLine);
    }

	public void refresh() {
        // A missing config or empty section list returns before clear, so the drawer keeps its
        // previous rows.
        if(BaseHomeActivity.mConfig == null || BaseHomeActivity.mConfig.mSectionsList == null)
            return;
		ArrayList<Section> newList = BaseHomeActivity.mConfig.mSectionsList;
		if (newList.isEmpty()) {
			return;
		}

		clear();
		for (Section section : newList) {
			if(!section.mTitle.equals("")) {
                addMenuLine(section.mTitle, TYPE_TITLE, null);
			}
			for (Feed feed : section.mFeedsList) {
                addMenuLine(feed.mTitle, TYPE_TEXT, feed);
				// City feeds are inserted right after the COMMUNES row: feeds A, Communes, B with
				// two saved cities give A, Communes, city1, city2, B.
				if (feed.mTag.equalsIgnoreCase("COMMUNES")) {
					for (Feed feedCommune : CityManager.getInstance().getFeedsFromCities()) {
                        addMenuLine(feedCommune.mTitle, TYPE_TEXT, feedCommune);
					}
				}
			}
		}
		notifyDataSetChanged();
	}

	// </editor-fold>
    // =============================================================================================================

	// =============================================================================================================
	// <editor-fold defaultstate="collapsed" desc="OVERRIDES">

    static class ViewHolder {

		TextView textView;

	}

	@Override
	public int getItemViewType(int position) {
		// Must return 0 or 1; the list uses it to hand getView a recycled view of the same kind.
		return getItem(position).mType;
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

        int type = getItemViewType(position);
		// Since recycled views come from the same type pool, a reused view always has the matching
		// layout and holder.
		if (convertView == null) {
			holder = new ViewHolder();
            switch (type) {
                case TYPE_TITLE:
                    convertView = mInflater.inflate(R.layout.line_drawer_title, parent, false);
					convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

					holder.textView = (TextView) convertView.findViewById(R.id.item_text);

					convertView.setTag(holder);
					break;
				case TYPE_TEXT:
                    convertView = mInflater.inflate(R.layout.line_drawer, parent, false);
					convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

					holder.textView = (TextView) convertView.findViewById(R.id.item_text);

					convertView.setTag(holder);
					break;
			}
		} else {
			holder = (ViewHolder) convertView.getTag();

		}

        MenuLine menuLine = getItem(position);
        // A null item is returned unbound, as inflated or recycled.
        if(menuLine == null)
            return convertView;

        switch (type) {
            case TYPE_TITLE:
                holder.textView.setText(menuLine.mText);
                break;
            case TYPE_TEXT:
                // The checked state belongs to the list, so the parent is cast to read it; the
                // checked row gets the app color and bold font.
                AbsListView listView = (AbsListView) parent;
                if (listView.isItemChecked(position)) {
                    holder.textView.setTextColor(getContext().getResources().getColor(R.color.app));
                    holder.textView.setTypeface(TypefaceUtils.load(getContext().getAssets(), "fonts/SourceSansPro-Bold.ttf"));
                } else {
                    holder.textView.setTextColor(Color.BLACK);
                    holder.textView.setTypeface(TypefaceUtils.load(getContext().getAssets(), "fonts/SourceSansPro-Light.ttf"));
                }
                holder.textView.setText(menuLine.mText);
                break;
        }

		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		return MAX_TYPE;
	}

	// </editor-fold>
	// =============================================================================================================
}
