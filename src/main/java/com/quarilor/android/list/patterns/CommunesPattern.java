/*
 * Layout pattern for phones and tablets. On phones it uses a five-entry, full-width start sequence
 * followed by a four-entry block repeated five times. On tablets it fills the special slots with
 * types 2 and 4, depending on orientation.
 */
package com.quarilor.android.list.patterns;

import com.quarilor.android.managers.ListManager;

public class CommunesPattern extends Pattern {

    public CommunesPattern() {
    }

    @Override
    protected void initializeSmartphone() {
        sequenceStart.add(new ItemData(5, 100));
        sequenceStart.add(new ItemData(0, 100));
        sequenceStart.add(new ItemData(2, 100));
        sequenceStart.add(new ItemData(2, 100));
        sequenceStart.add(new ItemData(6, 100));

        sequenceRepeat.add(new ItemData(1, 100));
        sequenceRepeat.add(new ItemData(2, 100));
        sequenceRepeat.add(new ItemData(2, 100));
        sequenceRepeat.add(new ItemData(6, 100));

        // With matches, a type 13 entry is inserted at index 1, just after the first entry. The
        // start sequence then has six entries. The start list is already filled here, so index 1
        // exists.
        if (ListManager.get().hasMatches()) {
            sequenceStart.add(1, new ItemData(13, 100));
        }

        nbSequenceRepeat = 5;
    }

    @Override
    protected int getTypeSpecialElementLarge(int i, int j) {
        // On large tablets in landscape, slot (1,0) gets type 2 and slot (2,0) gets type 4. Every
        // other slot falls through to -1.
        if (isLandscape) {
            if (i == 1 && j == 0) {
                return 2;
            } else if (i == 2 && j == 0) {
                return 4;
            }
        } else {
            // In portrait, both slots that the large portrait layout asks for, (1,0) and (1,1),
            // get type 4.
            if (i == 1 && j == 0 || i == 1 && j == 1) {
                return 4;
            }

        }
        return -1;
    }

    @Override
    protected int getTypeSpecialElementXLarge(int i, int j) {
        // On extra-large tablets, slots (1,0) and (1,1) get type 2 in landscape and type 4 in
        // portrait.
        if (isLandscape) {
            if (i == 1 && j == 0 || i == 1 && j == 1) {
                return 2;
            }
        } else {
            if (i == 1 && j == 0 || i == 1 && j == 1) {
                return 4;
            }
        }
        return -1;
    }
}
