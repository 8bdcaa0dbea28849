/*
 * Turns ad SDK log entries into JSON records and queues them for upload through the inherited
 * LogUploader. One lazily built instance serves the process, and AdCallbackExecutor feeds it.
 */
package adlog;

import ad.mediation2.AdType;
import ad.mediation2.PlacementKey;
import logging.LogEntry;
import logging.LogUploader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad SDK's remote log: entries are sent in batches to the log endpoint of the
 * {@link LogUploader}, with the placement and format they concern.
 */
public final class AdLogger extends LogUploader {
    private static AdLogger instance;

    private AdLogger() {
    }

    /**
     * Synchronized on the class so concurrent first calls don't build two loggers.
     */
    public static synchronized AdLogger getInstance() {
        if (instance == null) {
            instance = new AdLogger();
        }
        return instance;
    }

    /**
     * Queues the entry with its ad context and sends the queue.
     */
    public final void report(LogEntry entry, PlacementKey placement, AdType adType, Object ad, int eventIndex, Object rank, Object position) {
        JSONObject json = new JSONObject();
        try {
            json.put("date", entry.timestamp);
            json.put("message", entry.message);
            json.put("service", entry.serviceName);
            // Lower-cased enum name, so LogLevel.WARNING is sent as "warning".
            json.put("status", entry.level.name().toLowerCase());
            json.put("samplingRate", entry.sampleRate);
            json.put("type", entry.tag);
            if (entry.url != null) {
                json.put("url", entry.url.toString());
            }
            if (placement != null) {
                json.put("placementId", placement.placementId);
                json.put("placementTag", placement.tag);
            }
            if (adType != null) {
                json.put("adType", adType.code);
            }
            // Always written, unlike the optional keys around it; AdCallbackExecutor passes its
            // kind here.
            json.put("event", eventIndex);
            if (rank != null) {
                json.put("rank", rank);
            }
            if (position != null) {
                json.put("position", position);
            }
        } catch (JSONException e) {
            // A failed put drops the whole entry, so nothing is queued or flushed.
            return;
        }
        // The lock on the shared queue keeps concurrent report calls from adding to it at the same
        // time.
        synchronized (this.pending) {
            this.pending.add(json);
        }
        flush();
    }
}
