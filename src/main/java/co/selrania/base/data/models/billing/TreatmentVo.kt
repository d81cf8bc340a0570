package co.selrania.base.data.models.billing

import kotlinx.serialization.Serializable

/** An account treatment, as the billing API lists it; the app reads none of its fields. */
@Serializable
class TreatmentVo
