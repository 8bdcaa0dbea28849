package app.network.api

import com.quarilor.android.data.entities.models.ElementServer

import retrofit2.http.GET as f_2
import retrofit2.http.Path as s_2

/**
 * API Client Interface for Element -> [ElementServer]
 */
interface ElementApi {

    /**
     * This request results in an element.
     * @param elementId id of element
     * @return element
     */
    @f_2("editorial/{site}/elements/{elementId}?mode=full")
    suspend fun getElement(@s_2("site") site: String, @s_2("elementId") elementId: Int): ElementServer
}
