// Stand-in for Smart AdServer internal application info (SDK not served): members called by app/session/SessionController.kt
package support;

import android.content.Context;

public class AppInfo {
    public final String packageName;

    public AppInfo(String packageName) {
        this.packageName = packageName;
    }

    public static AppInfo from(Context context) {
        return new AppInfo(context.getPackageName());
    }
}
