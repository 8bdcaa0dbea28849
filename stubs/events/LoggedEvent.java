// Stand-in for an obfuscated SDK internal (Facebook SDK app event; the library is not part of this build): members called by smartdisplay/AdSdkUtils.java
package events;

public class LoggedEvent {
    public String eventName;
    public boolean implicit;
}
