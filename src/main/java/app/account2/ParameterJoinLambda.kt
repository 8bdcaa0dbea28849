package app.account2

import androidx.collection.ArrayMap
import app.util.ItemMapper
import data.database.FavoriteDaoImpl

class ParameterJoinLambda(
    private val owner: LayoutRepositoryImpl,
    private val paramValues: ArrayMap<String, String>,
    private val keyName: String,
    private val keyValue: String,
    private val count: Int,
) {
    suspend fun invoke(): Any {
        val list = owner.getLayoutApi()
        val map = paramValues.toMap()
        val covertParameter = (owner.getQueryDao() as FavoriteDaoImpl).getFavoritesByLabel()
        // Favorite targets are joined with commas, so two favorites give "a,b". An empty favorites
        // list gives an empty string.
        val selectedTargets = covertParameter.joinToString(separator = ",", transform = ItemMapper::getTargetOrEmpty)
        return list.requestQueries(keyName, keyValue, count, selectedTargets, map)
    }
}
