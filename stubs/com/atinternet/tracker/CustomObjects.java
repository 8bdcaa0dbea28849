// Stand-in for com.atinternet.tracker.CustomObjects (AT Internet tracker SDK, not served by the
// registry): the objects attached to a hit. Only the members the app uses.
package com.atinternet.tracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomObjects {

    private final List<Map<String, Object>> objects = new ArrayList<>();

    public void add(Map<String, Object> object) {
        objects.add(object);
    }
}
