package favorites

/**
 * Receives clicks from the favorites list rows; FavoriteViewModel implements it.
 */
interface ItemClickListener {
    /**
     * The follow button of a favorite row was clicked; holder is the row, so its state can be
     * updated once the change is made.
     */
    fun onFollowClick(viewItem: FavoriteItem, holder: FavoriteViewHolder)
}
