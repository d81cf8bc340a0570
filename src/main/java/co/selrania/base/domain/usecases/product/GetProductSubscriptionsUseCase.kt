/*
 * Hands a product type and fetch policy to the product repository and returns its subscription
 * flow unchanged.
 */
package co.selrania.base.domain.usecases.product

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.models.product.ProductSubscriptionVo
import co.selrania.base.data.models.product.ProductType
import co.selrania.base.data.repositories.ProductRepository
import kotlinx.coroutines.flow.Flow

class GetProductSubscriptionsUseCase(
    private val productRepository: ProductRepository
) {
    /**
     * The flow is returned without being collected, so subscriptions arrive only when the caller
     * collects it.
     */
    suspend fun execute(
        productType: ProductType,
        policy: FetchPolicy = FetchPolicy.normal
    ): Flow<List<ProductSubscriptionVo>> =
        productRepository.getProductSubscriptions(
            productType,
            policy
        )
}
