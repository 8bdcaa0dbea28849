// Stand-in for an SDK-internal background load task (SDK not served): members called by app/media/ImageHolder.kt
package tasks;

import app.media.ImageHolder;
import background.DidomiManager;
import java.util.concurrent.Callable;

public class LoadTask implements Callable<Object> {
    public final int kind;
    public final ImageHolder holder;
    public final DidomiManager manager;

    public LoadTask(int kind, ImageHolder holder, DidomiManager manager) {
        this.kind = kind;
        this.holder = holder;
        this.manager = manager;
    }

    @Override
    public Object call() {
        return null;
    }
}
