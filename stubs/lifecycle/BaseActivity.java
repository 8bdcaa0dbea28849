// Stand-in for Play services lifecycle fragment (renamed) (SDK not served): members called by android/support/v4/media/h_2.java
package lifecycle;

import android.os.Bundle;

public class BaseActivity {
    public int lifecycleState;
    public Bundle savedState;
}
