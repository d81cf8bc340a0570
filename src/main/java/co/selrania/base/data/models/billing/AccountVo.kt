/*
 * Holds one billing account's data as a kotlinx.serialization model, nesting address, contact,
 * payment and collection value objects; every property is nullable and defaults to null, so input
 * lacking a field still decodes.
 */
package co.selrania.base.data.models.billing

import kotlinx.serialization.Serializable

/**
 * The plugin-generated serializer maps properties by name, so renaming one changes its expected
 * key.
 */
@Serializable
data class AccountVo(
    val accountNumber: String? = null,
    val billingAddress: AddressVo? = null,
    val collectionsInfo: CollectionsInfoVo? = null,
    val contactInfo: ContactInfoVo? = null,
    val customerCategoryType: String? = null,
    val defaultAccount: Boolean? = null,
    val dispatchMethod: DispatchMethodVo? = null,
    val doccleCode: String? = null,
    val email: SettingVo? = null,
    val id: String? = null,
    val mobile: SettingVo? = null,
    val overConsumptionThreshold: OverConsumptionThresholdVo? = null,
    val paymentInfo: PaymentInfoVo? = null,
    val status: String? = null,
    val treatments: List<TreatmentVo>? = null,
)
