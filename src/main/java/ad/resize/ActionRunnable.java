/*
 * Runs one of two host operations chosen by its action code: it either restores the host's state
 * or resizes it.
 */
package ad.resize;

public final class ActionRunnable implements Runnable {
	public final int action;
	public final ResizeHost host;
	static final int RESTORE_STATE = 0;

	public ActionRunnable(ResizeHost host, int action) {
		this.action = action;
		this.host = host;
	}

	@Override
	public final void run() {
		switch (action)
		{
			case RESTORE_STATE:
			{
				host.restoreState();
				break;
			}
			default:
			{
				// Any code other than RESTORE_STATE resizes, with the view's state-change events
				// switched off until resize returns.
				host.adView.setEnableStateChangeEvent(false);
				host.resize();
				host.adView.setEnableStateChangeEvent(true);
				break;
			}
		}
	}
}
