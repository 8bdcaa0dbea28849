// Stand-in for Play Billing purchases-updated listener (SDK not served): members called by app/media/ImageHolder.kt
package billing;

public interface UpdateListener {
}
