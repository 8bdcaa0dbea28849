package app.network.api

import com.quarilor.android.data.entities.models.LayoutServer

import retrofit2.http.GET as f_2
import retrofit2.http.Path as s_2

/**
 * API Client Interface for Layout -> [LayoutServer]
 */
interface LayoutApi {

    /**
     * This request is used to get a layout.
     * @param layoutType type of layout
     * @param layoutPath path of layout
     * @return layout
     */
    @f_2("layout/{site}/layouts/{layoutType}/{layoutPath}?mode=full")
    suspend fun getLayout(
        @s_2("site") site: String,
        @s_2("layoutType") layoutType: String,
        @s_2("layoutPath") layoutPath: String
    ): LayoutServer
}
