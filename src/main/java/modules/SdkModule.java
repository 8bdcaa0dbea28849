package modules;

/**
 * Marks the process-wide configuration objects of the ad SDK.
 */
public interface SdkModule {
}
