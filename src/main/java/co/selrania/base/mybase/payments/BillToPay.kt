/*
 * Wraps an optional bill, used while picking the invoice to pay.
 */
package co.selrania.base.mybase.payments

import co.selrania.base.ocapi.billing.model.BillVo

data class BillToPay(
    val bill: BillVo? = null
)
