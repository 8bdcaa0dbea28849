/*
 * Singleton function that passes the Exception it receives to UpdateFavoritesUseCase.logError with
 * an empty message and returns null; input that is not an Exception throws ClassCastException.
 */
package ads3;

import com.google.android.gms.internal.ads.uu0;

import java.util.ArrayList;

import logging.UpdateFavoritesUseCase;

public final class ExceptionLogger implements uu0 {
    public static final ExceptionLogger INSTANCE = new ExceptionLogger();

    @Override
    public final Object apply(Object exc) {
        Exception exception = (Exception) exc;
        ArrayList arrayList = AdRequestLoader.ENTRIES;
        UpdateFavoritesUseCase.logError("", exception);
        return null;
    }
}
