// Stand-in for ExoPlayer internal (bundled in an ads SDK), default data source (SDK not served): members called by ads/DataHolder.kt
package media.loader;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class DefaultDataSource implements DataSource {
    public final Context context;
    public final DataSource upstream;
    public final List<TransferListener> listeners = new ArrayList<>();

    public DefaultDataSource(Context context, DataSource upstream) {
        this.context = context;
        this.upstream = upstream;
    }

    public void addTransferListener(TransferListener listener) {
        listeners.add(listener);
    }
}
