/*
 * Passes product config lookups by spec URL, query URL or plan id straight to the API data source
 * and returns its result unchanged; every method suspends.
 */
package co.selrania.base.data.repositories

import co.selrania.base.data.datasources.ProductConfigApiDataSource
import co.selrania.base.data.models.product.omapi.Product
import co.selrania.base.data.models.product.query.ProductVo

class ProductConfigRepository(private val apiDataSource: ProductConfigApiDataSource) {
    suspend fun getProductConfig(specUrl: String): Product {
        return apiDataSource.suspendGetProduct(specUrl)
    }

    /**
     * Unlike its siblings, this returns the query model ProductVo rather than Product.
     */
    suspend fun getQueryProductConfig(queryUrl: String): ProductVo {
        return apiDataSource.suspendGetQueryProduct(queryUrl)
    }

    suspend fun getProductByPlanId(planId: String): Product {
        return apiDataSource.suspendGetProductByPlanId(planId)
    }
}
