/*
 * Shared SimException singleton for an ineligible offering; its stack trace comes from first use,
 * not from each throw.
 */
package co.selrania.base.data.models.mobile

object ProductOfferingNotEligibleException : SimException("Product offering is not eligible")
