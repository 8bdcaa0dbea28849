// Stand-in for com.atinternet.tracker.Gesture (AT Internet tracker SDK, not served by the
// registry): a touch hit that is never sent. Only the members the app uses.
package com.atinternet.tracker;

public class Gesture {

    private final String name;
    private final CustomObjects customObjects = new CustomObjects();

    Gesture(String name) {
        this.name = name;
    }

    public CustomObjects CustomObjects() {
        return customObjects;
    }

    public void sendTouch() {
    }
}
