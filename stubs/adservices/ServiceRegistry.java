// Stand-in for Mobile Ads SDK internal, service registry (SDK not served): members called by app/media/ImageHolder.kt
package adservices;

public class ServiceRegistry {
    public static final ServiceRegistry current = new ServiceRegistry();

    public Object consentState;
}
