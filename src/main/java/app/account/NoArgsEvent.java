/*
 * Account event with no data, offered as two distinct shared instances.
 */
package app.account;

public final class NoArgsEvent extends AccountEvent {
    /**
     * equals is not overridden, so the two instances are never equal to each other.
     */
    public static final NoArgsEvent alternateInstance;
    public static final NoArgsEvent defaultInstance;

    static {
        NoArgsEvent noArgsEvent = new NoArgsEvent();
        defaultInstance = noArgsEvent;
        NoArgsEvent noArgsEvent2 = new NoArgsEvent();
        alternateInstance = noArgsEvent2;
    }
}
