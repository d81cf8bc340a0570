package co.selrania.base.mybase.mobileonboarding.exceptions

/**
 * Invalid Card Id Number
 */
object InvalidCardIdNumberException : CustomerException("Invalid Card Id Number")
