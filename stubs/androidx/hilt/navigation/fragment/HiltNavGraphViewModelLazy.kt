// Stand-in for androidx.hilt:hilt-navigation-fragment's hiltNavGraphViewModels (not served):
// a view model scoped to a navigation graph's back stack entry, created through Hilt's view model factory.
package androidx.hilt.navigation.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/**
 * The view model lives in the store of the graph's back stack entry. Its factory is Hilt's, taken
 * from the fragment's component (the path every Hilt fragment of the app uses), around the
 * entry's default factory; the entry's creation extras give it its SavedStateHandle.
 */
inline fun <reified VM : ViewModel> Fragment.hiltNavGraphViewModels(@IdRes navGraphId: Int): Lazy<VM> =
    navGraphViewModels(navGraphId) {
        val entry = findNavController().getBackStackEntry(navGraphId)
        DefaultViewModelFactories.getFragmentFactory(this, entry.defaultViewModelProviderFactory)
    }
