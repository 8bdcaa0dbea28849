package app.tracking

import com.quarilor.android.data.entities.database.FavoriteEntity
import com.quarilor.android.domain.models.PushOptIn
import app.dispatch2.SwitchedFunction
import utils.PermissionUtils

class LoadPushOptinsLambda(
    private val repository: PushOptInManager,
    private val requestedCodes: List<FavoriteEntity>?,
) {
    suspend operator fun invoke() {
        val storedOptins = repository.pushOptInDao.selectAllPushOptins()
        val remoteOptins = repository.apiRepository.getConfiguration()?.availablePushOptins ?: emptyList()
        // A null requestedCodes falls back to the stored favorites.
        val requestCodes = requestedCodes ?: repository.favoritesDao.getFavoritesByLabel()
        // Entries for which the conversion yields null are dropped.
        val favoritePushOptins = requestCodes
            .mapNotNull { favoriteLabel ->
                PermissionUtils.tryOrNull(SwitchedFunction(favoriteLabel, 1)) as PushOptIn?
            }
        // Favorite opt-ins the configuration does not already offer
        val missingFavoritePushOptins = favoritePushOptins.filter { functionServer ->
            remoteOptins.none { it.pushCode == functionServer.pushCode } && !functionServer.pushCode.isBlank()
        }
        // Configuration opt-ins come first, then favorite-only ones, and that order is kept in
        // optIns.
        val mergedOptation = ArrayList<PushOptIn>()
        mergedOptation.addAll(remoteOptins)
        mergedOptation.addAll(missingFavoritePushOptins)
        repository.optIns = mergedOptation
        for (pushOptIn in repository.optIns) {
            val isInAvailable = remoteOptins.contains(pushOptIn)
            val isInRequestCodes = requestCodes.any { favoriteLabelOrig ->
                favoriteLabelOrig.hierarchy?.meta?.pushCode == pushOptIn.pushCode
            }
            // Offered by the configuration and favorited means forced on. Otherwise the stored
            // value applies, then isFavoritePushOptin.
            if (isInAvailable && isInRequestCodes) {
                pushOptIn.isOn = true
            } else {
                val isOn = storedOptins.firstOrNull { it.pushCode == pushOptIn.pushCode }?.enabled
                pushOptIn.isOn = isOn ?: pushOptIn.isFavoritePushOptin
            }
        }
        // With nothing stored, DEFAULT_TOPICS overrides the flags set above. Saving them makes
        // later loads use stored values.
        if (storedOptins.isEmpty()) {
            for (pushOptIn in repository.optIns) {
                val pushCode = pushOptIn.pushCode
                pushOptIn.isOn = PushOptInManager.DEFAULT_TOPICS.contains(pushCode)
            }
            repository.savePushOptIns()
        }
    }
}
