/*
 * Plain runtime error for customers whose system is not DARWIN.
 */
package co.selrania.base.mybase.payments

object LegacyNotSupportedException : RuntimeException("Target user is Legacy, which is no longer supported")
