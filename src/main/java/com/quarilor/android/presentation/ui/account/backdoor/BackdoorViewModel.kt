/*
 * Backdoor screen model holding three DAOs and a config repository. Its attempt counters both
 * start at 3, and clearData empties the DAOs.
 */
package com.quarilor.android.presentation.ui.account.backdoor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.dispatch.ConfigRepository
import data.database.HierarchyDaoProvider
import data.database.LayoutQueryDao
import data.database.QueryDao
import kotlinx.coroutines.launch

class BackdoorViewModel(
    private val hierarchyDao: HierarchyDaoProvider,
    private val layoutDao: LayoutQueryDao,
    private val queryDao: QueryDao,
    private val countHolder: ConfigRepository?
) : ViewModel() {

    var attempts = 3
    var maxAttempts = 3

    init {
        viewModelScope.launch {
        }
    }

    /**
     * Deletes in a fixed order: hierarchy, layout, then queries. If one call throws, the later
     * DAOs are not cleared.
     */
    suspend fun clearData() {
        hierarchyDao.deleteAll()
        layoutDao.deleteAll()
        queryDao.deleteAll()
    }
}
