// Stand-in for com.atinternet.tracker.Screen (AT Internet tracker SDK, not served by the
// registry): a screen hit that is never sent. Only the members the app uses.
package com.atinternet.tracker;

public class Screen {

    private final String name;
    private String level2;
    private final CustomObjects customObjects = new CustomObjects();
    private final CustomVars customVars = new CustomVars();

    Screen(String name) {
        this.name = name;
    }

    public Screen setLevel2(String level2) {
        this.level2 = level2;
        return this;
    }

    public CustomObjects CustomObjects() {
        return customObjects;
    }

    public CustomVars CustomVars() {
        return customVars;
    }

    public void sendView() {
    }
}
