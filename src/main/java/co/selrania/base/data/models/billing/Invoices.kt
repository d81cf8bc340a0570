/*
 * Serializable pairing of one account with its bill list.
 */
package co.selrania.base.data.models.billing

import kotlinx.serialization.Serializable

@Serializable
data class Invoices(
    val account: AccountVo,
    val bills: List<BillVo>
) {
    companion object {
        /**
         * Takes the account from the pair's first element and the bills from its second.
         */
        fun from(pair: Pair<AccountVo, List<BillVo>>): Invoices {
            return Invoices(pair.first, pair.second)
        }
    }
}
