/*
 * Counts down while an interstitial stays viewable, subtracting 250 each run. When the count drops
 * below zero, it posts dispatch task 5 unless the view is closed, then cancels the view's expiry
 * timer.
 */
package ads.player;

import ads.TaggedHolder;

import java.util.TimerTask;

public final class ViewabilityTimerTask extends TimerTask {
    public final TaggedHolder adHolder;
    public int countdown;

    public ViewabilityTimerTask(TaggedHolder taggedHolder, int countdown) {
        super();
        this.adHolder = taggedHolder;
        this.countdown = countdown;
    }

    @Override
    public final void run() {
        TaggedHolder adHolder = this.adHolder;
        // the countdown only advances while the ad is viewable
        if (((InterstitialView) adHolder.tertiary).getMRAIDController().isViewable()) {
            this.countdown -= 250;
        }
        // The test is strictly below zero, so a countdown of 1000 needs five viewable runs, ending
        // at -250.
        if (this.countdown < 0) {
            Object view = adHolder.tertiary;
            if (!((InterstitialView) view).closed) {
                ((InterstitialView) view).execute(false, new DispatchTask(this, 5));
            }
            ((InterstitialView) adHolder.tertiary).expireTimer.cancel();
        }
    }
}
