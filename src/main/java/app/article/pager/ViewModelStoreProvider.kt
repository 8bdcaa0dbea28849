/*
 * Returns the activity's view model store on each call, for use where a store provider is
 * expected.
 */
package app.article.pager

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity,
    private val kind: Int,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}
