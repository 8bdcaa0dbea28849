/*
 * Holds one drawer row: view type, label and feed, null for title rows.
 */
package com.quarilor.android.adapters;

import com.quarilor.android.objects.Feed;

public class MenuLine {

    public int mType;
    public String mText;
    public Feed mFeed;
}
