package ads.parcel;

import java.util.Date;

import ad.mediation2.AdData;
import ad.mediation2.AdType;
import ad.mediation2.PlacementKey;
import adlog.AdLogger;
import logging.LogEntry;
import logging.LogLevel;
import smartdisplay.SmartDisplayConfig;

/**
 * Reports what happened to one ad call (response, timeout, errors, display) to the remote log,
 * with the placement and format of the call. The log itself decides what is really sent.
 */
public final class AdCallbackExecutor {
    public final int kind;
    public final boolean primary;
    public Object placement;
    public Object adType;
    public Object rank;
    public Object position;
    public Date requestDate;
    public Date playbackDate;
    public String url;
    public String format;
    public boolean cached;

    public AdCallbackExecutor(int kind) {
        this.kind = kind;
        this.primary = false;
    }

    public AdCallbackExecutor(boolean primary, PlacementKey placement) {
        this.kind = 0;
        this.primary = primary;
        this.placement = placement;
    }

    /** The position of the ad among the ads of its response; 0 when unknown. */
    public final int getDisplayIndex(AdData ad) {
        return ad != null ? Math.max(ad.priority - 1, 0) : 0;
    }

    /** A remote configuration value could not be read: 0 the extra parameters, 1 post, 2 get. */
    public final void reportError(int code) {
        send("Invalid remote configuration parameter (" + code + ")", LogLevel.WARNING, "remote_configuration_error", null, null);
    }

    public final void reportError(Exception exception) {
        send("Ad call error: " + exception.getMessage(), LogLevel.ERROR, "ad_call_error", null, null);
    }

    public final void reportError(Exception exception, AdType type, Object ad, int eventIndex, Object details) {
        send("Ad error: " + exception.getMessage(), LogLevel.ERROR, "ad_error", type, ad);
    }

    public final void dispatchFailure(Exception exception, PlacementKey placementKey, AdType type) {
        if (placementKey != null) {
            this.placement = placementKey;
        }
        send("Ad call failure: " + exception.getMessage(), LogLevel.ERROR, "ad_call_error", type, null);
    }

    public final void reportTimeout(Exception exception, Object ad, AdType type) {
        send("Ad call timeout: " + exception.getMessage(), LogLevel.WARNING, "ad_call_timeout", type, ad);
    }

    /** code 1 is no ad, 2 an RTB answer, 3 ads received, 6 an answer that could not be read. */
    public final void reportResponse(Object response, int size, int code) {
        send("Ad call response (" + size + " bytes, code " + code + ")", code == 3 ? LogLevel.DEBUG : LogLevel.WARNING, "ad_call_response", null, response);
    }

    public final void reportAdLoaded(Object response) {
        send("Ad loaded", LogLevel.INFO, "ad_loading_success", null, response);
    }

    public final void reportParsingError(Exception exception, AdType type, String body) {
        send("Ad response parsing error: " + exception.getMessage(), LogLevel.ERROR, "ad_parsing_error", type, null);
    }

    public final void reportInvalidFormat(Exception exception, AdType type, Object ad, int code, String body) {
        send("Invalid ad format: " + exception.getMessage(), LogLevel.ERROR, "ad_invalid_format", type, ad);
    }

    private void send(String message, LogLevel level, String tag, AdType type, Object ad) {
        AdLogger logger = AdLogger.getInstance();
        LogEntry entry = logger.createEntry(message, level, tag, SmartDisplayConfig.getInstance().baseUrl, null);
        if (entry != null) {
            if (type != null) {
                this.adType = type;
            }
            logger.report(entry, (PlacementKey) this.placement, (AdType) this.adType, ad, this.kind, this.rank, this.position);
        }
    }
}
