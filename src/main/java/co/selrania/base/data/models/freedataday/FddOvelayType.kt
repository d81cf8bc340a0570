/*
 * Defines three overlay modes: none, a countdown, or a live overlay.
 */
package co.selrania.base.data.models.freedataday

enum class FddOvelayType {
    None,
    Countdown,
    LiveOverlay
}
