package callbacks;

import tv.teads.sdk.InReadAdBaseListener;

/**
 * Tells an in-read listener, on the thread it is posted to, that its request got no ad. InReadPlacement
 * posts it with its placement tag and error code 6 when it answers a request without loading anything.
 */
public final class ListenerNotifier implements Runnable {
    public final InReadAdBaseListener listener;
    public final String tag;
    public final int code;

    public ListenerNotifier(InReadAdBaseListener listener, String tag, int code) {
        this.listener = listener;
        this.tag = tag;
        this.code = code;
    }

    @Override
    public void run() {
        listener.onAdError(code, tag);
    }
}
