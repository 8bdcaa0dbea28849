/*
 * Room adapter for the onboarding table whose mode picks the statement. Mode 0 deletes the row
 * with the entity's id, and any other value updates completed and id on the row with that id. bind
 * fills the placeholders in the order createQuery lists them.
 */
package data.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.OnBoardingEntity;

public final class OnboardingUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final int mode;

    public OnboardingUpdateAdapter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.mode = i;
    }

    public final void bind(SupportSQLiteStatement supportSQLiteStatement, OnBoardingEntity onBoardingEntity) {
        switch (this.mode) {
            case 0:
                supportSQLiteStatement.bindString(1, onBoardingEntity.id);
                return;
            default:
                // SQLite has no boolean type, so completed is stored as 1 or 0.
                supportSQLiteStatement.bindLong(1, onBoardingEntity.completed ? 1 : 0);
                supportSQLiteStatement.bindString(2, onBoardingEntity.id);
                // Placeholders 2 and 3 both take the entity's id, so the update writes back the
                // same id it matched on.
                supportSQLiteStatement.bindString(3, onBoardingEntity.id);
                return;
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // Untyped entry point called by the base adapter. Any argument that is not an
        // OnBoardingEntity throws ClassCastException.
        bind(supportSQLiteStatement, (OnBoardingEntity) obj);
    }

    @Override
    public final String createQuery() {
        switch (this.mode) {
            case 0:
                return "DELETE FROM `onboarding` WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `onboarding` SET `completed` = ?,`id` = ? WHERE `id` = ?";
        }
    }
}
