/*
 * Default pattern with fixed tablet spans, 50 in landscape and 33 in portrait. Devices without
 * IS_TABLET get the inherited 100.
 */
package com.quarilor.android.list.patterns;

import com.quarilor.android.application.Constant;

public class PicturesPattern extends DefaultPattern {

    public PicturesPattern() {
    }

    @Override
    public int getSpanSize(int position) {
        if(!Constant.IS_TABLET) {
            return super.getSpanSize(position);
        } else {
            return isLandscape ? 50 : 33;
        }
    }
}
