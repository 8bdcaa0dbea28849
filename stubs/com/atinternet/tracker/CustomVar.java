// Stand-in for com.atinternet.tracker.CustomVar (AT Internet tracker SDK, not served by the
// registry): only the variable types the app names.
package com.atinternet.tracker;

public class CustomVar {

    public enum CustomVarType {
        App, Screen
    }
}
