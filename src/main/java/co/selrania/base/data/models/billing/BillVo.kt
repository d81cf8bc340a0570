/*
 * Carries one bill's amount, number, dates, inserts, code and paid flag as a serializable value.
 */
package co.selrania.base.data.models.billing

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input that omits any key still decodes, leaving that field
 * null.
 */
@Serializable
data class BillVo(
    val billAmount: BalanceVo? = null,
    val billNumber: String? = null,
    val dueDate: String? = null,
    val inserts: List<InsertVo>? = null,
    val ogmCode: String? = null,
    val paid: Boolean? = null,
    val statementDate: String? = null
)
