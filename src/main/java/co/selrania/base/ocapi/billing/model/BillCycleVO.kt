package co.selrania.base.ocapi.billing.model

import kotlinx.serialization.Serializable

/** A bill cycle. */
@Serializable
public data class BillCycleVO(
    /** The end date. */
    val endDate: String? = null,
    /** The start date. */
    val startDate: String? = null,
)
