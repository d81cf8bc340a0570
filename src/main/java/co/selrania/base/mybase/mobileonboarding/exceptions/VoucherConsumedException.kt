package co.selrania.base.mybase.mobileonboarding.exceptions

/**
 * Error while consuming voucher
 */
object VoucherConsumedException : SimException("Error while consuming voucher")
