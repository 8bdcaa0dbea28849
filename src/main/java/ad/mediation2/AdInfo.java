/*
 * Read-only view shared by AdData and AdCreative, letting callers treat either alike.
 */
package ad.mediation2;

import java.util.HashMap;

public interface AdInfo {
    AdCreative getCreative();

    HashMap getParams();

    AdType getAdType();

    String getBidderName();

    int getHeight();

    com.bumptech.glide.GenericRequestBuilder getImageRequest();
}
