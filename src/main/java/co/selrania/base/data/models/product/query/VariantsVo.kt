/*
 * Carries one decoded product-query record as a plain serializable holder of nullable fields:
 * nested value objects for prices, stock, images, content and links, plus strings, counts and one
 * Boolean.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input missing any key still decodes; under the library's
 * default encodeDefaults setting, properties left at null are also omitted when encoding.
 */
@Serializable
data class VariantsVo(
    val bestSellerPositionTelenet: Long? = null,
    val characteristics: List<CharacteristicsVo>? = null,
    val color: ColorVo? = null,
    val contractMonths: ContractMonthsVo? = null,
    val ean: String? = null,
    val enabled: String? = null,
    val extraAtHomeDelivery: Boolean? = null,
    val images: List<FeaturesVo>? = null,
    val internalMemory: String? = null,
    val linkedAccessories: List<LinkedAccessoriesVo>? = null,
    val localizedContent: List<LocalizedContentVo>? = null,
    val manBrand: ManufacturingBrandVo? = null,
    val onlinePositionBase: Long? = null,
    val onlinePositionBaseSoho: Long? = null,
    val onlinePositionTelenet: Long? = null,
    val onlinePositionTelenetFleet: Long? = null,
    val prices: PriceVo? = null,
    val productId: String? = null,
    val shortDescription: ShortDescriptionVo? = null,
    val status: String? = null,
    val stockDetails: StockVo? = null,
    val tag: TagVo? = null,
    val updated: String? = null
)
