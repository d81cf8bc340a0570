/*
 * Top-up error raised when the product's brand is not BASE.
 */
package co.selrania.base.mybase.payments

object NonBASETopUpException : TopUpException("Can't top up a non-BASE customer")
