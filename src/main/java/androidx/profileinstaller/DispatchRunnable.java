/*
 * Defers one of several callbacks until it is run, and the int kind chosen at construction picks
 * which one. Kind 0 hands the target, arg and extra to DeviceProfileWriter.a. Kinds 1 and 3
 * deliver one session event to a single listener, using the dispatcher's window index and period
 * id. Kind 2 and every other value broadcast an event to each unreleased holder in a copy-on-write
 * set. Kinds 1 and 3, and kind 2 and the default branch, do the same steps for two parallel
 * families of types, so a change to one branch usually needs its twin changed too.
 */
package androidx.profileinstaller;

import coresessionevents.CoreSessionEventDispatcher;
import coresessionevents.CoreSessionEventListener;

import coreutil.CoreListenerEvent;
import coreutil.CoreListenerHolder;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import playerutil.ListenerEvent;
import playerutil.ListenerHolder;

import sessionevents.SessionEventDispatcher;
import sessionevents.SessionEventListener;

public final class DispatchRunnable implements Runnable {
    /**
     * Only 0 to 3 have their own branches, and any other value, including negatives, runs the
     * default core-listener broadcast.
     */
    public final int kind;
    public final Object target;
    /**
     * Kind 0 passes arg straight through, and kinds 1 and 3 give it to onEvent as the last
     * argument. For the broadcasts it is a flag added to each live holder, and -1 means add no
     * flag.
     */
    public final int arg;
    public final Object extra;

    public DispatchRunnable(Object target, int arg, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    /**
     * Sets the same four fields as the other constructor and differs only in parameter order, so
     * callers can pass either (target, int, Object) or (target, Object, int).
     */
    public DispatchRunnable(Object target, Object extra, int arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // kind selects which deferred callback this runnable performs
        switch (this.kind) {
            case 0:
                DeviceProfileWriter.a((DeviceProfileWriter) this.target, this.arg, this.extra);
                return;
            case 1: {
                SessionEventDispatcher dispatcher = (SessionEventDispatcher) this.target;
                SessionEventListener listener = (SessionEventListener) this.extra;
                int index = dispatcher.windowIndex;
                // prepareEvent is always called on the listener before onEvent. The window index
                // and period id are read when run executes, not when the runnable was created.
                listener.prepareEvent();
                listener.onEvent(index, dispatcher.periodId, this.arg);
                return;
            }
            case 2: {
                CopyOnWriteArraySet<ListenerHolder> set = (CopyOnWriteArraySet<ListenerHolder>) this.target;
                ListenerEvent event = (ListenerEvent) this.extra;
                // The iterator of a CopyOnWriteArraySet walks a snapshot, so holders added or
                // removed while listeners are invoked do not disturb this loop.
                Iterator<ListenerHolder> it = set.iterator();
                while (it.hasNext()) {
                    ListenerHolder holder = it.next();
                    // A released holder is skipped entirely: it gets no flag, it is not marked
                    // notified and its listener is not invoked.
                    if (!holder.released) {
                        // For example, arg 5 adds 5 to each live holder's flags before its
                        // listener runs, while arg -1 leaves the flags unchanged.
                        if (this.arg != -1) {
                            holder.flags.add(this.arg);
                        }
                        // The mark is set before invoke, so a holder is marked even if its
                        // listener throws. Such an exception leaves run, and holders later in the
                        // set are not reached.
                        holder.notified = true;
                        event.invoke(holder.listener);
                    }
                }
                return;
            }
            case 3: {
                CoreSessionEventDispatcher dispatcher = (CoreSessionEventDispatcher) this.target;
                CoreSessionEventListener listener = (CoreSessionEventListener) this.extra;
                int index = dispatcher.windowIndex;
                listener.prepareEvent();
                listener.onEvent(index, dispatcher.periodId, this.arg);
                return;
            }
            default: {
                CopyOnWriteArraySet<CoreListenerHolder> set = (CopyOnWriteArraySet<CoreListenerHolder>) this.target;
                CoreListenerEvent event = (CoreListenerEvent) this.extra;
                Iterator<CoreListenerHolder> it = set.iterator();
                while (it.hasNext()) {
                    CoreListenerHolder holder = it.next();
                    if (!holder.released) {
                        if (this.arg != -1) {
                            holder.flags.add(this.arg);
                        }
                        holder.notified = true;
                        event.invoke(holder.listener);
                    }
                }
                return;
            }
        }
    }
}
