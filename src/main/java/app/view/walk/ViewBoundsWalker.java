/*
 * Contract for walking a view's children into a JSON object and for measuring a view as JSON.
 */
package app.view.walk;

import android.view.View;

import org.json.JSONObject;

public interface ViewBoundsWalker {
    void walkChildren(View view, JSONObject children, InsertionAdapter insertionAdapter, boolean isRecyclerView, boolean hasInsertedMainView);
    JSONObject measureBounds(View view);
}
