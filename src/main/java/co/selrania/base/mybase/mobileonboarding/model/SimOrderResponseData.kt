/*
 * orderItemId is internal, so code outside this module cannot read it.
 */
package co.selrania.base.mybase.mobileonboarding.model

data class SimOrderResponseData(
    val orderId: String,
    internal val orderItemId: String,
    val hasContractSummary: Boolean
)
