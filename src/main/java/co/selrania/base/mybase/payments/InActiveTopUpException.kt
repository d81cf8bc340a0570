/*
 * Top-up error raised when the product's status is not active.
 */
package co.selrania.base.mybase.payments

object InActiveTopUpException : TopUpException("Can't top up an inactive product")
