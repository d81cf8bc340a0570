package co.selrania.base.ocapi.billing.model

import kotlinx.serialization.Serializable

/** The bank-app top-up payment initiation sent to the billing service; the layer passes it through whole and reads none of its fields. */
@Serializable
class KBCPaymentInitiationVo
