/*
 * Defines a single shared exception, with a fixed message, for rejecting Legacy target users.
 */
package co.selrania.base.data.repositories

object LegacyNotSupportedException : RuntimeException("Target user is Legacy, which is no longer supported")
