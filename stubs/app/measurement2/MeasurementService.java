// Stand-in for Firebase Analytics (measurement) internal upload service (SDK not served): members called by app/session/SessionController.kt, app/connection2/MultiTask.java and android/support/v4/media/h_2.java
package app.measurement2;

import java.util.List;
import measurement.ConfigStore;
import measurement.EventFilter;
import measurement.MeasurementStore;

/**
 * Most methods here do nothing or return fixed values: getConsent gives priority 100 with no
 * settings, resolveAppState an app with no instance id, and hasQueuedBundles and
 * Network.isConnected false, so no upload ever runs, whereas the real service reads stored
 * consent, app data and connectivity.
 */
public abstract class MeasurementService implements AppMeasurementService {
    public final Scheduler scheduler = new Scheduler();
    public final Settings settings = new Settings();
    public final Log log = new Log();
    public Store store;
    public ConfigStore configs;
    public EventFilter serializer;
    public Network network;
    public List<Long> pendingRowIds;
    public List<Long> retryRowIds;
    public long scheduledUploadTime;
    public long uploadDisabledAt;
    public boolean uploading;

    public static void checkReady(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload Component not created");
        }
    }

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not initialized");
        }
    }

    public void ensureReady() {
    }

    public ConsentState getConsent(String appId) {
        return ConsentState.fromSettings(100, null);
    }

    public AppState resolveAppState(AppMetadata metadata) {
        return new AppState(null);
    }

    public DiagnosticLogger getLogger() {
        return new DiagnosticLogger() {};
    }

    public void ensureRunning() {
    }

    public void logEvent(EventParcel event, String origin) {
    }

    public void setConditionalProperty(ConditionalPropertyParcel property, AppMetadata metadata) {
    }

    public void clearConditionalProperty(ConditionalPropertyParcel property, AppMetadata metadata) {
    }

    public void setUserProperty(UserAttributeParcel property, AppMetadata metadata) {
    }

    public void clearUserProperty(String name, AppMetadata metadata) {
    }

    public Scheduler scheduler() {
        return scheduler;
    }

    public Log log() {
        return log;
    }

    public void checkInitialized() {
    }

    public void scheduleNextUpload() {
    }

    public boolean hasQueuedBundles() {
        return false;
    }

    public void uploadBundles() {
    }

    public void onUploadFinished() {
    }

    public static class Scheduler {
        public void checkOnWorkerThread() {
        }
    }

    public static class Settings {
        public final Value lastUploadTime = new Value();
        public final Value lastFailureTime = new Value();
        public final Value backoffStartTime = new Value();
    }

    public static class Value {
        public long value;

        public void set(long value) {
            this.value = value;
        }
    }

    public static class Log {
        public final Channel verbose = new Channel();
        public final Channel error = new Channel();
    }

    public static class AppState {
        public final String appInstanceId;

        public AppState(String appInstanceId) {
            this.appInstanceId = appInstanceId;
        }

        public String getAppInstanceId() {
            return appInstanceId;
        }
    }

    public static class Channel {
        public void log(String message) {
        }

        public void logValue(Object value, String message) {
        }

        public void logValues(Object first, Object second, String message) {
        }
    }

    public static class Network {
        public boolean isConnected() {
            return false;
        }
    }

    public static class Store extends MeasurementStore {
        public Object runtime;

        public void checkThread() {
        }

        public void checkReady() {
        }

        public android.database.sqlite.SQLiteDatabase openDatabase() {
            return database;
        }

        public void beginTransaction() {
            database.beginTransaction();
        }

        public void setTransactionSuccessful() {
            database.setTransactionSuccessful();
        }

        public void endTransaction() {
            database.endTransaction();
        }

        public void requeue(List<?> rowIds) {
        }

        public Object loadForApp(String appId) {
            return null;
        }
    }
}
