/*
 * Maps each list position to an ItemData that gives its item type, span and width code. configure
 * stores the orientation, and initialize then builds three lists for the device class read from
 * Constant: a start sequence used once, a repeat block used nbSequenceRepeat times, and an end
 * block cycled for every later position. Subclasses supply the phone layout and the special tablet
 * slot types through the getTypeSpecialElement hooks. getSpanSize returns 100 before initialize
 * has run, and always for DefaultPattern and its subclasses.
 */
package com.quarilor.android.list.patterns;

import com.quarilor.android.application.Constant;
import com.quarilor.android.managers.ListManager;

import java.util.ArrayList;
import java.util.List;

public abstract class Pattern {

    /**
     * Entries for positions from 0 onward, each used once.
     */
    public List<ItemData> sequenceStart;
    /**
     * Entries cycled nbSequenceRepeat times right after the start sequence.
     */
    public List<ItemData> sequenceRepeat;
    /**
     * Entries cycled without limit once the repeats run out. Tablet initializers fill it directly,
     * and on phones initializeSequenceEnd derives it.
     */
    public List<ItemData> sequenceEnd;
    /**
     * Zero makes positions go straight from the start sequence to the end block.
     */
    protected int nbSequenceRepeat;
    protected boolean isLandscape;

    /**
     * False from configure until initialize finishes; getSpanSize returns 100 during that time.
     */
    protected boolean isInitialized;

    protected abstract void initializeSmartphone();

    /**
     * instanceof also matches subclasses, so PicturesPattern counts as a default pattern.
     */
    public boolean isDefaultPattern() {
        return this instanceof DefaultPattern;
    }

    public boolean isUnePattern() {
        return this instanceof UnePattern;
    }

    public boolean isTopReadersPattern() {
        return this instanceof TopReadersPattern;
    }

    public boolean enableLoadMore() {
        return true;
    }

    public boolean enableRefresh() {
        return true;
    }

    /**
     * Returns the last position served by start or repeat entries. For example, 5 start entries
     * and 4 repeat entries used 5 times give 5 + 20 − 1 = 24. Later positions come from
     * sequenceEnd.
     */
    public int getIndexLastItem() {
        return sequenceStart.size() + sequenceRepeat.size() * nbSequenceRepeat - 1;
    }

    /**
     * Default and uninitialized patterns get 100. Otherwise the span is read from the ItemData at
     * that position.
     */
    public int getSpanSize(int position) {
        if (!isInitialized || isDefaultPattern()) {
            return 100;
        }
        ItemData itemData = getItemData(position);
        return itemData.span;
    }

    /**
     * This only sets state, so initialize must follow. Until then, getSpanSize ignores the lists,
     * which still hold the entries for the previous orientation.
     */
    public void configure(boolean isLandscape) {
        this.isLandscape = isLandscape;
        isInitialized = false;
    }

    /**
     * New lists are created on every call, so rebuilding after configure starts empty instead of
     * appending to old entries.
     */
    public void initialize() {

        sequenceStart = new ArrayList<ItemData>();
        sequenceRepeat = new ArrayList<ItemData>();
        sequenceEnd = new ArrayList<ItemData>();

        // IS_TABLET_XLARGE is tested first, so it wins over IS_TABLET. Phones use one layout for
        // both orientations.
        if (Constant.IS_TABLET_XLARGE) {
            if (isLandscape) {
                initializeTabletXLargeLandscape();
            } else {
                initializeTabletXLargePortrait();
            }
        } else if (Constant.IS_TABLET) {
            if (isLandscape) {
                initializeTabletLargeLandscape();
            } else {
                initializeTabletLargePortrait();
            }
        } else {
            initializeSmartphone();
        }

        // This must follow the device initializer, because on phones it copies from the repeat
        // block just filled.
        initializeSequenceEnd();

        isInitialized = true;
    }

    /**
     * Looks in the start sequence, then the repeats, then the end block. With 5 start entries and
     * 4 repeat entries used 5 times, position 7 gives repeat index (7 − 5) % 4 = 2, and position
     * 27 gives end index (27 − 25) % end size. Positions past the repeats need a non-empty
     * sequenceEnd, because the index is taken modulo its size.
     */
    private ItemData getItemData(int position) {
        if (position < sequenceStart.size()) {
            return sequenceStart.get(position);
        } else {
            int position2 = position - sequenceStart.size();
            if (position2 < sequenceRepeat.size() * nbSequenceRepeat) {
                return sequenceRepeat.get(position2 % sequenceRepeat.size());
            } else {
                int position3 = position2 - sequenceRepeat.size() * nbSequenceRepeat;
                return sequenceEnd.get(position3 % sequenceEnd.size());
            }
        }
    }

    /**
     * On phones, the end block is the repeat block filtered by isEndType, in order; for example,
     * repeat types 1, 2, 2, 6 yield 1, 2, 2. Tablet end blocks come only from their initializers.
     */
    protected void initializeSequenceEnd() {
        if (!Constant.IS_TABLET) {
            for (ItemData itemData : sequenceRepeat) {
                if (isEndType(itemData.type)) {
                    sequenceEnd.add(itemData);
                }
            }
        }
    }

    protected void initializeTabletLargeLandscape() {

        // Type 13 replaces type 2 at the head when matches exist. Spans add up to 100 per row, for
        // example 30 + 70 and 50 + 50. The last argument is the width code 0 to 3.
        int articleType = 2;

        if (ListManager.get().hasMatches()) {
            articleType = 13;
        }

        sequenceStart.add(new ItemData(articleType, 100, 1));
        sequenceStart.add(new ItemData(getTypeSpecialElementLarge(1, 0), 100, 3));
        sequenceStart.add(new ItemData(getTypeSpecialElementLarge(2, 0), 30, 2));
        sequenceStart.add(new ItemData(6, 70, 2));

        sequenceStart.add(new ItemData(3, 50, 0));
        sequenceStart.add(new ItemData(3, 50, 0));
        sequenceStart.add(new ItemData(2, 100, 1));
        sequenceStart.add(new ItemData(2, 70, 1));
        sequenceStart.add(new ItemData(3, 30, 1));

        sequenceRepeat.add(new ItemData(4, 30, 2));
        sequenceRepeat.add(new ItemData(6, 70, 2));

        sequenceRepeat.add(new ItemData(3, 50, 0));
        sequenceRepeat.add(new ItemData(3, 50, 0));
        sequenceRepeat.add(new ItemData(2, 100, 1));
        sequenceRepeat.add(new ItemData(2, 70, 1));
        sequenceRepeat.add(new ItemData(3, 30, 1));

        // With nine start entries and three 7-entry repeats, positions 9 to 29 repeat and
        // positions from 30 onward cycle the five end entries.
        nbSequenceRepeat = 3;

        sequenceEnd.add(new ItemData(4, 50, 2));
        sequenceEnd.add(new ItemData(6, 50, 2));
        sequenceEnd.add(new ItemData(2, 100, 1));
        sequenceEnd.add(new ItemData(2, 70, 1));
        sequenceEnd.add(new ItemData(3, 30, 1));
    }

    protected void initializeTabletLargePortrait() {

        int articleType = 2;

        if (ListManager.get().hasMatches()) {
            articleType = 13;
        }

        // Rows are 70 + 30, then the two special slots plus type 6 as 30 + 30 + 40, then four
        // quarters, two halves, and 70 + 30.
        sequenceStart.add(new ItemData(articleType, 70, 1));
        sequenceStart.add(new ItemData(3, 30, 3));
        sequenceStart.add(new ItemData(getTypeSpecialElementLarge(1, 0), 30, 2));
        sequenceStart.add(new ItemData(getTypeSpecialElementLarge(1,1), 30, 2));
        sequenceStart.add(new ItemData(6, 40, 2));
        sequenceStart.add(new ItemData(3, 25, 0));
        sequenceStart.add(new ItemData(3, 25, 0));
        sequenceStart.add(new ItemData(3, 25, 0));
        sequenceStart.add(new ItemData(3, 25, 0));
        sequenceStart.add(new ItemData(2, 50, 1));
        sequenceStart.add(new ItemData(2, 50, 1));
        sequenceStart.add(new ItemData(2, 70, 1));
        sequenceStart.add(new ItemData(3, 30, 1));
        sequenceRepeat.add(new ItemData( 4, 30, 2));
        sequenceRepeat.add(new ItemData( 4, 30, 2));
        sequenceRepeat.add(new ItemData( 6, 40, 2));
        sequenceRepeat.add(new ItemData( 3, 25, 0));
        sequenceRepeat.add(new ItemData( 3, 25, 0));
        sequenceRepeat.add(new ItemData( 3, 25, 0));
        sequenceRepeat.add(new ItemData( 3, 25, 0));
        sequenceRepeat.add(new ItemData( 2, 50, 1));
        sequenceRepeat.add(new ItemData( 2, 50, 1));
        sequenceRepeat.add(new ItemData( 2, 70, 1));
        sequenceRepeat.add(new ItemData( 3, 30, 1));
        // 13 start entries and 3 × 11 repeat entries make 45 the last repeat position.
        nbSequenceRepeat = 3;

        sequenceEnd.add(new ItemData(3, 25, 0));
        sequenceEnd.add(new ItemData(3, 25, 0));
        sequenceEnd.add(new ItemData(3, 25, 0));
        sequenceEnd.add(new ItemData(3, 25, 0));
        sequenceEnd.add(new ItemData(2, 50, 1));
        sequenceEnd.add(new ItemData(2, 50, 1));
        sequenceEnd.add(new ItemData(2, 70, 1));
        sequenceEnd.add(new ItemData(3, 30, 1));
    }

    protected void initializeTabletXLargeLandscape() {

        int articleType = 2;

        if (ListManager.get().hasMatches()) {
            articleType = 13;
        }

        sequenceStart.add(new ItemData(articleType, 70, 1));
        sequenceStart.add(new ItemData(3, 30, 1));
        sequenceStart.add(new ItemData(getTypeSpecialElementXLarge(1, 0), 50, 3));
        sequenceStart.add(new ItemData(getTypeSpecialElementXLarge(1, 1), 50, 3));

        sequenceRepeat.add(new ItemData(2, 55, 2));
        sequenceRepeat.add(new ItemData(6, 45, 2));
        sequenceRepeat.add(new ItemData(3, 33, 0));
        sequenceRepeat.add(new ItemData(3, 33, 0));
        // The thirds are written as 33 + 33 + 34 so the row still totals 100.
        sequenceRepeat.add(new ItemData(3, 34, 0));
        sequenceRepeat.add(new ItemData(2, 75, 1));
        sequenceRepeat.add(new ItemData(4, 25, 1));
        sequenceRepeat.add(new ItemData(2, 70, 1));
        sequenceRepeat.add(new ItemData(3, 30, 1));

        // 4 + 4 × 9 − 1 = 39 is the last repeat position.
        nbSequenceRepeat = 4;

        sequenceEnd.add(new ItemData(3, 33, 0));
        sequenceEnd.add(new ItemData(3, 33, 0));
        sequenceEnd.add(new ItemData(3, 34, 0));
        sequenceEnd.add(new ItemData(2, 75, 1));
        sequenceEnd.add(new ItemData(4, 25, 1));
        sequenceEnd.add(new ItemData(2, 70, 1));
        sequenceEnd.add(new ItemData(3, 30, 1));
    }

    protected void initializeTabletXLargePortrait() {

        int articleType = 2;

        if (ListManager.get().hasMatches()) {
            articleType = 13;
        }

        // Rows are 50 + 20 + 30, then three 20-wide cells with type 6 at 40, then four quarters,
        // then 50 + 50 and 50 + 20 + 30.
        sequenceStart.add(new ItemData(articleType, 50, 1));
        sequenceStart.add(new ItemData(3, 20, 1));
        sequenceStart.add(new ItemData(2, 30, 1));
        sequenceStart.add(new ItemData(getTypeSpecialElementXLarge(1, 0), 20, 3));
        sequenceStart.add(new ItemData(getTypeSpecialElementXLarge(1, 1), 20, 3));
        sequenceStart.add(new ItemData(4, 20, 3));
        sequenceStart.add(new ItemData(6, 40, 3));
        sequenceStart.add(new ItemData(3, 25, 0));
        sequenceStart.add(new ItemData(3, 25, 0));
        sequenceStart.add(new ItemData(3, 25, 0));
        sequenceStart.add(new ItemData(3, 25, 0));
        sequenceStart.add(new ItemData(2, 50, 1));
        sequenceStart.add(new ItemData(2, 50, 1));
        sequenceStart.add(new ItemData(2, 50, 1));
        sequenceStart.add(new ItemData(3, 20, 1));
        sequenceStart.add(new ItemData(2, 30, 1));

        sequenceRepeat.add(new ItemData(4, 20, 3));
        sequenceRepeat.add(new ItemData(4, 20, 3));
        sequenceRepeat.add(new ItemData(4, 20, 3));
        sequenceRepeat.add(new ItemData(6, 40, 3));
        sequenceRepeat.add(new ItemData(3, 25, 0));
        sequenceRepeat.add(new ItemData(3, 25, 0));
        sequenceRepeat.add(new ItemData(3, 25, 0));
        sequenceRepeat.add(new ItemData(3, 25, 0));
        sequenceRepeat.add(new ItemData(2, 50, 1));
        sequenceRepeat.add(new ItemData(2, 50, 1));
        sequenceRepeat.add(new ItemData(2, 50, 1));
        sequenceRepeat.add(new ItemData(3, 20, 1));
        sequenceRepeat.add(new ItemData(2, 30, 1));
        // 16 + 3 × 13 − 1 = 54 is the last repeat position.
        nbSequenceRepeat = 3;

        sequenceEnd.add(new ItemData(3, 25, 0));
        sequenceEnd.add(new ItemData(3, 25, 0));
        sequenceEnd.add(new ItemData(3, 25, 0));
        sequenceEnd.add(new ItemData(3, 25, 0));
        sequenceEnd.add(new ItemData(2, 50, 1));
        sequenceEnd.add(new ItemData(2, 50, 1));
        sequenceEnd.add(new ItemData(2, 50, 1));
        sequenceEnd.add(new ItemData(3, 20, 1));
        sequenceEnd.add(new ItemData(2, 30, 1));
    }

    /**
     * The base hooks return -1, which equals BaseItem.UNDEFINED and which ItemData only logs.
     * Large landscape asks for slots (1,0) and (2,0); every other tablet layout asks for (1,0) and
     * (1,1).
     */
    protected int getTypeSpecialElementLarge(int i, int j) {
        return -1;
    }

    protected int getTypeSpecialElementXLarge(int i, int j) {
        return -1;
    }

    /**
     * Types 0 to 4 and 14 to 19 qualify. Any other type, such as 5, 6, 12 or 13, is dropped from a
     * phone end block.
     */
    private boolean isEndType(int type) {
        if (type == 0
                || type == 1
                || type == 2
                || type == 3
                || type == 4
                || type == 14
                || type == 15
                || type == 16
                || type == 17
                || type == 18
                || type == 19) {
            return true;
        }
        return false;
    }
}
