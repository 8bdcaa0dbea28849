/*
 * Emits the view model's current slots to screenState, wrapped in Resource.Success.
 */
package app.spotlight

import com.quarilor.android.domain.utils.Resource
import com.quarilor.android.presentation.ui.spotlight.SpotlightViewModel

class SpotlightStateEmitter2(private val v: SpotlightViewModel) {
    suspend fun emit() {
        v.screenState.emit(Resource.Success(v.slots, null))
    }
}
