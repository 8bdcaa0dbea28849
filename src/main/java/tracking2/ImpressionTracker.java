/*
 * Declares two operations: one taking a View, JSON state, an adapter and two flags, and one
 * mapping a View to a JSONObject.
 */
package tracking2;

import org.json.JSONObject;

public interface ImpressionTracker {
    void trackView(android.view.View overlayView, JSONObject state, InsertionAdapter adapter, boolean firstFlag, boolean secondFlag);

    org.json.JSONObject measureBounds(android.view.View view);
}
