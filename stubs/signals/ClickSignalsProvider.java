// Stand-in for Mobile Ads SDK internal, click signals (SDK not served): members called by app/connection2/MultiTask.java
package signals;

public class ClickSignalsProvider {
    public String getClickSignals(String context) {
        return null;
    }
}
