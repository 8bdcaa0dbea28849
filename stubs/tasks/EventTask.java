// Stand-in for an obfuscated SDK internal (Facebook SDK event task; the library is not part of this build): members called by smartdisplay/AdSdkUtils.java
package tasks;

public class EventTask implements Runnable {
    public EventTask(int kind, String applicationId, Object event) {
    }

    @Override
    public void run() {
    }
}
