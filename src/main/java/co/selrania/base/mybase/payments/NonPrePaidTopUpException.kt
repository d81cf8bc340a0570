/*
 * Top-up error raised when the product's category is not prepaid.
 */
package co.selrania.base.mybase.payments

object NonPrePaidTopUpException : TopUpException("Can't top up a non-prepaid product")
