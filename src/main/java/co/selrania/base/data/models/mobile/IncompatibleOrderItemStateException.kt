/*
 * Singleton SalesOrderException whose fixed message reports an order item in an incompatible
 * state.
 */
package co.selrania.base.data.models.mobile

object IncompatibleOrderItemStateException : SalesOrderException(
    message = "Operation prohibited due to incompatible state of order item.",
)
