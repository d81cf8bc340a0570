package co.selrania.base.data.models.mobile

/**
 * Base type for errors related to sales orders.
 */
sealed class SalesOrderException(message: String) : IllegalStateException(message)
