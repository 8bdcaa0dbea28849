// Stand-in for Teads SDK internal, JavaScript bridge (SDK not served): members called by android/support/v4/media/h_2.java
package tv.teads.sdk.engine.bridges;

public interface BridgeInterface {
}
