// Stand-in for Open Measurement SDK ad session (SDK not served): members called by android/support/v4/media/h_2.java
package obstruction;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class NativeSession {
    public final List<View> obstructions = new ArrayList<>();

    public void addFriendlyObstruction(View view, ObstructionKind kind) {
        obstructions.add(view);
    }
}
