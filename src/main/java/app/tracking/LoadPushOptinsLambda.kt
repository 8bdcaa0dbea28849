/*
 * Builds the push opt-in list held by the manager and sets each entry's on state. It merges the
 * configuration's available opt-ins with pushable favorites whose code the configuration lacks. It
 * then turns on configuration entries that a requested favorite points to, and takes the rest from
 * the stored opt-ins by push code. On a first run with nothing stored, it resets everything to the
 * default topics and saves.
 */
package app.tracking

import com.quarilor.android.data.entities.database.FavoriteEntity
import com.quarilor.android.domain.models.PushOptIn

class LoadPushOptinsLambda(
    private val repository: PushOptInManager,
    private val requestedCodes: List<FavoriteEntity>?,
) {
    suspend operator fun invoke() {
        val storedOptins = repository.userRepository.selectAllPushOptins()
        val remoteOptins = repository.dataSource.getConfiguration()?.availablePushOptins ?: emptyList()
        // A null list falls back to the favorites in preferences; an empty list is used as given.
        val requestCodes = requestedCodes ?: repository.preferencesRepository.getFavoritesByLabel()
        val favoritePushOptins = requestCodes
            .mapNotNull { favoriteLabel ->
                runCatching { favoritePushOptIn(favoriteLabel) }.getOrNull()
            }
        // Favorite opt-ins the configuration does not already offer
        val missingFavoritePushOptins = favoritePushOptins.filter { functionServer ->
            remoteOptins.none { it.pushCode == functionServer.pushCode } && !functionServer.pushCode.isBlank()
        }
        // Configuration entries come first and are the same objects as in remoteOptins, so the
        // isOn values set below land on them.
        val mergedOptation = ArrayList<PushOptIn>()
        mergedOptation.addAll(remoteOptins)
        mergedOptation.addAll(missingFavoritePushOptins)
        repository.optIns = mergedOptation
        for (pushOptIn in repository.optIns) {
            val isInAvailable = remoteOptins.contains(pushOptIn)
            val isInRequestCodes = requestCodes.any { favoriteLabelOrig ->
                favoriteLabelOrig.originalHierarchy?.meta?.pushCode == pushOptIn.pushCode
            }
            if (isInAvailable && isInRequestCodes) {
                pushOptIn.isOn = true
            } else {
                // Otherwise, the stored state with the same push code wins, falling back to the
                // entry's isFavoritePushOptin.
                val isOn = storedOptins.firstOrNull { it.pushCode == pushOptIn.pushCode }?.isOn
                pushOptIn.isOn = isOn ?: pushOptIn.isFavoritePushOptin
            }
        }
        // Overrides every on state computed above; savePushOptIns is called only in this first-run
        // case.
        if (storedOptins.isEmpty()) {
            for (pushOptIn in repository.optIns) {
                val pushCode = pushOptIn.pushCode
                pushOptIn.isOn = PushOptInManager.DEFAULT_TOPICS.contains(pushCode)
            }
            repository.savePushOptIns()
        }
    }

    /**
     * The opt-in of a followed rubric: null unless its label and push code are not blank and
     * its metadata makes it pushable ("1" or "true"). A rubric without a push code throws.
     */
    private fun favoritePushOptIn(entity: FavoriteEntity): PushOptIn? {
        val meta = entity.originalHierarchy?.meta
        val pushCode = checkNotNull(meta?.pushCode)
        val isNeedPush = meta?.pushable == "1" || meta?.pushable == "true"
        return if (entity.label.isNotBlank() && pushCode.isNotBlank() && isNeedPush) PushOptIn(entity.label, pushCode, true, true) else null
    }
}
