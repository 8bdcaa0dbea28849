/*
 * Holds a FavoriteDao and a PushOptInManager, and rejects either one if it is null at
 * construction. The class has no methods of its own, so both are reached only through its public
 * final fields.
 */
package app.data.sync;

import data.database.FavoriteDao;

import app.tracking.PushOptInManager;
import kotlin.jvm.internal.Intrinsics;

public final class FavoritesController {

    public final FavoriteDao favoriteDao;

    public final PushOptInManager batchManager;

    public FavoritesController(FavoriteDao favoriteDao, PushOptInManager batchManager) {
        Intrinsics.checkNotNullParameter(favoriteDao, "favoriteDao");
        Intrinsics.checkNotNullParameter(batchManager, "batchManager");
        this.favoriteDao = favoriteDao;
        this.batchManager = batchManager;
    }
}
