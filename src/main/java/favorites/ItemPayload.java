package favorites;

/**
 * A partial change of a favorites row, given to FavoritesAdapter as a bind payload: the follow
 * state (ChangeIsFavorite) or the title (ChangeTitle).
 */
public abstract class ItemPayload {
}
