/*
 * Describes a top-readers list that turns off both refresh and load-more and is built from one
 * repeated full-width article type. Smartphones start with an ad banner, followed by live scores
 * when matches exist; all four tablet variants share one setup with no start items and no ad.
 */
package com.quarilor.android.list.patterns;

import com.quarilor.android.managers.ListManager;

public class TopReadersPattern extends Pattern {
    @Override
    public boolean enableRefresh() {
        return false;
    }

    @Override
    public boolean enableLoadMore() {
        return false;
    }

    @Override
    protected void initializeSmartphone() {
        // Start of the sequence
        sequenceStart.add(new ItemData(ListManager.TYPE_AD_BANNER, ListManager.SPAN_FULL_SIZE));
        // Live scores is inserted afterwards at index 1, so it lands right after this banner.
        sequenceRepeat.add(new ItemData(ListManager.TYPE_TOP_READERS_ARTICLE, ListManager.SPAN_FULL_SIZE));
        if (ListManager.get().hasMatches()) {
            sequenceStart.add(1, new ItemData(ListManager.TYPE_LIVE_SCORES, ListManager.SPAN_FULL_SIZE));
        }
        nbSequenceRepeat = 1;
    }

    @Override
    protected void initializeTabletXLargePortrait() {
        initializeTablet();
    }

    @Override
    protected void initializeTabletXLargeLandscape() {
        initializeTablet();
    }

    @Override
    protected void initializeTabletLargePortrait() {
        initializeTablet();
    }

    @Override
    protected void initializeTabletLargeLandscape() {
        initializeTablet();
    }

    /**
     * Shared by every tablet size and orientation: one article type in the repeat block and one
     * more at the end, with no live-scores check.
     */
    private void initializeTablet() {
        sequenceRepeat.add(new ItemData(ListManager.TYPE_TOP_READERS_ARTICLE, ListManager.SPAN_FULL_SIZE));
        sequenceEnd.add(new ItemData(ListManager.TYPE_TOP_READERS_ARTICLE, ListManager.SPAN_FULL_SIZE));
        nbSequenceRepeat = 1;
    }
}
