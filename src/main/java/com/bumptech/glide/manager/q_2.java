package com.bumptech.glide.manager;

import app.measurement.AdSession;

/**
 * App-side task that the shrinker filed under this name; it is not part of Glide. Kind 7 records on
 * the measurement session whether its ad is on screen.
 */
public final class q_2 implements Runnable {
    public final Object target;
    public final boolean flag;
    public final int kind;

    public q_2(Object target, boolean flag, int kind) {
        this.target = target;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 7) {
            ((AdSession) target).visible = flag;
        }
    }
}
