/*
 * Decides from remote config whether an outage should be reported. The enabled flag is checked
 * first, then the status text is matched to Outage.Status. Only Upcoming or Ongoing yields an
 * Outage with the configured title and message.
 */
package co.selrania.base.repositories.outages

import co.selrania.base.MyBaseApp
import co.selrania.base.logger.MyBaseLogger
import co.selrania.base.remoteconfig.RemoteConfigDataSource
import co.selrania.base.remoteconfig.RemoteConfigKeys
import co.selrania.base.repositories.IRepository
import co.selrania.base.repositories.outages.model.Outage

class OutageRepository(
    private val app: MyBaseApp,
    private val remoteConfig: RemoteConfigDataSource = app.remoteConfigDataSource,
    private val logger: MyBaseLogger = app.logger,
) : IRepository {

    fun getOutage(): Outage? {
        val isOutageEnabled = remoteConfig.getBoolean(RemoteConfigKeys.Outage.Enabled)
        // When the flag is false, no other outage key is read.
        if (!isOutageEnabled) return null

        val statusStr = remoteConfig.getString(RemoteConfigKeys.Outage.Status)
        val status = Outage.Status.from(statusStr)

        // Inactive returns null without logging, while unrecognised text such as "down" is logged
        // as an error.
        if (status == Outage.Status.Inactive) return null
        if (status == null) {
            logger.e("OutageRepository - outage status $statusStr not recognised.")
            return null
        }

        // Title and message are read only once the status is valid, and are passed on unchecked.
        val title = remoteConfig.getString(RemoteConfigKeys.Outage.Title)
        val message = remoteConfig.getString(RemoteConfigKeys.Outage.Message)

        return Outage(status, title, message)
    }
}
