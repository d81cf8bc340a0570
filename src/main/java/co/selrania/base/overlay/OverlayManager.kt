/*
 * Suspending check of whether a given overlay type should be shown now.
 */
package co.selrania.base.overlay

interface OverlayManager<T : OverlayType> {
    suspend fun shouldShowOverlay(type: T): Boolean
}
