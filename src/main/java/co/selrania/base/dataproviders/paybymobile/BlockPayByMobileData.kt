/*
 * Pairs a blocked flag with whether pay by mobile transactions exist.
 */
package co.selrania.base.dataproviders.paybymobile

data class BlockPayByMobileData(
    val isBlocked: Boolean,
    val hasPayByMobileTransactions: Boolean
)
