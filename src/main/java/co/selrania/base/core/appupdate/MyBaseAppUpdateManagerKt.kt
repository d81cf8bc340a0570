/*
 * Lets version strings be parsed without throwing, logging the failure and returning null instead.
 */
package co.selrania.base.core.appupdate

import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.base.data.models.remoteconfig.SemVer

internal fun SemVer.Companion.parseOrNull(version: String): SemVer? = try {
    SemVer.parse(version)
} catch (e: IllegalArgumentException) {
    ServiceProvider.get(LoggingService::class.java).log("SemVer", "Couldn't parse SemVer $version - $e")
    null
}
