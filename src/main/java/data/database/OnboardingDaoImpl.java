/*
 * Room data access for the onboarding table, run as coroutines: one cancellable read of the
 * completed flag and one transactional write of rows. MultiTask carries out the work of both,
 * selected by its mode.
 */
package data.database;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.connection2.MultiTask;
import app.model.OnBoardingEntity;

import kotlin.coroutines.Continuation;

public final class OnboardingDaoImpl implements OnBoardingDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;

    public OnboardingDaoImpl(RoomDatabase roomDatabase) {
        super();
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertAdapter(this, roomDatabase, 5);
        new OnboardingUpdateAdapter(roomDatabase, 0);
        new OnboardingUpdateAdapter(roomDatabase, 1);
    }

    /**
     * Reads the completed flag of the stored onboarding row. No row reads as false.
     */
    @Override
    public final Object isOnboardingCompleted(Continuation continuation) {
        // limit 1 reads the flag of a single row even if the table holds several.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select completed from onboarding limit 1", 0);
        // false marks a read run outside a transaction, and the signal lets the coroutine cancel
        // the query.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new MultiTask(this, query, 17), continuation);
    }

    /**
     * Inserts the rows in one transaction, replacing those with the same id.
     */
    @Override
    public final Object setOnboardingCompleted(OnBoardingEntity[] entities, Continuation continuation) {
        // true marks this call as a write run in a transaction.
        return CoroutinesRoom.execute(this.database, true, new MultiTask(this, entities, 16), continuation);
    }
}
