/*
 * Holds the requested resize size and custom-close flag, filled from JSON.
 */
package ad.resize;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResizeProperties  {
  public int width = 0; 
  public int height = 0; 
  public boolean useCustomClose = false;
  public boolean loaded = false;

  public final void parseJson(final String json) throws JSONException{
    final JSONObject jsonObj = new JSONObject(json);
    width = jsonObj.optInt("width", width);
    height = jsonObj.optInt("height", height);
    useCustomClose = jsonObj.optBoolean("useCustomClose", useCustomClose);
    // This is reached only if parsing succeeded, so loaded tells callers that parseJson has worked
    // at least once.
    loaded = true;
  }
}
