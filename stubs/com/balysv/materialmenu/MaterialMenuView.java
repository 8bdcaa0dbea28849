// Stand-in for com.balysv.materialmenu.MaterialMenuView (material-menu, not served by the
// registry): a menu button that keeps its icon state without the morphing animation. Only the
// members the app uses.
package com.balysv.materialmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MaterialMenuView extends ImageView {

    private MaterialMenuDrawable.IconState mState = MaterialMenuDrawable.IconState.BURGER;

    public MaterialMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(MaterialMenuDrawable.IconState state) {
        mState = state;
    }

    public MaterialMenuDrawable.IconState getState() {
        return mState;
    }

    public void setTransformationOffset(MaterialMenuDrawable.AnimationState animationState, float offset) {
    }
}
