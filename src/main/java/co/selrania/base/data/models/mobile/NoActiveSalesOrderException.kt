/*
 * Singleton SalesOrderException with a fixed message, so every throw shares one instance.
 */
package co.selrania.base.data.models.mobile

object NoActiveSalesOrderException : SalesOrderException("No active or abandoned Sales Order is found")
