/*
 * One shared IllegalArgumentException instance reporting mobile usage that lacks a next billing
 * date.
 */
package co.selrania.base.data.models.usage

object DataJumpMissingNextBillingException : IllegalArgumentException(
    "Next billing date is missing from mobile usage"
)
