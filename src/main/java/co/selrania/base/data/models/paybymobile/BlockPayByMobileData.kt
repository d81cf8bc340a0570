/*
 * Pairs a blocked flag with whether any pay-by-mobile transactions exist.
 */
package co.selrania.base.data.models.paybymobile

data class BlockPayByMobileData(
    val isBlocked: Boolean,
    val hasPayByMobileTransactions: Boolean
)
