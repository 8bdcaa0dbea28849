/*
 * Pattern whose phone layout holds at most one type 13 entry, present only when matches exist, and
 * no repeat block. Spans come out as 100 from the base class.
 */
package com.quarilor.android.list.patterns;

import com.quarilor.android.managers.ListManager;

public class DefaultPattern extends Pattern {

    @Override
    protected void initializeSmartphone() {

        if (ListManager.get().hasMatches()) {
            // add(1, …) needs at least one existing entry, so a list of zero or one entries is
            // appended to instead.
            if(sequenceStart.size() <= 1) {
                sequenceStart.add(new ItemData(13, 100));
            } else {
                sequenceStart.add(1, new ItemData(13, 100));
            }
        }

        nbSequenceRepeat = 0;
    }
}
