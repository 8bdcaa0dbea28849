package app.adcall;

import android.content.Context;
import android.util.Pair;

import java.util.Map;

import ad.mediation2.AdType;
import ad.mediation2.PlacementKey;
import okhttp3.HttpUrl;
import okhttp3.Request;
import smartdisplay.SmartDisplayConfig;

/**
 * Builds the ad calls of an {@link AdManager}: a GET on the ad server's base URL naming the site,
 * the page, the format and the targeting of the placement, plus the extra parameters of the
 * remote configuration.
 */
public final class AdRequestSetup {
    public final Context context;

    public AdRequestSetup(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The request for the ad call, with the name of the expected format ("native" for a native ad).
     * The placement's version, refreshMs and floorPrice hold its site, page and format ids, and its
     * tag the targeting.
     */
    public final Pair<Request, String> create(AdCallInfo call) {
        SmartDisplayConfig config = SmartDisplayConfig.getInstance();
        PlacementKey placement = (PlacementKey) call.placement;
        AdType adType = (AdType) call.adType;
        HttpUrl.Builder url = HttpUrl.get(config.baseUrl).newBuilder()
                .addPathSegment("adcall")
                .addQueryParameter("siteId", String.valueOf(placement.version))
                .addQueryParameter("pageId", String.valueOf(placement.refreshMs))
                .addQueryParameter("formatId", String.valueOf(placement.floorPrice));
        if (placement.tag != null && !placement.tag.isEmpty()) {
            url.addQueryParameter("targeting", placement.tag);
        }
        for (Object entry : config.getParameters.entrySet()) {
            Map.Entry parameter = (Map.Entry) entry;
            url.addQueryParameter(String.valueOf(parameter.getKey()), String.valueOf(parameter.getValue()));
        }
        String format = adType == AdType.NATIVE ? "native" : String.valueOf(adType).toLowerCase();
        return new Pair<>(new Request.Builder().url(url.build()).build(), format);
    }
}
