package co.selrania.base.data.repositories

import co.selrania.base.data.models.product.omapi.Product

internal class ProductSpecLoader(
    private val specsMap: MutableMap<String, Product?>,
    private val repository: MigrationsRepository
) : suspend (String) -> Product? {
    // Returns the cached product, or fetches it and stores it in the cache
    override suspend fun invoke(productId: String): Product? {
        // A cached null counts as a miss, so a product the source returns null for is fetched
        // again on every call.
        return specsMap[productId]
            ?: repository.productConfigApiDataSource.suspendGetProduct(productId).also { specsMap[productId] = it }
    }

}
