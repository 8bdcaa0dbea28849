/*
 * Supplies the list layout for the standard template: on smartphones it fills a fixed start
 * sequence and a repeating block of item types with their spans, and on larger screens it answers
 * which special item type goes at given (y, x) positions, per orientation. The live-scores item is
 * added only when ListManager currently holds matches.
 */
package com.quarilor.android.list.patterns;

import com.quarilor.android.managers.ListManager;

public class StandardPattern extends Pattern {
    /**
     * Spans are out of ListManager.SPAN_FULL_SIZE (100), so each half-width item takes 50. The
     * small articles here always come in consecutive pairs, so together they fill 100.
     */
    @Override
    protected void initializeSmartphone() {
        // Start of the sequence
        sequenceStart.add(new ItemData(ListManager.TYPE_AD_BANNER, ListManager.SPAN_FULL_SIZE));
        sequenceStart.add(new ItemData(ListManager.TYPE_ARTICLE_FIRST, ListManager.SPAN_FULL_SIZE));
        sequenceStart.add(new ItemData(ListManager.TYPE_ARTICLE_SMALL, ListManager.SPAN_FULL_SIZE / 2));
        sequenceStart.add(new ItemData(ListManager.TYPE_ARTICLE_SMALL, ListManager.SPAN_FULL_SIZE / 2));
        sequenceStart.add(new ItemData(ListManager.TYPE_ARTICLE_NORMAL, ListManager.SPAN_FULL_SIZE));
        sequenceStart.add(new ItemData(ListManager.TYPE_AD_PAVE, ListManager.SPAN_FULL_SIZE));
        sequenceStart.add(new ItemData(ListManager.TYPE_ARTICLE_NORMAL, ListManager.SPAN_FULL_SIZE));
        sequenceStart.add(new ItemData(ListManager.TYPE_ARTICLE_NORMAL, ListManager.SPAN_FULL_SIZE));
        // Repeat
        sequenceRepeat.add(new ItemData(ListManager.TYPE_ARTICLE_FULL, ListManager.SPAN_FULL_SIZE));
        sequenceRepeat.add(new ItemData(ListManager.TYPE_ARTICLE_SMALL, ListManager.SPAN_FULL_SIZE / 2));
        sequenceRepeat.add(new ItemData(ListManager.TYPE_ARTICLE_SMALL, ListManager.SPAN_FULL_SIZE / 2));
        sequenceRepeat.add(new ItemData(ListManager.TYPE_ARTICLE_NORMAL, ListManager.SPAN_FULL_SIZE));
        sequenceRepeat.add(new ItemData(ListManager.TYPE_AD_PAVE, ListManager.SPAN_FULL_SIZE));
        sequenceRepeat.add(new ItemData(ListManager.TYPE_ARTICLE_NORMAL, ListManager.SPAN_FULL_SIZE));
        sequenceRepeat.add(new ItemData(ListManager.TYPE_ARTICLE_NORMAL, ListManager.SPAN_FULL_SIZE));
        // Inserted after all other items at index 1, so live scores sits directly after the ad
        // banner at index 0 and pushes the first article to index 2.
        if (ListManager.get().hasMatches()) {
            sequenceStart.add(1, new ItemData(ListManager.TYPE_LIVE_SCORES, ListManager.SPAN_FULL_SIZE));
        }
        nbSequenceRepeat = 4;
    }

    /**
     * Landscape puts the mag at (1, 0) and a text article at (2, 0); portrait puts both at y 1,
     * side by side at x 0 and x 1. Any other position yields -1, the same value as
     * ListManager.TYPE_UNDEFINED.
     */
    @Override
    protected int getTypeSpecialElementLarge(int y, int x) {
        if (isLandscape) {
            if (y == 1 && x == 0)
                return ListManager.TYPE_MAG;
            else if (y == 2 && x == 0)
                return ListManager.TYPE_ARTICLE_TEXT;
        } else {
            if (y == 1 && x == 0)
                return ListManager.TYPE_MAG;
            else if (y == 1 && x == 1)
                return ListManager.TYPE_ARTICLE_TEXT;
        }

        return -1;
    }

    /**
     * Unlike the large layout, landscape here uses a normal article at (1, 0) and the mag at (1,
     * 1); portrait matches the large portrait case.
     */
    @Override
    protected int getTypeSpecialElementXLarge(int y, int x) {
        if (isLandscape) {
            if (y == 1 && x == 0)
                return ListManager.TYPE_ARTICLE_NORMAL;
            else if (y == 1 && x == 1)
                return ListManager.TYPE_MAG;
        } else {
            if (y == 1 && x == 0)
                return ListManager.TYPE_MAG;
            else if (y == 1 && x == 1)
                return ListManager.TYPE_ARTICLE_TEXT;
        }
        return -1;
    }
}
