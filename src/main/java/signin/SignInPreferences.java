/*
 * Keeps one lazily created SignInPreferences per process, wrapping a private (mode 0)
 * SharedPreferences file. getInstance guards creation with the static instanceLock, so callers
 * racing on first use share one instance.
 */
package signin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

import app.ui.ContextColors;

public final class SignInPreferences {
    public static SignInPreferences instance;
    public static final ReentrantLock instanceLock = new ReentrantLock();
    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences preferences;

    public SignInPreferences(Context context) {
        preferences = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    /**
     * The stored instance is built from the application context, not the caller's context. Later
     * calls use their context only for the null check. Both the normal path and the catch release
     * instanceLock once before returning or rethrowing.
     */
    public static SignInPreferences getInstance(Context context) {
        ContextColors.checkNotNull(context);
        ReentrantLock reentrantLock = instanceLock;
        reentrantLock.lock();
        try {
            if (instance == null) {
                instance = new SignInPreferences(context.getApplicationContext());
            }
            SignInPreferences signInPreferences = instance;
            reentrantLock.unlock();
            return signInPreferences;
        } catch (Throwable th) {
            instanceLock.unlock();
            throw th;
        }
    }
}
