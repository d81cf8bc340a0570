/*
 * Immutable values the live view model builds on success: name, background URL and consent flag.
 */
package co.selrania.base.freedataday.live

data class FddLiveState(
    val firstName: String?,
    val remoteBackgroundUrl: String?,
    val askConsentForNotification: Boolean
)
