package favorites;

/**
 * Row kinds of the favorites list; FavoritesAdapter uses their ordinals as view types.
 */
public enum ViewType {
    FAVORITE,
    TITLE,
    EMPTY,
    LOADING
}
