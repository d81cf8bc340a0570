package co.selrania.base.mybase.mobileonboarding.exceptions

/**
 * Mandatory parameters not present
 */
object MissingMandatoryCustomerParametersException : CustomerException("Mandatory parameters not present")
