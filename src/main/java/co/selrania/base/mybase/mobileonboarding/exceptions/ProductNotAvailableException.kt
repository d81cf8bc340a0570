package co.selrania.base.mybase.mobileonboarding.exceptions

/**
 * Selected product is not available on selected address
 */
object ProductNotAvailableException : SimException("Selected product is not available on selected address")
