/*
 * Serializable bill record holding its amount, number, due and statement dates, inserts, ogmCode
 * and paid flag.
 */
package co.selrania.base.ocapi.billing.model


import co.selrania.base.data.models.billing.InsertVo
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding succeeds when keys are missing, and dates stay
 * unparsed strings.
 */
@Serializable
data class BillVo(
    val billAmount: BalanceVo? = null,
    val billNumber: String? = null,
    val dueDate: String? = null,
    val inserts: List<InsertVo>? = null,
    val ogmCode: String? = null,
    val paid: Boolean? = null,
    val statementDate: String? = null,
)
