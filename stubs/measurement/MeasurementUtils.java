// Stand-in for Firebase Analytics (measurement) internal, utils (SDK not served): members called by android/support/v4/media/h_2.java
package measurement;

import android.os.Bundle;
import com.google.android.gms.internal.measurement.m0_2;

public class MeasurementUtils {
    public void deliverString(String value, m0_2 receiver) {
    }

    public Object normalizeParamValue(Object value, String name) {
        return value;
    }

    public void putParamValue(Bundle bundle, String key, Object value) {
        if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value != null) {
            bundle.putString(key, value.toString());
        }
    }
}
