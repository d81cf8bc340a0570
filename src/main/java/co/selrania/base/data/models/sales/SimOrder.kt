package co.selrania.base.data.models.sales

/**
 * Flattens order fields for callers; the raw order stays visible only inside this module.
 */
data class SimOrder(
    val orderId: String,
    val isESim: Boolean,
    val newLineOrderItemId: String,
    val newLineMsisdn: String?,
    val hasContractSummary: Boolean,
    val planInfo: MobileOnboardingEligiblePlanInfo?,

    internal val order: SalesOrderVo // Use this only if you really know what you are doing!
)
