/*
 * Holds a flat set of optional string values and two nested address objects, each defaulting to
 * null, as a type that kotlinx.serialization can encode and decode.
 */
package co.selrania.base.data.models.sales

import kotlinx.serialization.Serializable

@Serializable
data class CharecteristicsVo(
    val Billing_Account_Address: String? = null,
    val Customer_Location_Address: String? = null,
    val Delivery_Address: String? = null,
    val Installation_Location_Address: String? = null,
    val activationDate: String? = null,
    val address: DeliveryAddressVo? = null,
    val companyName: String? = null,
    val contactFirstName: String? = null,
    val contactLastName: String? = null,
    val eShop_URL_for_PEGA: String? = null,
    val email: String? = null,
    val endDate: String? = null,
    val locationId: String? = null,
    val manualAddress: AddressVo? = null,
    val phoneNumber: String? = null,
    val portInNumber: String? = null,
    val publicate: String? = null,
    val referenceInformation: String? = null,
    val simCardNumber: String? = null,
    val thirdPartyAccountNumber: String? = null,
    val thirdPartyAccountType: String? = null,
    val thirdPartyIccId: String? = null,
    val voucherCode: String? = null,
)
