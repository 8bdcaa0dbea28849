/*
 * Favorite-toggle state that refuses the toggle, with one shared instance and no data.
 */
package app.spotlight;

public final class Denied implements FavoriteToggleState {
    public static final Denied instance = new Denied();
}
