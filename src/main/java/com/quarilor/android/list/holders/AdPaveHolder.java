/*
 * Pave ad row. Its position key and format id come from the 1-based position of the bound
 * AdPaveItem, and separate tables hold the values for tablets and phones.
 */
package com.quarilor.android.list.holders;

import android.view.ViewGroup;

import com.quarilor.android.R;
import com.quarilor.android.application.Constant;
import com.quarilor.android.list.items.AdPaveItem;

public class AdPaveHolder extends AdHolder {

    /**
     * Format ids are indexed by position minus one: phones have five entries and tablets have
     * four.
     */
    private final int[] mobilePos = {97827, 97827, 97827, 98802, 98802};
    private final int[] pavePos = {97827, 97827, 98802, 98802};

    public AdPaveHolder(ViewGroup parent, String feedName, String pubRubric) {
        super(parent, feedName, pubRubric, R.layout.holder_ad_pave);
    }

    @Override
    protected String getPos() {
        // Any other item type gives an empty key, which is then what AdHolder sends to
        // ListManager.shouldRefreshAd.
        if (mItem instanceof AdPaveItem) {
            String type = Constant.IS_TABLET ? "pave" : "mobile_pos_";
            type += ((AdPaveItem) mItem).position;
            return type;
        }
        return "";
    }

    @Override
    protected int getFormatId() {
        int position = ((AdPaveItem) mItem).position;
        // Positions beyond the known formats get no format
        if ((Constant.IS_TABLET && position > pavePos.length) || (!Constant.IS_TABLET && position > mobilePos.length)) {
            return 0;
        }
        // For example, position 3 on a tablet reads pavePos[2] = 98802, and position 5 on a phone
        // reads mobilePos[4] = 98802.
        return Constant.IS_TABLET ? pavePos[position - 1] : mobilePos[position - 1];
    }

    @Override
    protected String getEdition() {
        return ((AdPaveItem) this.mItem).edition;
    }
}
