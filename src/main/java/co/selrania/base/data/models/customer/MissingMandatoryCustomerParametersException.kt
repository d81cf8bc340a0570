/*
 * Single shared CustomerException whose message reports missing mandatory customer parameters.
 */
package co.selrania.base.data.models.customer

object MissingMandatoryCustomerParametersException : CustomerException(
    "Mandatory parameters not present"
)
