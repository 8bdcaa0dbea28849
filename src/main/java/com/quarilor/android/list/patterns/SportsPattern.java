/*
 * Sports pattern whose ranking entry type depends on the sport name: 11 for "voile" in any letter
 * case, otherwise 10. On phones, the ranking sits at half width beside type 3 in a ten-entry
 * start, followed by a four-entry block repeated three times. On tablets, the ranking fills a
 * special slot unless matches exist.
 */
package com.quarilor.android.list.patterns;

import com.quarilor.android.managers.ListManager;

public class SportsPattern extends Pattern {

    private int rankingItemType;

    public SportsPattern(String sport) {
        // The comparison ignores letter case. sport must not be null, since toLowerCase is called
        // on it.
        rankingItemType = "voile".equals(sport.toLowerCase()) ? 11 : 10;
    }

    @Override
    protected void initializeSmartphone() {
        sequenceStart.add(new ItemData(5, 100));
        sequenceStart.add(new ItemData(0, 100));
        sequenceStart.add(new ItemData(2, 100));
        sequenceStart.add(new ItemData(2, 100));
        sequenceStart.add(new ItemData(6, 100));
        sequenceStart.add(new ItemData(rankingItemType, 50));
        sequenceStart.add(new ItemData(3, 50));
        sequenceStart.add(new ItemData(2, 100));
        sequenceStart.add(new ItemData(2, 100));
        sequenceStart.add(new ItemData(6, 100));

        sequenceRepeat.add(new ItemData(1, 100));
        sequenceRepeat.add(new ItemData(2, 100));
        sequenceRepeat.add(new ItemData(2, 100));
        sequenceRepeat.add(new ItemData(6, 100));

        // The start is already filled here, so index 1 exists, and inserting makes the start
        // eleven entries long.
        if (ListManager.get().hasMatches()) {
            sequenceStart.add(1, new ItemData(13, 100));
        }

        // getIndexLastItem returns 10 + 4 × 3 − 1 = 21 without matches, or 22 with them.
        nbSequenceRepeat = 3;
    }

    @Override
    protected int getTypeSpecialElementLarge(int i, int j) {
        // When matches exist, the tablet head entry is already type 13, so the ranking gives way
        // to type 2 in large landscape or type 4 in large portrait.
        if (isLandscape) {
            if (i == 1 && j == 0) {
                return ListManager.get().hasMatches() ? 2 : rankingItemType;
            } else if (i == 2 && j == 0) {
                return 4;
            }
        } else {
            if (i == 1 && j == 0) {
                return ListManager.get().hasMatches() ? 4 : rankingItemType;
            } else if (i == 1 && j == 1) {
                return 4;
            }
        }
        return -1;
    }

    @Override
    protected int getTypeSpecialElementXLarge(int i, int j) {
        // On extra-large tablets, landscape keeps type 2 at (1,0) and puts the ranking at (1,1),
        // while portrait puts the ranking at (1,0) and type 4 at (1,1). Type 2 replaces the
        // ranking when matches exist.
        if (isLandscape) {
            if (i == 1 && j == 0) {
                return 2;
            } else if (i == 1 && j == 1) {
                return ListManager.get().hasMatches() ? 2 : rankingItemType;
            }
        } else {
            if (i == 1 && j == 0) {
                return ListManager.get().hasMatches() ? 2 : rankingItemType;
            } else if (i == 1 && j == 1) {
                return 4;
            }
        }
        return -1;
    }
}
