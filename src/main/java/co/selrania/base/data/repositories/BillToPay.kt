package co.selrania.base.data.repositories

import co.selrania.base.data.models.billing.BillVo

/**
 * Data class representing a bill to be paid.
 *
 * @property bill The bill details from the billing account.
 */
data class BillToPay(
    val bill: BillVo? = null
)
