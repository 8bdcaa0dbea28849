/*
 * Callback that receives an event as a Bundle together with a string.
 */
package app.measurement2;

import android.os.Bundle;

public interface EventListener2 {
    void onEvent(Bundle bundle, String str);
}
