// Stand-in for Play Billing internal task (SDK not served): members called by app/media/ImageHolder.kt
package billing;

public class BillingTask {
}
