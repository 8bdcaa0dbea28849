package app.display

import androidx.collection.ArrayMap
import app.tracking.BlockConditionManager
import app.util2.AppHelpers
import com.quarilor.android.data.entities.models.LayoutServer

class LayoutConditionLoader(
    private val blockConditionManager: BlockConditionManager,
) : AppHelpers() {

    override fun getBlockFilter(): BlockConditionManager = blockConditionManager

    suspend fun loadConditions(layoutServer: LayoutServer): ArrayMap<Conditions, Boolean> {
        val conditionMap = ArrayMap<Conditions, Boolean>()
        // processArticle fills conditionMap through the collector; that same map is returned,
        // empty if nothing was collected.
        processArticle(layoutServer, null, null, ArgsMapCollector(conditionMap, null))
        return conditionMap
    }
}
