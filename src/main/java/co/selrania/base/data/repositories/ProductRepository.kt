/*
 * Loads the subscription products of one type as a Flow by wrapping a network request in the
 * shared cache-policy helper.
 */
package co.selrania.base.data.repositories

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.datasources.ProductApiDataSource
import co.selrania.base.data.models.product.ProductSubscriptionVo
import co.selrania.base.data.models.product.ProductType
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.storage.StorageKey
import co.selrania.base.storage.applyCachePolicy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.builtins.ListSerializer

class ProductRepository(private val productApiDataSource: ProductApiDataSource, private val storage: IKeyValueStorage) {
    suspend fun getProductSubscriptions(productType: ProductType, policy: FetchPolicy = FetchPolicy.normal): Flow<List<ProductSubscriptionVo>> {
        // The flow builder is cold, so nothing is fetched here; the request runs only when the
        // flow is collected.
        val networkFetch = flow {
            // getOrThrow turns a failed result into an exception inside the flow.
            val products = productApiDataSource.suspendGetProductSubscriptions(productType = productType).getOrThrow().toList()
            emit(products)
        }

        // The key embeds the product type's string form, so each type caches its own list.
        return networkFetch.applyCachePolicy(
            policy,
            storage,
            StorageKey("StorageKey.ProductsSubscriptions.$productType"),
            ListSerializer(ProductSubscriptionVo.serializer())
        )
    }
}
