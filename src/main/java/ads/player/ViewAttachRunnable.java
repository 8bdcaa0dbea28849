/*
 * Adds or removes one child view of a banner when run; the banner's add and remove methods post it
 * to the main thread.
 */
package ads.player;

import android.view.View;

public final class ViewAttachRunnable implements Runnable
{
    public final BannerAdView parent;

    public final View child;

    public final int mode;// 0=add, otherwise remove

    public ViewAttachRunnable(BannerAdView parent, View child, int mod)
    {
        this.mode = mod;
        this.parent = parent;
        this.child = child;
    }

    @Override
    public final void run()
    {
        switch (mode)
        {
            case 0:
                this.parent.addView(this.child); // add
                break;
            default:
                // indexOfChild returns -1 for a view that is not a child, so removing an absent
                // view is skipped.
                if (this.parent.indexOfChild(this.child) > -1)
                {
                    this.parent.removeView(this.child); // remove
                }
                break;
        }
    }
}
