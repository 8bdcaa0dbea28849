package app.display

import androidx.collection.ArrayMap
import app.tracking.BlockConditionManager
import app.util2.AppHelpers
import com.quarilor.android.data.entities.models.LayoutServer

class LayoutConditionLoader(
    private val blockConditionManager: BlockConditionManager,
) : AppHelpers() {

    override val blockFilter: BlockConditionManager get() = blockConditionManager

    suspend fun loadConditions(layoutServer: LayoutServer): ArrayMap<String?, String?> {
        val conditionMap = ArrayMap<String?, String?>()
        // processArticle fills conditionMap through the collector; that same map is returned,
        // empty if nothing was collected. The collector never suspends, so it needs no
        // continuation of its own.
        processArticle(layoutServer, null, null) { key, args, block, zone, zoneRank, isFeatured ->
            ArgsMapCollector(conditionMap, null).invoke(key, args, block, zone, zoneRank, isFeatured, null)
        }
        return conditionMap
    }
}
