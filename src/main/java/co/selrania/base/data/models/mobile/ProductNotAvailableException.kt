/*
 * Shared SimException singleton reporting that a product is unavailable at the selected address.
 */
package co.selrania.base.data.models.mobile

object ProductNotAvailableException : SimException("Selected product is not available on selected address")
