package app.network.api

import com.quarilor.android.data.entities.models.QueryServer
import com.quarilor.android.data.entities.models.SearchQueryServer

import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2

/**
 * Every call asks for full mode. Search results are ordered by date. For requests, page and
 * favorite paths go in the query string under context keys, the map is the body,
 * and the reply is a map of results.
 */
interface QueryApi {

    /**
     * This request is used to search elements.
     * @param query search query
     * @param page  page to retrieve
     * @param pageSize  How many elements per page
     * @return `SearchQueryServer`
     */
    @f_2("editorial/{site}/queries/search?orderBy=date&mode=full")
    suspend fun searchQueries(
        @s_2("site") site: String,
        @t_2("query") query: String,
        @t_2("page") page: Int,
        @t_2("pageSize") pageSize: Int
    ): SearchQueryServer

    /**
     * This request is used to get the elements.
     * @param site site
     * @param pathOrIdOrSlug path or id or slug
     * @param page page to retrieve
     * @param favoritePaths paths of the favorites
     * @param requests requests sent as body
     * @return map of `QueryServer`
     */
    @o_2("editorial/{site}/queries/{pathOrIdOrSlug}/requests?mode=full")
    suspend fun requestQueries(
        @s_2("site") site: String,
        @s_2("pathOrIdOrSlug") pathOrIdOrSlug: String,
        @t_2("context[pg]") page: Int,
        @t_2("context[paths]") favoritePaths: String,
        @a_2 requests: Map<String, String>
    ): Map<String, QueryServer>
}
