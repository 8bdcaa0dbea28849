/*
 * Holds close-button layout settings and overwrites them from a JSON string. Keys missing from the
 * JSON keep their current values.
 */
package ad.resize;

import org.json.JSONException;
import org.json.JSONObject;

public final class CloseButtonProperties  {
  /**
   * -1 means no size has been given. It stays -1 unless the JSON supplies a number.
   */
  public int width = -1;
  public int height = -1;
  public String customClosePosition = "top-right"; 
  public int offsetX = 0;
  public int offsetY = 0;
  public boolean allowOffscreen = true;

  public final void parseJson(final String json) throws JSONException{
    // The constructor throws on malformed input before any field is assigned, so a bad string
    // changes nothing.
    final JSONObject jsonObj = new JSONObject(json);
    width = jsonObj.optInt("width", width);
    height = jsonObj.optInt("height", height);
    customClosePosition = jsonObj.optString("customClosePosition", customClosePosition);
    offsetX = jsonObj.optInt("offsetX", offsetX);
    offsetY = jsonObj.optInt("offsetY", offsetY);
    allowOffscreen = jsonObj.optBoolean("allowOffscreen", allowOffscreen);
  }
  
}
