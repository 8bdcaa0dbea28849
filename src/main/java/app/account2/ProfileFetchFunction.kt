/*
 * Suspend function that runs one hierarchy lookup, using its constructor string as the hierarchy
 * path.
 */
package app.account2

import app.network.api.HierarchyApi

class ProfileFetchFunction(private val service : HierarchyApi,private val tokenString:String): suspend () -> Any {

    override suspend fun invoke(): Any {
        return service.getHierarchy("www0f", hierarchyPath =tokenString)
    }
}
