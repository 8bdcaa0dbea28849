// Stand-in for Firebase Analytics (measurement) internal, database store (SDK not served): members called by android/support/v4/media/h_2.java (the upload store in app.measurement2.MeasurementService extends it)
package measurement;

import android.database.sqlite.SQLiteDatabase;
import app.measurement2.MeasurementService;

public class MeasurementStore {
    public Object component;
    public MeasurementService engine;
    public SQLiteDatabase database;

    public void checkOnWorkerThread() {
    }

    public void checkStarted() {
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
}
