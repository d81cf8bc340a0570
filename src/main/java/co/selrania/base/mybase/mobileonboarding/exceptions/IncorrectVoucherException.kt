package co.selrania.base.mybase.mobileonboarding.exceptions

/**
 * Wrong voucher code
 */
object IncorrectVoucherException : SimException("Wrong voucher code")
