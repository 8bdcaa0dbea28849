/*
 * Binds a query-interceptor database to a kind code, and run passes the database to one static
 * helper on QueryInterceptorDatabase. Kinds 0 to 4 pick m, i, e, c and h in that order, and any
 * other value calls b.
 */
package androidx.room;

public final class QueryInterceptorDatabaseRunnable implements Runnable {

    /**
     * Final and set once, so a given instance makes the same call each time it runs.
     */
    public final int kind;
    public final QueryInterceptorDatabase database;

    public QueryInterceptorDatabaseRunnable(QueryInterceptorDatabase database, int kind) {
        this.kind = kind;
        this.database = database;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                QueryInterceptorDatabase.m(this.database);
                break;
            case 1:
                QueryInterceptorDatabase.i(this.database);
                break;
            case 2:
                QueryInterceptorDatabase.e(this.database);
                break;
            case 3:
                QueryInterceptorDatabase.c(this.database);
                break;
            case 4:
                QueryInterceptorDatabase.h(this.database);
                break;
            default:
                QueryInterceptorDatabase.b(this.database);
                break;
        }
    }
}
