/*
 * Backs a city picker shown inside a dialog, and fills its rows from one of three sources.
 * refreshLeadCities lists the saved cities from CityManager first, then the principal cities from
 * BaseHomeActivity.mCityList that are not saved yet. refreshFilter lists the cities matching a
 * typed search, and refresh shows any given list. Each row has a name that, when recents are
 * managed, dismisses the dialog and opens that city's feed, and a sign button that saves or
 * removes the city. After a toggle the lead list is rebuilt and push data is sent.
 * mLastSavedPosition marks the row after which saved cities end, drawn with a thicker separator.
 */
package com.quarilor.android.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarilor.android.R;
import com.quarilor.android.activities.BaseHomeActivity;
import com.quarilor.android.objects.City;
import com.quarilor.android.objects.Feed;
import com.quarilor.android.tools.CityManager;
import com.quarilor.android.tools.FeedManager;
import com.quarilor.android.tools.PushManager;
import com.quarilor.android.tools.UITools;
import com.quarilor.android.tools.Utils;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.List;
import java.util.Locale;

public class CityAdapter extends ArrayAdapter<City> {

    // =============================================================================================================
	// <editor-fold defaultstate="collapsed" desc="ATTRIBUTES">

	public static final String LOG_TAG = CityAdapter.class.getSimpleName();

    private LayoutInflater mInflater;
    /**
     * Dismissed when a row name is tapped, so the picker closes before the feed is opened.
     */
    private Dialog mDialog;
    /**
     * Activity passed to CityManager, FeedManager, PushManager and toasts; it may differ from the
     * dialog context used by the superclass.
     */
    private Activity mContext;
    /**
     * Index of the last saved city in the current rows, or -1 when no row should get the thick
     * separator.
     */
    private int mLastSavedPosition = 0;

    /**
     * When false, row names get no click listener, so tapping a name does nothing.
     */
    private boolean mManageRecents = true;

    // </editor-fold>
    // =============================================================================================================

	// =============================================================================================================
	// <editor-fold defaultstate="collapsed" desc="CONSTRUCTORS">

	public CityAdapter(Activity activity, Dialog dialog, boolean manageRecents) {
		// Resource 0 is enough because getView inflates its own row layout.
		super(dialog.getContext(), 0);
		mDialog = dialog;
        mContext = activity;
		mInflater = LayoutInflater.from(activity);
		mManageRecents = manageRecents;
	}

	// </editor-fold>
    // =============================================================================================================

	// =============================================================================================================
	// <editor-fold defaultstate="collapsed" desc="UTILS">

	public void refreshLeadCities() {
		clear();
        CityManager cm = CityManager.getInstance();
        // Saved cities are added first, so their last index is size-1; with no saved city this is
        // -1 and no separator is thickened.
        mLastSavedPosition = cm.mListCities.size()-1;
        for (City city : cm.mListCities) {
            add(city);
        }

        for (City city : BaseHomeActivity.mCityList) {
            // A principal city is added only if it is not already in the saved block, so no city
            // appears twice.
            if (city.mPrincipale.equalsIgnoreCase("1") && !cm.isExist(city)) {
                add(city);
            }
        }
        // The flag defaults to true and is stored as false after the first send, so the city info
        // is pushed on the first refresh only; toggles still send it themselves.
        if(Prefs.getBoolean(PushManager.Keys.BATCH_PUSH_OPTIN_COMMUNES_FIRST_SEND, true)) {
            PushManager.sendBatchCityInfos();
            Prefs.putBoolean(PushManager.Keys.BATCH_PUSH_OPTIN_COMMUNES_FIRST_SEND, false);
        }
		notifyDataSetChanged();
	}

	public void refreshFilter(String filter) {
		// Searches shorter than three characters return early and leave the current rows as they
		// are.
		if (filter != null && filter.length() < 3) {
			return;
		}
        // Search results have no saved block, so no separator is thickened.
        mLastSavedPosition = -1;
		clear();

        String fnew = filter.toLowerCase(Locale.getDefault());
        String fsaint = fnew;
        // Expands a leading abbreviation only once: "st-denis" becomes "saint-denis" and "ste
        // marie" becomes "sainte marie".
        if (fnew.startsWith("st ") || fnew.startsWith("st-") || fnew.startsWith("ste")) {
            fsaint = fnew.replaceFirst("st", "saint");
        }
        // A city matches if its stripped name contains either the lowered filter or the stripped
        // "saint" form of it.
        String filter2 = Utils.stripPatterns(" " + fsaint).trim();
        for (City city : BaseHomeActivity.mCityList) {
            String cityStrip = Utils.stripPatterns(city.mName);
            if (cityStrip.indexOf(fnew) != -1 || cityStrip.indexOf(filter2) != -1) {
                add(city);
            }
        }
		notifyDataSetChanged();
	}

    public void refresh(List<City> cities) {
        // A caller-supplied list has no saved block either.
        mLastSavedPosition = -1;
        clear();
        addAll(cities);
        notifyDataSetChanged();
    }

	// </editor-fold>
	// =============================================================================================================

	// =============================================================================================================
	// <editor-fold defaultstate="collapsed" desc="OVERRIDES">

    static class ViewHolder {

		TextView name;
		ImageView sign;
        View separator;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.line_city, parent, false);
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

			holder.name = (TextView) convertView.findViewById(R.id.item_name);

            // Attached only once, at inflation; the city comes from the view tag, so recycled rows
            // act on the city they currently show.
            if (mManageRecents) {
                holder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        CityManager cm = CityManager.getInstance();
                        City city = (City) v.getTag();
                        Feed feed = cm.buildFeed(city);
                        cm.setCityPlus(city);
                        cm.addToRecent(mContext, city);
                        cm.notifyAddFeed(feed);
                    }
                });
            }

			holder.sign = (ImageView) convertView.findViewById(R.id.item_sign);
			holder.sign.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Both tags are set in getView for the current row; the position was stored as
					// an Integer and is parsed back from its text.
					City city = (City) v.getTag(R.id.key_article);
					int position = Integer.valueOf(v.getTag(R.id.key_position).toString()).intValue();
                    CityManager cm = CityManager.getInstance();
                    // One-based row number, so rubric stats are sent only for the first ten rows:
                    // position 9 gives index 10 and sends, position 10 does not.
                    int index = position + 1;
                    // Toggles the city: a saved one is removed with its feed and alert flag, an
                    // unsaved one is saved with a newly built feed.
                    if (cm.isExist(city)) {
                        if (cm.removeCity(mContext, city)) {
                            Feed feed = FeedManager.getInstance().getFeedByCityName(city);
                            if(feed!=null) {
                                Utils.saveAlertInfo(mContext, feed.mTitle, false);
                                FeedManager.getInstance().removeFeed(mContext, feed);
                            }
                            // Rebuilding the lead list moves the city into or out of the saved
                            // block and updates mLastSavedPosition and every sign icon.
                            refreshLeadCities();
                            if(index <= 10) {
                                PushManager.sendBatchRubricsStats(mContext);
                            }
                            PushManager.sendBatchCityInfos();
                        } else {
                            Utils.showToast(mContext, R.string.city_removed_nok);
                        }
                    } else {
                        if (cm.saveCity(mContext, city)) {
                            Feed feed = cm.buildFeed(city);
                            Utils.saveAlertInfo(mContext, feed.mTitle, true);
                            FeedManager.getInstance().saveFeed(mContext, feed);
                            refreshLeadCities();
                            if(index <= 10) {
                                PushManager.sendBatchRubricsStats(mContext);
                            }
                            PushManager.sendBatchCityInfos();
                        } else {
                            Utils.showToast(mContext, R.string.city_saved_nok);
                        }
                    }
				}
			});

            holder.separator = (View) convertView.findViewById(R.id.item_separator);
			// The holder is stored on the row so later calls with a recycled view skip the lookups
			// and listener setup.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		City city = getItem(position);
		// A null item leaves the recycled row showing its previous data.
		if(city == null)
            return convertView;

		holder.name.setTag(city);
		holder.name.setText(city.mName);

        holder.sign.setTag(R.id.key_article, city);
        holder.sign.setTag(R.id.key_position, position);
        // The icon shows what a tap will do: delete for saved cities, add for the others.
        holder.sign.setImageResource(CityManager.getInstance().isExist(city) ? R.drawable.btn_delete : R.drawable.btn_add);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)holder.separator.getLayoutParams();
        // Height is recomputed on every bind because a recycled row may have been the thick one
        // before.
        int height = 2;
        if(position == mLastSavedPosition) {
            // Only the last saved row gets this taller separator, dividing saved cities from the
            // principal cities below.
            height = UITools.getPixelDensity(mContext, 3);
        }
        params.height = height;
        holder.separator.setLayoutParams(params);

		return convertView;
	}

	// </editor-fold>
	// =============================================================================================================
}
