// Stand-in for Mobile Ads SDK internal, web view setting state (SDK not served): members called by app/connection2/MultiTask.java
package adutil;

public class OptInResetState {
}
