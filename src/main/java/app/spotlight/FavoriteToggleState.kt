package app.spotlight

/**
 * Answer to a request to add or remove a favorite: Allowed, or Denied when the limit of the
 * reader's favorites is reached.
 */
interface FavoriteToggleState
