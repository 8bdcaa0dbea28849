// Stand-in for Smart AdServer SDK build configuration (its values are the SDK's own and are not known here) (SDK not served): members called by ads/DataHolder.kt
package build;

public class BuildInfo {
}
