/*
 * A multi-purpose helper whose fields change meaning with kind. target and holder are cast to
 * whatever the chosen constructor stored, and enabled serves as a debug switch, a first-item flag,
 * a registered flag or a URL switch. The shared kind 0 instance tags messages with SCSLibrary and
 * filters them through the AppHelper singleton. Other kinds send Uri lists and errors to a binder
 * callback, build a comma-separated list, unregister a receiver, pick a URL, or keep lifecycle
 * tracker state under a lock held on target. Calling a method on a kind whose fields don't match
 * its casts can throw ClassCastException.
 */
package id;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.am1;
import com.google.android.gms.internal.ads.dm1;
import com.google.android.gms.internal.ads.gd_2;
import com.google.android.gms.internal.ads.gm1;
import com.google.android.gms.internal.ads.hx;
import com.google.android.gms.internal.ads.hx0;
import com.google.android.gms.internal.ads.iw0;
import com.google.android.gms.internal.ads.ld_2;
import com.google.android.gms.internal.ads.lm1;
import com.google.android.gms.internal.ads.m9_2;
import com.google.android.gms.internal.ads.mz0;
import com.google.android.gms.internal.ads.n9_2;
import com.google.android.gms.internal.ads.ow0;
import com.google.android.gms.internal.ads.t10;
import com.google.android.gms.internal.ads.ul1;
import com.google.android.gms.internal.ads.wm_2;
import com.google.android.gms.internal.ads.ym_2;
import com.google.android.gms.internal.ads.z8_2;

import g8.f_2;
import g8.g_2;
import g8.h_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import l2.e1_2;

import nj.k1_2;

import ads.parcel.p_2;

import app.connection2.e0_2;

import ads.player.l1_2;

public class SdkLogger implements mz0, gm1, g_2 {
    public static SdkLogger instance;
    /**
     * Only unregisterReceiver2 reads kind: 1 selects the l2 receiver, and any other value selects
     * the nj receiver.
     */
    public int kind;
    /**
     * Final, so the lock used by the tracker methods never changes for a given logger.
     */
    public final Object target;
    public Object holder;
    public boolean enabled;

    /**
     * Kind 3. A fresh Object serves as the lock, and holder stays null until isLoggable or
     * register creates the m9_2 tracker.
     */
    public SdkLogger() {
        kind = 3;
        target = new Object();
        holder = null;
        enabled = false;
    }

    /**
     * Synchronized lazy creation. The debug flag is read only here, so later changes to
     * LoggingConfig do not affect the shared logger.
     */
    public static synchronized SdkLogger getInstance() {
        if (instance == null) {
            // Calling getClass only forces a NullPointerException if getInstance() returns null.
            LoggingConfig.getInstance().getClass();
            // debugEnabled is cast to Boolean and unboxed, so it must hold a non-null Boolean.
            instance = new SdkLogger(0, "SCSLibrary", AppHelper.getInstance(), ((Boolean) LoggingConfig.getInstance().debugEnabled).booleanValue());
        }
        return instance;
    }

    /**
     * Builds the result for track index 0 only: the first pass adds one am1, and the second pass
     * returns. formatSupport therefore needs at least one element, and a null recoveryCallback
     * throws NullPointerException on the first pass.
     */
    @Override
    public final hx0 a(int rendererIndex, t10 recoveryCallback, int[] formatSupport) {
        lm1 parameters = (lm1) this.target;
        dm1 trackInfo = (dm1) this.holder;
        boolean flag = this.enabled;
        ul1 checker = new ul1(parameters);
        Object[] items = new Object[4];
        int trackIndex = 0;
        int count = 0;
        while (true) {
            recoveryCallback.getClass();
            if (trackIndex > 0) {
                return ow0.q(count, items);
            }
            am1 item = new am1(rendererIndex, recoveryCallback, trackIndex, trackInfo, formatSupport[trackIndex], flag, checker);
            int newCount = count + 1;
            int length = items.length;
            // Grows the array only when it has more than four items; with a single item this
            // branch is never taken.
            if (length < newCount) {
                items = Arrays.copyOf(items, iw0.d(length, newCount));
            }
            items[count] = item;
            trackIndex++;
            count = newCount;
        }
    }

    /**
     * Kind 6. Returns the first URL unless enabled is set and the second URL exists. In that case
     * the second URL gets "?" and the current milliseconds appended, so successive calls differ.
     */
    public final String buildUrl() {
        return enabled && (String) holder != null ? (String) holder + "?" + System.currentTimeMillis() : (String) target;
    }

    /**
     * Kind 5. Appends each transform to the builder with ", " before every value except the first.
     * enabled starts true and is cleared on the first call, so calls with 3, 5 and 7 give "3, 5,
     * 7".
     */
    @Override
    public final void d(int transform, f_2 id) {
        boolean first = this.enabled;
        Object builder = this.target;
        if (first) {
            this.enabled = false;
        } else {
            ((StringBuilder) builder).append(", ");
        }
        ((StringBuilder) builder).append(transform);
    }

    /**
     * DEBUG bypasses the filter and prints only when enabled is true. Other levels print when
     * holder's filter accepts them. A DEBUG message with enabled false does reach the filter, but
     * ordinal 0 matches no branch, so it is dropped.
     */
    public final void log(String message, LogLevel ordinal) {
        LogLevel debugLevel = LogLevel.DEBUG;
        Object tag = this.target;
        if (ordinal == debugLevel && enabled) {
            Log.d((String) tag, message);
        } else if (((LogFilter) this.holder).isLoggable(ordinal)) {
            int index = ordinal.ordinal();
            if (index != 1) {
                if (index != 2) {
                    if (index == 3) {
                        Log.e((String) tag, message);
                    }
                } else {
                    Log.w((String) tag, message);
                }
            } else {
                Log.i((String) tag, message);
            }
        }
    }

    /**
     * Brackets the tag, e.g. tag net and message ok give "[net] ok". It logs at DEBUG, so it
     * prints only when enabled is true.
     */
    public final void logTagged(String tag, String message) {
        log("[" + tag + "] " + message, LogLevel.DEBUG);
    }

    /**
     * Kind 2. Writes the Uri list into a parcel passed to c2 with 1. Then, if the owner's p or
     * enabled is set, each Uri goes to the owner's o. Uris that z4.b.Q3 accepts against owner.B
     * and owner.C are first passed through R3 with y and "1", and the others are forwarded
     * unchanged only when flag s6 is on. A RemoteException is passed to e0_2.h and ends the
     * method.
     */
    @Override
    public final void g(Object map) {
        ArrayList list = (ArrayList) map;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            z8_2 binder = (wm_2) (ym_2) this.target;
            Parcel parcel = binder.R();
            parcel.writeTypedList(list);
            binder.c2(parcel, 1);
            if (((z4.b) this.holder).p || enabled) {
                // The list must hold only Uri values, or this loop throws ClassCastException.
                for (Uri uri : (ArrayList<Uri>) list) {
                    z4.b owner = (z4.b) this.holder;
                    if (z4.b.Q3(uri, owner.B, owner.C)) {
                        Uri taggedUri = z4.b.R3(uri, ((z4.b) this.holder).y, "1");
                        ((z4.b) this.holder).o.a(taggedUri.toString(), null);
                        continue;
                    }
                    gd_2 flag = ld_2.s6;
                    if ((Boolean) p_2.d.c.a(flag)) {
                        ((z4.b) this.holder).o.a(uri.toString(), null);
                    }
                }
            }
            return;
        } catch (RemoteException e) {
            e0_2.h("", e);
            return;
        }
    }

    /**
     * INFO depends only on the filter, not on the debug flag.
     */
    public final void logInfo(String message) {
        log(message, LogLevel.INFO);
    }

    /**
     * WARNING depends only on the filter, not on the debug flag.
     */
    public final void logWarning(String message) {
        log(message, LogLevel.WARNING);
    }

    /**
     * Unregisters the receiver at most once while enabled is set. The check avoids a second
     * unregister, which Context.unregisterReceiver rejects with IllegalArgumentException.
     */
    public final void unregisterReceiver2() {
        int currentKind = kind;
        Object context = this.target;
        switch (currentKind) {
            case 1:
                if (enabled) {
                    ((Context) context).unregisterReceiver((l2.a_2) holder);
                    enabled = false;
                }
                return;
            // Every kind except 1 treats holder as an nj.a_2, which only the kind 8 constructor
            // stores.
            default:
                if (enabled) {
                    ((Context) context).unregisterReceiver((nj.a_2) holder);
                    enabled = false;
                }
                return;
        }
    }

    /**
     * Reads under the target lock and returns null while no tracker exists.
     */
    public final Activity getActivity() {
        Activity activity;
        synchronized (target) {
            m9_2 tracker = (m9_2) this.holder;
            if (tracker == null) {
                return null;
            }
            activity = tracker.a;
        }
        return activity;
    }

    /**
     * Returns the tracker's b, which register sets to the Application, or null when there is no
     * tracker.
     */
    public final Context getContext() {
        synchronized (target) {
            m9_2 tracker = (m9_2) this.holder;
            if (tracker != null) {
                return tracker.b;
            }
            return null;
        }
    }

    /**
     * Creates the tracker on first use and adds the listener to it, under the same lock as
     * register.
     */
    public final void isLoggable(n9_2 listener) {
        synchronized (target) {
            if ((m9_2) holder == null) {
                holder = new m9_2();
            }
            ((m9_2) holder).a(listener);
            return;
        }
    }

    /**
     * enabled records success, so a successful call happens only once per logger. The application
     * context is preferred, with the given context as fallback. If that context is not an
     * Application, the error is logged and enabled stays false, so a later call tries again.
     * tracker.i prevents registering the lifecycle callbacks a second time.
     */
    public final void register(Context context) {
        synchronized (target) {
            if (!enabled) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = context;
                }
                Application application;
                if (applicationContext instanceof Application) {
                    application = (Application) applicationContext;
                } else {
                    application = null;
                }
                if (application == null) {
                    e0_2.j("Can not cast Context to Application");
                    return;
                }
                if ((m9_2) this.holder == null) {
                    this.holder = new m9_2();
                }
                m9_2 tracker = (m9_2) this.holder;
                if (!tracker.i) {
                    application.registerActivityLifecycleCallbacks(tracker);
                    // Only an Activity context is passed to the tracker's c; other contexts skip
                    // this step.
                    if (context instanceof Activity) {
                        tracker.c((Activity) context);
                    }
                    tracker.b = application;
                    gd_2 flag = ld_2.E0;
                    // j comes from flag E0 through the same p_2.d.c lookup that g uses for s6.
                    tracker.j = (Long) p_2.d.c.a(flag);
                    tracker.i = true;
                }
                enabled = true;
            }
            return;
        }
    }

    /**
     * Does nothing when no tracker has been created.
     */
    public final void removeCallbacks(hx callback) {
        synchronized (target) {
            m9_2 tracker = (m9_2) this.holder;
            if (tracker == null) {
                return;
            }
            tracker.b(callback);
            return;
        }
    }

    /**
     * Sends the throwable's message, prefixed with "Internal error: ", in a parcel passed to c2
     * with 2. A null message produces "Internal error: null".
     */
    @Override
    public final void u(Throwable throwable) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ym_2 callback = (ym_2) this.target;
            String message = "Internal error: " + throwable.getMessage();
            z8_2 binder = (wm_2) callback;
            Parcel parcel = binder.R();
            parcel.writeString(message);
            binder.c2(parcel, 2);
            return;
        } catch (RemoteException e) {
            e0_2.h("", e);
            return;
        }
    }

    /**
     * General form used by getInstance. Stores the values as given, with no checks.
     */
    public SdkLogger(int kind, Object target, Object holder, boolean enabled) {
        this.kind = kind;
        this.target = target;
        this.holder = holder;
        this.enabled = enabled;
    }

    /**
     * Kind 2, for g and u. The owner is stored as holder and the callback as target.
     */
    public SdkLogger(z4.b owner, ym_2 callback, boolean enabled) {
        kind = 2;
        holder = owner;
        target = callback;
        this.enabled = enabled;
    }

    /**
     * Kind 6, for buildUrl. enabled starts false, so the first URL is returned until enabled is
     * set.
     */
    public SdkLogger(String url, String cacheBustingUrl) {
        kind = 6;
        this.target = url;
        this.holder = cacheBustingUrl;
        enabled = false;
    }

    /**
     * Kind 1. Stores the application context and an l2.a_2 built from this logger, the handler and
     * the listener. enabled starts false.
     */
    public SdkLogger(Context context, Handler handler, e1_2 listener) {
        kind = 1;
        target = context.getApplicationContext();
        holder = new l2.a_2(this, handler, listener);
    }

    /**
     * Kind 8. Same as the kind 1 form, but holder is an nj.a_2.
     */
    public SdkLogger(Context context, Handler handler, k1_2 listener) {
        kind = 8;
        target = context.getApplicationContext();
        holder = new nj.a_2(this, handler, listener);
    }

    /**
     * Kind 7. holder is the source, and target is an empty HashSet.
     */
    public SdkLogger(l1_2 source) {
        kind = 7;
        holder = source;
        target = new HashSet<>();
        enabled = false;
    }

    /**
     * Same as the one-argument form; the int is not read.
     */
    public SdkLogger(l1_2 source, int ignored) {
        this(source);
    }

    /**
     * Kind 5, for d. enabled starts true, so the first appended value gets no separator.
     */
    public SdkLogger(h_2 encoder, StringBuilder builder) {
        kind = 5;
        holder = encoder;
        target = builder;
        enabled = true;
    }
}
