/*
 * Carries a port-in MSISDN together with a sales order as one result value.
 */
package co.selrania.base.domain.usecases.simOrder

import co.selrania.base.data.models.sales.SalesOrderVo

data class UpdateOrderWithPortInMsisdnResult(
    val msisdn: String,
    val salesOrder: SalesOrderVo,
)
