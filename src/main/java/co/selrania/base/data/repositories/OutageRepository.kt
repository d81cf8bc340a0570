/*
 * Reads outage settings from remote config and returns an Outage to show, or null when none
 * applies. The enabled flag is read first, and the status is only read when it is true. A null
 * result comes from a disabled flag, an Inactive status or an unrecognised status, which is also
 * logged. Otherwise the title and message are read and an optional call-to-action is added.
 */
package co.selrania.base.data.repositories

import co.selrania.base.repositories.IRepository
import co.selrania.base.MyBaseApp
import co.selrania.base.data.datasources.RemoteConfigDataSource
import co.selrania.base.data.models.remoteconfig.Outage
import co.selrania.base.data.models.remoteconfig.RemoteConfigKeys
import co.selrania.base.util.MyBaseLogger

/**
 * The data source and logger default to the app's own instances and can be swapped out by passing
 * other ones.
 */
class OutageRepository(
    private val app: MyBaseApp,
    private val remoteConfig: RemoteConfigDataSource = app.remoteConfigDataSource,
    private val logger: MyBaseLogger = app.logger,
) : IRepository {
    fun getOutage(): Outage? {
        val enabled = remoteConfig.getBoolean(RemoteConfigKeys.Outage.Enabled)
        if (!enabled) return null
        
        val rawStatus = remoteConfig.getString(RemoteConfigKeys.Outage.Status)
        val status = Outage.Status.from(rawStatus)
        // Inactive is checked before null, so only a status that from cannot match reaches the
        // error log.
        if (status == Outage.Status.Inactive) return null
        if (status == null) {
            logger.e("OutageRepository - outage status $rawStatus not recognised.")
            return null
        }
        
        // Title and message are passed on as read, with no check for empty values.
        val title = remoteConfig.getString(RemoteConfigKeys.Outage.Title)
        val message = remoteConfig.getString(RemoteConfigKeys.Outage.Message)
        
        val ctaLabel = remoteConfig.getString(RemoteConfigKeys.Outage.CtaLabel)
        val ctaUrl = remoteConfig.getString(RemoteConfigKeys.Outage.CtaUrl)
        // Both values must be non-empty: a label of "Retry" with an empty URL gives a null cta.
        val cta = if (!ctaUrl.isNullOrEmpty() && !ctaLabel.isNullOrEmpty()) {
            Outage.Cta(ctaLabel, ctaUrl)
        } else null
        
        return Outage(
            status = status,
            title = title,
            message = message,
            cta = cta,
        )
    }
}
