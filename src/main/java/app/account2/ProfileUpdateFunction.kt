package app.account2

import app.model.FavoriteSourceType
import app.network.api.HierarchyApi

/**
 * Every invoke repeats the same search with the same id, name and page.
 */
class ProfileUpdateFunction(private val service : HierarchyApi, private val query:String, private val type:FavoriteSourceType, private val page:Int): suspend () ->Any{
    override suspend fun invoke(): Any  {
       return service.searchHierarchies("www0f", query, type.id,type.name,page)
    }
}
