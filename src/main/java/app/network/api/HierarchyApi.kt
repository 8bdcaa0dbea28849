package app.network.api

import com.quarilor.android.data.entities.models.HierarchyServer
import com.quarilor.android.data.entities.models.SearchHierarchyServer

import retrofit2.http.GET as f_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2

/**
 * API Client Interface for Hierarchies -> [HierarchyServer]
 */
interface HierarchyApi {

    /**
     * This request is used to get a hierarchy.
     * @param hierarchyPath path of hierarchy
     * @return hierarchy of content
     */
    @f_2("editorial/{site}/hierarchies/{hierarchyPath}?mode=full")
    suspend fun getHierarchy(@s_2("site") site: String, @s_2("hierarchyPath") hierarchyPath: String): HierarchyServer

    /**
     * This request is used to search hierarchies.
     *
     * @param title        title of hierarchy
     * @param path         path of hierarchy
     * @param excludedPath excluded path
     * @param page         page
     * @return SearchHierarchyServer
     */
    @f_2("editorial/{site}/hierarchies?mode=full")
    suspend fun searchHierarchies(
        @s_2("site") site: String,
        @t_2("title") title: String,
        @t_2("path") path: String,
        @t_2("excludedPath") excludedPath: String,
        @t_2("page") page: Int
    ): SearchHierarchyServer
}
