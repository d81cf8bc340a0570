/*
 * Closed set of overlay kinds a manager can be asked about; free data day splits into ongoing and
 * countdown states.
 */
package co.selrania.base.overlay

import co.selrania.base.domain.dataproviders.NotificationCategory

sealed class OverlayType {

    object EmailCollection : OverlayType()

    data class NotificationConsent(val category: NotificationCategory) : OverlayType()

    sealed class FreeDataDay : OverlayType() {
        object Ongoing : FreeDataDay()
        object Countdown : FreeDataDay()
    }

    object DataJump : OverlayType()
}
