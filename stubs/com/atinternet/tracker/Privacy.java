// Stand-in for com.atinternet.tracker.Privacy (AT Internet tracker SDK, not served by the
// registry): the visitor mode and the parameters kept in each mode; nothing is sent. Only the
// members the app uses.
package com.atinternet.tracker;

import java.util.ArrayList;
import java.util.List;

public class Privacy {

    public enum VisitorMode {
        OptIn, OptOut, NoConsent, None, Exempt
    }

    private static final List<String> exemptIncluded = new ArrayList<>();

    public static void extendIncludeBuffer(VisitorMode mode, String... keys) {
        for (String key : keys) {
            exemptIncluded.add(key);
        }
    }
}
