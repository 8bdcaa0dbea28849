/*
 * Lays out the front-page list: smartphones get a start sequence and a repeat block of item types
 * with spans, and larger screens get special items at fixed (y, x) positions. Whether the
 * tonight-edition banner and bloc appear depends on TonightEditionManager.isEnable with arguments
 * 1 and 2, and live scores appear only when ListManager holds matches.
 */
package com.quarilor.android.list.patterns;

import com.quarilor.android.managers.ListManager;
import com.quarilor.android.managers.TonightEditionManager;

public class UnePattern extends Pattern {

    @Override
    protected void initializeSmartphone() {
        // The tonight edition bloc takes the place of a small article when enabled
        final int typeSoir = TonightEditionManager.get().isEnable(2) ? ListManager.TYPE_SOIR_BLOC : ListManager.TYPE_ARTICLE_SMALL;
        // Start of the sequence
        sequenceStart.add(new ItemData(ListManager.TYPE_AD_BANNER, ListManager.SPAN_FULL_SIZE));
        sequenceStart.add(new ItemData(ListManager.TYPE_ARTICLE_FIRST, ListManager.SPAN_FULL_SIZE));
        sequenceStart.add(new ItemData(ListManager.TYPE_ARTICLE_SMALL, ListManager.SPAN_FULL_SIZE / 2));
        sequenceStart.add(new ItemData(ListManager.TYPE_ARTICLE_SMALL, ListManager.SPAN_FULL_SIZE / 2));
        sequenceStart.add(new ItemData(ListManager.TYPE_ARTICLE_NORMAL, ListManager.SPAN_FULL_SIZE));
        sequenceStart.add(new ItemData(ListManager.TYPE_AD_PAVE, ListManager.SPAN_FULL_SIZE));
        // The mag and typeSoir are each half width, so together they fill SPAN_FULL_SIZE (100),
        // whichever type typeSoir resolved to.
        sequenceStart.add(new ItemData(ListManager.TYPE_MAG, ListManager.SPAN_FULL_SIZE / 2));
        sequenceStart.add(new ItemData(typeSoir, ListManager.SPAN_FULL_SIZE / 2));
        sequenceStart.add(new ItemData(ListManager.TYPE_ARTICLE_NORMAL, ListManager.SPAN_FULL_SIZE));
        sequenceStart.add(new ItemData(ListManager.TYPE_ARTICLE_NORMAL, ListManager.SPAN_FULL_SIZE));
        // Repeat
        sequenceRepeat.add(new ItemData(ListManager.TYPE_ARTICLE_FULL, ListManager.SPAN_FULL_SIZE));
        // This repeat block holds two pave ads, at its second and seventh positions.
        sequenceRepeat.add(new ItemData(ListManager.TYPE_AD_PAVE, ListManager.SPAN_FULL_SIZE));
        sequenceRepeat.add(new ItemData(ListManager.TYPE_ARTICLE_SMALL, ListManager.SPAN_FULL_SIZE / 2));
        sequenceRepeat.add(new ItemData(ListManager.TYPE_ARTICLE_SMALL, ListManager.SPAN_FULL_SIZE / 2));
        sequenceRepeat.add(new ItemData(ListManager.TYPE_ARTICLE_NORMAL, ListManager.SPAN_FULL_SIZE));
        sequenceRepeat.add(new ItemData(ListManager.TYPE_ARTICLE_NORMAL, ListManager.SPAN_FULL_SIZE));
        sequenceRepeat.add(new ItemData(ListManager.TYPE_AD_PAVE, ListManager.SPAN_FULL_SIZE));
        sequenceRepeat.add(new ItemData(ListManager.TYPE_ARTICLE_NORMAL, ListManager.SPAN_FULL_SIZE));
        // Both insertions target index 1, so their order matters: when both apply, the soir banner
        // goes in first and live scores then pushes it to index 2, giving ad banner, live scores,
        // soir banner, first article.
        if (TonightEditionManager.get().isEnable(1)) {
            sequenceStart.add(1, new ItemData(ListManager.TYPE_SOIR_BANNER, ListManager.SPAN_FULL_SIZE));
        }
        if (ListManager.get().hasMatches()) {
            sequenceStart.add(1, new ItemData(ListManager.TYPE_LIVE_SCORES, ListManager.SPAN_FULL_SIZE));
        }
        nbSequenceRepeat = 2;
    }

    /**
     * Same positions as the standard large layout, except that the second special slot becomes the
     * soir bloc when isEnable(2) is true; isEnable is queried on each call rather than cached.
     */
    @Override
    protected int getTypeSpecialElementLarge(int y, int x) {
        if (isLandscape) {
            if (y == 1 && x == 0)
                return ListManager.TYPE_MAG;
            else if (y == 2 && x == 0)
                return TonightEditionManager.get().isEnable(2) ? ListManager.TYPE_SOIR_BLOC : ListManager.TYPE_ARTICLE_TEXT;
        } else {
            if (y == 1 && x == 0)
                return ListManager.TYPE_MAG;
            else if (y == 1 && x == 1)
                return TonightEditionManager.get().isEnable(2) ? ListManager.TYPE_SOIR_BLOC : ListManager.TYPE_ARTICLE_TEXT;
        }
        return -1;
    }

    /**
     * In landscape, an enabled soir bloc replaces the normal article at (1, 0); in portrait it
     * replaces the text article at (1, 1). Other positions return -1.
     */
    @Override
    protected int getTypeSpecialElementXLarge(int y, int x) {
        if (isLandscape) {
            if (y == 1 && x == 0)
                return TonightEditionManager.get().isEnable(2) ? ListManager.TYPE_SOIR_BLOC : ListManager.TYPE_ARTICLE_NORMAL;
            else if (y == 1 && x == 1)
                return ListManager.TYPE_MAG;
        } else {
            if (y == 1 && x == 0)
                return ListManager.TYPE_MAG;
            else if (y == 1 && x == 1)
                return TonightEditionManager.get().isEnable(2) ? ListManager.TYPE_SOIR_BLOC : ListManager.TYPE_ARTICLE_TEXT;
        }
        return -1;
    }
}
