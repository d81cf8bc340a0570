/*
 * Single shared CustomerException instance whose message reports an invalid card id number.
 */
package co.selrania.base.data.models.customer

object InvalidCardIdNumberException : CustomerException("Invalid Card Id Number")
