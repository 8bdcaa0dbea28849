/*
 * Reads and writes article rows through Room. findArticleById binds an id into a one-row select
 * and hands it, with a cancellation signal, to ArticleQuery, which CoroutinesRoom runs while the
 * caller suspends. createOrUpdate runs the shared insert adapter inside an explicit transaction.
 * The adapters built in the constructor keep a reference to this DAO so they can reach the Moshi
 * converters through getConverters, which caches them lazily under the DAO's lock.
 */
package data.database;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.quarilor.android.domain.models.Article;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ArticleDao {
    public final RoomDatabase database;
    /**
     * Only getConverters assigns this field, on first use.
     */
    public MoshiConverters moshiConverters;
    public final EntityInsertAdapter insertAdapter;

    public ArticleDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // classId 0 selects the articles INSERT OR REPLACE statement; passing this lets the
        // adapter cast its owner back to ArticleDao to reach the converters.
        this.insertAdapter = new EntityInsertAdapter(this, roomDatabase, 0);
        new ArticleDeleteOrUpdateAdapter(this, roomDatabase, 0);
        new ArticleDeleteOrUpdateAdapter(this, roomDatabase, 1);
    }

    public final Object findArticleById(int i, Continuation<? super Article> completion) {
        // The second argument is the placeholder count and must match the single ? in the SQL.
        RoomSQLiteQuery s = RoomSQLiteQuery.acquire("select * from articles where (id = ?)limit 1", 1);
        s.bindLong(1, (long) i);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        ArticleQuery articleQuery = new ArticleQuery(this, s, 0);
        // false marks this as a read, so Room opens no transaction for it.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, (Callable) articleQuery, completion);
    }

    // lazily fetches the type converter registered on the database
    public static MoshiConverters getConverters(ArticleDao articleDao) {
        MoshiConverters moshiConverters;

        // Locking the DAO instance means concurrent binds on different threads fetch the converter
        // at most once and all see the same instance.
        synchronized (articleDao) {
            if (articleDao.moshiConverters == null) {
                articleDao.moshiConverters = articleDao.database.getTypeConverter(MoshiConverters.class);
            }

            moshiConverters = articleDao.moshiConverters;

        }

        return moshiConverters;
    }

    /**
     * Inserts the article, or replaces the stored row with the same key, in one transaction.
     */
    public final Object createOrUpdate(final Article article, Continuation<? super Unit> completion) {
        // true sends this through Room's write path; if insert throws, setTransactionSuccessful is
        // skipped and endTransaction in the finally block rolls the write back.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertAdapter.insert(article);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, completion);
    }
}
