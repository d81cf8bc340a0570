/*
 * Keeps the repository's current outage in a state flow and splits it by status, so observers see
 * an upcoming or ongoing outage, or null.
 */
package co.selrania.base.maintenance

import co.selrania.base.data.models.remoteconfig.Outage
import co.selrania.base.data.repositories.OutageRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class MaintenanceManager(
    private val repo: OutageRepository
) {

    private val outage = MutableStateFlow(repo.getOutage())

    val upcomingOutage: Flow<Outage?> = outage.map {
        if (it?.status == Outage.Status.Upcoming) it else null
    }

    val ongoingOutage: Flow<Outage?> = outage.map {
        if (it?.status == Outage.Status.Ongoing) it else null
    }

    /**
     * Re-reads the repository; the state flow skips values equal to the current one, so an
     * unchanged outage emits nothing.
     */
    fun refresh() {
        outage.value = repo.getOutage()
    }
}
