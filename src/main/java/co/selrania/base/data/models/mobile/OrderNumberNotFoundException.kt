/*
 * A single shared exception instance for a missing order number, with no cause.
 */
package co.selrania.base.data.models.mobile

object OrderNumberNotFoundException : SimException(message = "Order number not found", null)
