/*
 * Binds a database, a query and a program. When run, it passes all three to
 * QueryInterceptorDatabase.k if kind is 0, and to QueryInterceptorDatabase.a for any other kind.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteQuery;

public final class QueryInterceptorQueryRunnable implements Runnable {

    /**
     * Only 0 is checked, so every nonzero value, negatives included, takes the default branch.
     */
    public final int kind;
    public final QueryInterceptorDatabase database;
    public final SupportSQLiteQuery query;
    public final QueryInterceptorProgram program;

    public QueryInterceptorQueryRunnable(QueryInterceptorDatabase database, SupportSQLiteQuery query, QueryInterceptorProgram program, int kind) {
        this.kind = kind;
        this.database = database;
        this.query = query;
        this.program = program;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                QueryInterceptorDatabase.k(this.database, this.query, this.program);
                break;
            default:
                QueryInterceptorDatabase.a(this.database, this.query, this.program);
                break;
        }
    }
}
