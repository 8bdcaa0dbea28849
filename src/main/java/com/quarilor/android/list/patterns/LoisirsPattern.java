/*
 * Leisure-style pattern. Its phone layout starts with nine entries, including a half-width pair of
 * types 12 and 3, then repeats a seven-entry full-width block four times. On tablets it uses types
 * 12, 2 and 4 for the special slots.
 */
package com.quarilor.android.list.patterns;

import com.quarilor.android.managers.ListManager;

public class LoisirsPattern extends Pattern {

    @Override
    protected void initializeSmartphone() {
        sequenceStart.add(new ItemData(5, 100));
        sequenceStart.add(new ItemData(0, 100));
        sequenceStart.add(new ItemData(2, 100));
        sequenceStart.add(new ItemData(2, 100));
        sequenceStart.add(new ItemData(6, 100));
        sequenceStart.add(new ItemData(12, 50));
        sequenceStart.add(new ItemData(3, 50));
        sequenceStart.add(new ItemData(2, 100));
        sequenceStart.add(new ItemData(2, 100));

        sequenceRepeat.add(new ItemData(1, 100));
        sequenceRepeat.add(new ItemData(2, 100));
        sequenceRepeat.add(new ItemData(6, 100));
        sequenceRepeat.add(new ItemData(2, 100));
        sequenceRepeat.add(new ItemData(1, 100));
        sequenceRepeat.add(new ItemData(2, 100));
        sequenceRepeat.add(new ItemData(2, 100));

        // This runs after the start list is filled, so index 1 exists. The type 13 entry shifts
        // every later start entry down by one.
        if (ListManager.get().hasMatches()) {
            sequenceStart.add(1, new ItemData(13, 100));
        }

        // With nine start entries and 7 × 4 repeat entries, getIndexLastItem returns 9 + 28 − 1 =
        // 36, or 37 when matches exist.
        nbSequenceRepeat = 4;
    }

    @Override
    protected int getTypeSpecialElementLarge(int i, int j) {
        // On large tablets, landscape puts type 12 at (1,0) and type 4 at (2,0). Portrait puts
        // type 12 at (1,0) and type 4 at (1,1).
        if (isLandscape) {
            if (i == 1 && j == 0) {
                return 12;
            } else if (i == 2 && j == 0) {
                return 4;
            }
        } else {
            if (i == 1 && j == 0) {
                return 12;
            } else if (i == 1 && j == 1) {
                return 4;
            }
        }
        return -1;
    }

    @Override
    protected int getTypeSpecialElementXLarge(int i, int j) {
        // On extra-large tablets, landscape uses type 2 then type 12, and portrait uses type 12
        // then type 4, for slots (1,0) and (1,1).
        if (isLandscape) {
            if (i == 1 && j == 0) {
                return 2;
            } else if (i == 1 && j == 1) {
                return 12;
            }
        } else {
            if (i == 1 && j == 0) {
                return 12;
            } else if (i == 1 && j == 1) {
                return 4;
            }
        }
        return -1;
    }
}
