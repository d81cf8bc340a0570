package co.selrania.base.mybase.mobileonboarding.exceptions

/**
 * Customer number is not valid
 */
object InvalidCustomerNumberException : SimException("Customer number is not valid")
