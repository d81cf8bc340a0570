/*
 * Sealed base for order creation outcomes, so a when over its subclasses can be checked as
 * exhaustive.
 */
package co.selrania.base.data.models.migration

sealed class CreateOrderResult
