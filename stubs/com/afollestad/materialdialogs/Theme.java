// Stand-in for com.afollestad.materialdialogs.Theme (material-dialogs; the served 0.9.x is built on
// the pre-AndroidX support library, which this build does not have).
package com.afollestad.materialdialogs;

public enum Theme {
    LIGHT, DARK
}
