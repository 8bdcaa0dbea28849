// Stand-in for an obfuscated SDK internal (Facebook SDK codeless click listener; the library is not part of this build): members called by id/AppHelper.java
package j1;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class e_2 implements View.OnClickListener {
    public static final Set<Integer> e = new HashSet<>();

    public final View hostView;
    public final View rootView;
    public final String activityName;

    public e_2(View hostView, View rootView, String activityName) {
        this.hostView = hostView;
        this.rootView = rootView;
        this.activityName = activityName;
    }

    @Override
    public void onClick(View view) {
    }
}
