package co.selrania.base.data.models.billing

import kotlinx.serialization.Serializable

/**
 * A payment to start at the payment provider: the fields it is posted with, by their form names.
 */
@Suppress("PropertyName")
@Serializable
data class PaymentTransactionVo(
    val ACCEPTURL: String? = null,
    val ALIAS: String? = null,
    val ALIASOPERATION: String? = null,
    val ALIASUSAGE: String? = null,
    val AMOUNT: Double? = null,
    val BRAND: String? = null,
    val CANCELURL: String? = null,
    val CN: String? = null,
    val CURRENCY: String? = null,
    val DECLINEURL: String? = null,
    val DEVICE: String? = null,
    val EMAIL: String? = null,
    val EXCEPTIONURL: String? = null,
    val LANGUAGE: String? = null,
    val ORDERID: String? = null,
    val OWNERADDRESS: String? = null,
    val OWNERCTY: String? = null,
    val OWNERTELNO: String? = null,
    val OWNERTOWN: String? = null,
    val OWNERZIP: String? = null,
    val PARAMPLUS: String? = null,
    val PARAMVAR: String? = null,
    val PM: String? = null,
    val PSPID: String? = null,
    val SHASIGN: String? = null,
    val TP: String? = null,
)
