/*
 * Carries one of three deferred actions in generic Object slots, picked by kind: updating the
 * service's current screen name and screen info, setting a user property through an
 * EventDispatcher, or logging a screen_view event through a ScreenViewTracker. The target and
 * argument slots must hold the types each kind casts them to, otherwise run throws
 * ClassCastException.
 */
package app.measurement2;

import android.os.Bundle;

public final class ScreenTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final long timestamp;

    public ScreenTask(Object obj, Object obj2, Object obj3, Object obj4, long j, int i) {
        this.kind = i;
        this.target = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.arg3 = obj4;
        this.timestamp = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.arg3;
        switch (this.kind) {
            case 0:
                String name = (String) this.arg1;
                // With a null arg1 no ScreenInfo is built: the stored name becomes arg2 only when
                // none is set yet or it already equals arg2, and in that case the stored info is
                // cleared.
                if (name == null) {
                    MeasurementService service = ((MeasurementServiceOwner) this.target).service;
                    String str = (String) this.arg2;
                    service.getTaskExecutor().flush();
                    String str2 = service.screenName;
                    if (str2 == null || str2.equals(str)) {
                        service.screenName = str;
                        service.screenInfo = null;
                    }
                } else {
                    // With a name present, arg3 is the ScreenInfo's other string, and the stored
                    // name and info are overwritten whatever the current name is.
                    ScreenInfo screenInfo = new ScreenInfo(this.timestamp, (String) obj, name);
                    MeasurementService service2 = ((MeasurementServiceOwner) this.target).service;
                    String str3 = (String) this.arg2;
                    service2.getTaskExecutor().flush();
                    String str4 = service2.screenName;
                    if (str4 == null || !str4.equals(str3)) {
                    }
                    service2.screenName = str3;
                    service2.screenInfo = screenInfo;
                }
                return;
            case 1:
                EventDispatcher eventDispatcher = (EventDispatcher) this.target;
                String str5 = (String) this.arg1;
                String str6 = (String) this.arg2;
                // Kind 1 passes arg3 as the property value and arg1 and arg2 as the two strings,
                // in the dispatcher's argument order.
                eventDispatcher.setUserProperty(this.timestamp, obj, str5, str6);
                return;
            default:
                ScreenViewTracker screenViewTracker = (ScreenViewTracker) this.target;
                Bundle bundle2 = (Bundle) this.arg1;
                ScreenInfo screenInfo2 = (ScreenInfo) this.arg2;
                ScreenInfo screenInfo3 = (ScreenInfo) this.arg3;
                long j2 = this.timestamp;
                // screen_name and screen_class are removed from the caller's bundle itself before
                // it becomes the screen_view event's parameters, so the caller sees the bundle
                // changed.
                bundle2.remove("screen_name");
                bundle2.remove("screen_class");
                MeasurementComponent component4 = (MeasurementComponent) screenViewTracker.component;
                EventBuilder eventBuilder2 = component4.eventBuilder;
                MeasurementComponent.checkEventBuilder(eventBuilder2);
                EventParcel buildEvent2 = eventBuilder2.buildEvent("screen_view", bundle2, null, false);
                screenViewTracker.logScreenView(screenInfo2, screenInfo3, j2, true, buildEvent2);
                return;
        }
    }
}
