/*
 * Builds a ProductDetails from a ProductDetailsVo by passing its brand, category and status
 * strings through each enum's parse.
 */
package co.selrania.base.mybase.userdata

import co.selrania.base.ocapi.product.model.ProductDetailsVo

data class ProductDetails(val brand: ProductBrand, val category: ProductCategory, val status: ProductStatus) {
    companion object {
        /**
         * Each field falls back to UNKNOWN on its own, so one unrecognised value does not stop the
         * others from parsing.
         */
        fun from(details: ProductDetailsVo) = ProductDetails(ProductBrand.parse(details.brand), ProductCategory.parse(details.category), ProductStatus.parse(details.status))
    }
}
