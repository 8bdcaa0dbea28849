/*
 * Handles dialog clicks, with the action code choosing between a confirm path and closing the
 * host.
 */
package ad.resize;

import android.content.DialogInterface;
import ads.MainThread;
import com.bumptech.glide.DispatchRunnable;

public final class DialogClickListener implements DialogInterface.OnClickListener {

	public final int action;
	public final ResizeHost host;
	static final int CONFIRM = 0;

	public DialogClickListener(ResizeHost host, int action) {
		this.action = action;
		this.host = host;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (action)
		{
			case CONFIRM:
			{
				// CONFIRM does nothing inline: it posts a DispatchRunnable, carrying this listener
				// and code 23, to the main thread.
				MainThread.get().post(new DispatchRunnable(this, 23));
				return;
			}
			default:
			{
				// Any other code closes the host right away, on the thread that delivered the
				// click.
				host.close();
				return;
			}
		}
	}
}
