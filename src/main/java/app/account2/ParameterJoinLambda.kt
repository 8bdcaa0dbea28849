package app.account2

import androidx.collection.ArrayMap

internal class ParameterJoinLambda(
    private val owner: LayoutRepositoryImpl,
    private val paramValues: ArrayMap<*, *>,
    private val keyName: String,
    private val keyValue: String,
    private val count: Int,
) {
    suspend fun invoke(): Any {
        val list = owner.layoutApi
        val map = paramValues.entries.associate { it.key.toString() to it.value.toString() }
        val covertParameter = owner.queryDao.getFavoritesByLabel()
        // Favorite paths are joined with commas, so two favorites give "a,b". An empty favorites
        // list gives an empty string.
        val selectedTargets = covertParameter.joinToString(separator = ",", transform = { it.path })
        return list.requestQueries(keyName, keyValue, count, selectedTargets, map)
    }
}
