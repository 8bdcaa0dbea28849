/*
 * Contract for writing a view's data into JSON and measuring its bounds.
 */
package view.tracking;

import android.view.View;

import org.json.JSONObject;

public interface ViewDataCollector {

    void fillViewJson(View v, JSONObject json, ViewCallback callback, boolean forceHide, boolean modify);

    JSONObject measureBounds(View v);

}
