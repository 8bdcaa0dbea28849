// Stand-in for com.atinternet.tracker.CustomVars (AT Internet tracker SDK, not served by the
// registry): the custom variables attached to a hit. Only the members the app uses.
package com.atinternet.tracker;

import java.util.HashMap;
import java.util.Map;

public class CustomVars {

    private final Map<Integer, String> vars = new HashMap<>();

    public void add(int id, String value, CustomVar.CustomVarType type) {
        vars.put(id, value);
    }
}
