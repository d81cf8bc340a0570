/*
 * Single shared CustomerException instance whose message reports an invalid customer number.
 */
package co.selrania.base.data.models.customer

object InvalidCustomerNumberException : CustomerException("Invalid Customer Number")
