/*
 * Single shared CustomerException instance reporting a customer category other than Residential or
 * Business.
 */
package co.selrania.base.data.models.customer

object InvalidCustomerCategoryException : CustomerException(
    "Customer Category should be either Residential or Business"
)
