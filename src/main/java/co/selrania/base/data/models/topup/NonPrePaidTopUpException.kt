/*
 * Singleton TopUpException carrying a fixed message about a non-prepaid product.
 */
package co.selrania.base.data.models.topup

object NonPrePaidTopUpException : TopUpException("Can't top up a non-prepaid product")
