package co.selrania.base.mybase.migrations

/**
 * Raised when NRN is not correct.
 */
object IncorrectNrnException : Exception("NRN is incorrect")
