/*
 * Loads a spotlight section, except that one fixed section index shows the favorites error state
 * instead when the user has no favorites.
 */
package app.spotlight

import android.content.Context
import com.quarilor.android.presentation.ui.spotlight.SpotlightViewModel
import data.parcel.LoadOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadSpotlightSection(
    view: SpotlightViewModel,
    index: String,
    form: LoadOptions,
    engine: Boolean,
    response: Int,
    token: Context
) {
    // Favorites are fetched once and cached on the view model for later calls.
    if (view.favorites == null) {
        view.favorites = view.favoriteDao.getFavoritesByLabel()
    }

    // A null favorites list does not match, so loading goes ahead.
    if (index == "tb:www0f:pandore:app:edt-tfr:chez-vous" && view.favorites?.isEmpty() == true) {
        withContext(Dispatchers.Main) {
            initializeSpotlight(view)
        }

        return
    }

    view.loadSpotlight(
        index,
        form,
        engine,
        response,

        token
    )
}
