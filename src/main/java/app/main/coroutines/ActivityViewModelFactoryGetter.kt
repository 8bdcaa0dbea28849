/*
 * Exposes the activity's default view-model factory to code in this package.
 */
package app.main.coroutines

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal fun ComponentActivity.activityViewModelFactoryGetter(): ViewModelProvider.Factory =
    this.defaultViewModelProviderFactory
