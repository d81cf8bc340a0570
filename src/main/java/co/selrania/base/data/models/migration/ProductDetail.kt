/*
 * Builds a display detail for one plan specification, or returns null when there is nothing to
 * show. The service's experience type and the spec's label key set the detail type. That type
 * picks the matching rate from the plan. The detail is then built from the spec's values, or from
 * the rate alone when the spec has no unit or values. Weights come from the spec and fall back to
 * fixed per-type numbers.
 */
package co.selrania.base.data.models.migration

import co.selrania.base.data.models.product.omapi.Rate
import kotlinx.serialization.Serializable
import co.selrania.base.data.models.product.omapi.Product
import co.selrania.base.data.models.product.omapi.Service
import co.selrania.base.data.models.product.omapi.Specification
import co.selrania.base.data.models.product.omapi.forLanguage
import co.selrania.base.data.models.usage.converters.asProductDetail
import co.selrania.base.data.models.usage.converters.dataRate
import co.selrania.base.data.models.usage.converters.mmsRate
import co.selrania.base.data.models.usage.converters.textRate
import co.selrania.base.data.models.usage.converters.voiceRate

@Serializable
data class ProductDetail(
    val title: String?,
    val minValue: String?,
    val value: String?,
    val maxValue: String?,
    val unit: String?,
    val type: DetailType,
    val rate: Rate? = null,
    val weight: Int,
)

private const val SERVICE_MONETARY = "MOBILE_MONETARY"
private const val SPEC_LABEL_MIN = "minutes"
private const val SPEC_LABEL_ONNET = "onnet"
private const val SPEC_LABEL_TEXT = "sms"
private const val SPEC_UNIT_TEXT = "number"
private const val EXPERIENCE_CALL = "CALL"
private const val EXPERIENCE_DATA = "SURF"

fun ProductDetail.Companion.from(
    language: String,
    service: Service,
    spec: Specification,
    plan: Product,
): ProductDetail? {
    val rates = plan.rates

    // Monetary service? No details.
    if (service.servicetype == SERVICE_MONETARY) return null

    // A spec with no name in the requested language yields no detail.
    val localizedcontent = spec.localizedcontent?.forLanguage(language)?.name?.trim() ?: return null
    val usage = service.experience?.experiencetype?.uppercase()
    // Example: experience "call" with labelkey "minutes_onnet" gives Call, and with labelkey
    // "SMS_bundle" gives Text, because the sms check ignores case while the minutes and onnet
    // checks do not.
    val type = when (usage) {
        EXPERIENCE_CALL -> {
            if (spec.labelkey.contains(SPEC_LABEL_MIN) && spec.labelkey.contains(SPEC_LABEL_ONNET)) {
                DetailType.Call
            } else if (spec.labelkey.contains(SPEC_LABEL_TEXT, true) || spec.unit == SPEC_UNIT_TEXT) {
                DetailType.Text
            } else {
                DetailType.Call
            }
        }

        EXPERIENCE_DATA -> DetailType.Data
        else -> DetailType.General
    }

    // Credit and General get no rate.
    val rate = when (type) {
        DetailType.Call -> rates?.voiceRate()
        DetailType.Text -> rates?.textRate()
        DetailType.Data -> rates?.dataRate()
        DetailType.Mms -> rates?.mmsRate()
        else -> null
    }

    // Any one of unit, value, minvalue or maxvalue is enough to build the detail from the spec.
    return if (spec.unit != null
        || spec.value != null
        || spec.minvalue != null
        || spec.maxvalue != null
    ) {
        ProductDetail(
            title = localizedcontent,
            minValue = spec.minvalue,
            maxValue = spec.maxvalue,
            value = spec.value,
            unit = spec.unit,
            type = type,
            rate = rate,
            weight = spec.weight?.toIntOrNull() ?: type.getFallbackWeightForType(),
        )
    } else {
        if (rate != null) {
            // If we have a rate for the detail type, return a detail
            rate.asProductDetail(type, type.getFallbackWeightForType())
        } else {
            // No details...
            null
        }
    }
}

private fun DetailType.getFallbackWeightForType(): Int = when (this) {
    DetailType.Call -> 10
    DetailType.Data -> 1
    DetailType.Text -> 20
    DetailType.Mms -> 30
    DetailType.Credit -> 90
    DetailType.General -> 100
}
