/*
 * Runnable that asks the banner controller's active holder to update its banner size, passing the
 * controller's banner view, banner item and attached flag, all read when run executes. Kind picks
 * the guard: kind 0 also needs the controller attached and its banner view not destroyed, while
 * other kinds only need an active holder.
 */
package app.ui.listeners;

public final class ViewRunnable implements Runnable
{
    public final int kind;
    public final BannerAdController bannerAdController;

    public ViewRunnable(BannerAdController bannerAdController, int kind) {
        this.kind = kind;
        this.bannerAdController = bannerAdController;
    }

    @Override
    public final void run() {
        // Kind 1 and the default branch are identical, so every kind other than 0 behaves like
        // kind 1.
        switch(this.kind) {
            case 0: {
                final SmartAdBannerHolder activeHolder;
                // The checks short-circuit left to right; the holder is fetched only after the
                // first two pass, so attached is always true when passed here.
                if (bannerAdController.attached && !bannerAdController.bannerView.isDestroyed() && (activeHolder = bannerAdController.activeHolder) != null) {
                    activeHolder.updateBannerSize(bannerAdController.bannerView, bannerAdController.bannerItem, bannerAdController.attached);
                    break;
                }
                break;
            }
            case 1: {
                final SmartAdBannerHolder activeHolder2 = bannerAdController.activeHolder;
                if (activeHolder2 != null) {
                    activeHolder2.updateBannerSize(bannerAdController.bannerView, bannerAdController.bannerItem, bannerAdController.attached);
                    break;
                }
                break;
            }
            default: {
                final SmartAdBannerHolder activeHolder3 = bannerAdController.activeHolder;
                if (activeHolder3 != null) {
                    activeHolder3.updateBannerSize(bannerAdController.bannerView, bannerAdController.bannerItem, bannerAdController.attached);
                    break;
                }
                break;
            }
        }
    }
}
