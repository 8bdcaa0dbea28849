package app.data.sync;

import database.FavoriteDao;

import app.tracking.PushOptInManager;

public final class FavoritesController {

    public final FavoriteDao favoriteDao;

    public final PushOptInManager batchManager;

    public FavoritesController(FavoriteDao favoriteDao, PushOptInManager batchManager) {
        la.c_2.u(favoriteDao, "favoriteDao");
        la.c_2.u(batchManager, "batchManager");
        this.favoriteDao = favoriteDao;
        this.batchManager = batchManager;
    }
}
