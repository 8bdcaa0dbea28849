// Stand-in for the Teads SDK in-read placement (SDK not served): the requestAd forms implemented by
// ads3/InReadPlacement.java.
package tv.teads.sdk;

import java.util.UUID;

import adrequest.RequestDelegate;

public interface InReadAdPlacement {
    UUID requestAd(AdRequestSettings adRequestSettings, InReadAdBaseListener listener);

    UUID requestAd(AdRequestSettings adRequestSettings, InReadAdBaseListener listener, RequestDelegate delegate);
}
