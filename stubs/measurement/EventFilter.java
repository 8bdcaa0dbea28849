// Stand-in for Firebase Analytics (measurement) internal, event serializer (SDK not served): members called by android/support/v4/media/h_2.java
package measurement;

import android.os.Bundle;
import app.measurement2.EventParcel;
import com.google.android.gms.internal.measurement.b;
import com.google.android.gms.internal.measurement.o2_2;
import java.util.HashMap;
import java.util.Map;

public class EventFilter {
    public static HashMap<String, Object> toMap(Bundle bundle, boolean keepArrays) {
        HashMap<String, Object> map = new HashMap<>();
        for (String key : bundle.keySet()) {
            map.put(key, bundle.get(key));
        }
        return map;
    }

    public static EventParcel toEventParcel(b event) {
        Bundle params = new Bundle();
        for (Map.Entry<String, Object> entry : event.params.entrySet()) {
            Object value = entry.getValue();
            params.putString(entry.getKey(), value == null ? null : String.valueOf(value));
        }
        return new EventParcel(event.a, new EventBundle(params), null, event.timestamp);
    }

    public void putValue(o2_2 param, Object value) {
        param.value = value;
    }
}
