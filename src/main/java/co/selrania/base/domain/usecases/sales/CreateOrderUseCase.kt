/*
 * Declares how sales orders are created and submitted: options and migration orders are built from
 * a product identifier and options to enable or disable, and submitOrder turns an order id into a
 * SalesOrderVo flow.
 */
package co.selrania.base.domain.usecases.sales

import co.selrania.base.data.models.migration.CreateOrderResult
import co.selrania.base.data.models.migration.OrderOverview
import co.selrania.base.data.models.sales.SalesOrderVo
import kotlinx.coroutines.flow.Flow

interface CreateOrderUseCase {

    fun createOptionsOrder(productIdentifier: String,
                           optionsToEnable: List<String>,
                           optionsToDisable: List<String>): Flow<OrderOverview>

    /**
     * Also takes an offer id, and its flow may emit null.
     */
    fun createMigrationOrder(
        productIdentifier: String,
        offerId: String,
        optionsToEnable: List<String>,
        optionsToDisable: List<String>
    ): Flow<CreateOrderResult?>

    fun submitOrder(id: String): Flow<SalesOrderVo>
}
