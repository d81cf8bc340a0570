/*
 * Bundles a customer's contact, address, billing and identity-document details, plus a check ID,
 * into one immutable value that kotlinx.serialization can encode and decode.
 */
package co.selrania.base.data.models.onfido

import co.selrania.base.data.models.customer.BillingAccountVo
import co.selrania.base.data.models.customer.ContactDetailsVo
import co.selrania.base.data.models.customer.CustomerAddressVo
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding expects every key; the four nullable document fields
 * accept null but still need to be present unless the Json configuration allows missing nulls.
 */
@Serializable
data class OnfidoUser (
    val contactsDetails: ContactDetailsVo,
    val identificationType: String,
    val lastName: String,
    val firstName: String,
    val billingAccount: BillingAccountVo,
    val customerCategory: String,
    val documentType: String,
    val brand: String,
    val customerAddress: CustomerAddressVo,
    val birthday: String,
    val planType: String,
    val countryOfIssuingDocument: String?,
    val cardIdNumber: String?,
    val rrn: String?,
    val documentNumber: String?,
    val checkId: String,
)
