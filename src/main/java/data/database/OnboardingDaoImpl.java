package data.database;

import androidx.room.RoomDatabase;

public final class OnboardingDaoImpl implements OnBoardingDao {
    public final RoomDatabase __db;
    public final EntityInsertAdapter __insertAdapterOfOnBoardingEntity;

    /**
     * Only the insert adapter is kept. The other adapters are built but never stored.
     */
    public OnboardingDaoImpl(RoomDatabase roomDatabase) {
        super();
        this.__db = roomDatabase;
        this.__insertAdapterOfOnBoardingEntity = new EntityInsertAdapter(this, roomDatabase, 5);
        new OnboardingUpdateAdapter(roomDatabase, 0);
        new OnboardingUpdateAdapter(roomDatabase, 1);
    }
}
