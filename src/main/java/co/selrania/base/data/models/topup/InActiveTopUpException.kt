/*
 * Singleton TopUpException carrying a fixed message about an inactive product.
 */
package co.selrania.base.data.models.topup

object InActiveTopUpException : TopUpException("Can't top up an inactive product")
