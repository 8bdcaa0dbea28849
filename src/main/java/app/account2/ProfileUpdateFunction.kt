package app.account2

import app.model.FavoriteSourceType
import app.network.api.HierarchyApi

/**
 * Every invoke repeats the same search with the same id, name and timeout.
 */
class ProfileUpdateFunction(private val service : HierarchyApi, private val token:String, private val tokenRequest:FavoriteSourceType, private val timeout:Int): suspend () ->Any{
    override suspend fun invoke(): Any  {
       return service.searchHierarchies("www0f", token, tokenRequest.id,tokenRequest.name,timeout)
    }
}
