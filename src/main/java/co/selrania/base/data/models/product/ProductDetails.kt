package co.selrania.base.data.models.product

/**
 *  @param brand The brand the product represents
 *  @param category The category the product lies in
 *  @param status The status of the product
 */
data class ProductDetails(
    val brand: ProductBrand,
    val category: ProductCategory,
    val status: ProductStatus
) {

    companion object {
        /**
         * Each field is parsed independently; brand and category fall back to UNKNOWN when the
         * source string is null or unrecognised.
         */
        fun from(details: ProductDetailsVo): ProductDetails {
            return ProductDetails(
                brand = ProductBrand.parse(details.brand),
                category = ProductCategory.parse(details.category),
                status = ProductStatus.parse(details.status)
            )
        }
    }
}
