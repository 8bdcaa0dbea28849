/*
 * Applies a stored rectangle to the host's ad view when run. It fires "resized" first if enabled,
 * then places the close button unless its position is "none". Settings are read from
 * host.closeButtonProperties at run time.
 */
package ad.resize;

import ads.player.CloseButton;
import ads.player.ViewTask;
import actions.RunnableAction;

public final class ResizeRunnable implements Runnable {
	public final int left;
	public final int top;
	public final int width;
	public final int height;
	public final ResizeHost host;

	public ResizeRunnable(ResizeHost host, int left, int top,
			int width, int height) {
		this.host = host;
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
	}

	@Override
	public final void run() {
		final ResizeHost host = this.host;
		// The event fires before the view moves, and only when the view's fireResized flag is set.
		if (host.adView.fireResized) {
			host.fireEvent("resized", true);
		}
		// Only allowOffscreen comes from the parsed settings; every other option is passed as a
		// constant.
		host.adView.setResizedPosition(null, left, top, width, height, false, host.closeButtonProperties.allowOffscreen,
				false, "none", false);
		// With "none", neither the follow-up task nor the close-button placement happens.
		if (!"none".equals(host.closeButtonProperties.customClosePosition)) {
			host.adView.runWhenReady(
					false,
					new ViewTask(host.adView, new RunnableAction(this, 4), 1));
			CloseButton closeButton = host.adView.getCloseButton();
			closeButton.setCloseButtonPosition(getCloseButtonPosition(host.closeButtonProperties.customClosePosition));
		}
	}

	// Maps a position name to the close button's position index; unknown names mean top-right.
	private int getCloseButtonPosition(final String closeButtonPosition) {
		// Matching is exact and case-sensitive, so "Top-Left" falls through to 1.
		if ("top-left".equals(closeButtonPosition)) {
			return 0;
		}
		if ("top-center".equals(closeButtonPosition)) {
			return 4;
		}
		if ("bottom-left".equals(closeButtonPosition)) {
			return 2;
		}
		if ("bottom-center".equals(closeButtonPosition)) {
			return 5;
		}
		if ("bottom-right".equals(closeButtonPosition)) {
			return 3;
		}
		if ("center".equals(closeButtonPosition)) {
			return 6;
		}
		if ("none".equals(closeButtonPosition)) {
			return 6;
		}
		return 1;
	}
}
