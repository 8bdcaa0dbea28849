// Stand-in for com.balysv.materialmenu.MaterialMenuDrawable (material-menu, not served by the
// registry): only the icon states the app names.
package com.balysv.materialmenu;

public class MaterialMenuDrawable {

    public enum IconState {
        BURGER, ARROW, X, CHECK
    }

    public enum AnimationState {
        BURGER_ARROW, BURGER_X, ARROW_X, ARROW_CHECK, BURGER_CHECK, X_CHECK
    }
}
