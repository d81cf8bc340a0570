package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

/** The split-bill profile the customer service answers; the layer passes it through whole and reads none of its fields. */
@Serializable
class SplitBillProfileVO
