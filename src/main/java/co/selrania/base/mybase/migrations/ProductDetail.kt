/*
 * Builds a migration ProductDetail from one service specification of a product plan, or returns
 * null when nothing should be shown. The spec is first classified into a DetailType using the
 * service's experience type plus the spec's label key and unit, and that type then selects the
 * matching rate from the plan's rates. A spec carrying any quantity field becomes a detail
 * directly; otherwise the chosen rate alone is converted into one.
 */
package co.selrania.base.mybase.migrations


import co.selrania.base.data.models.migration.DetailType
import co.selrania.base.data.models.migration.ProductDetail
import co.selrania.base.mybase.consult.model.converters.asProductDetail
import co.selrania.base.mybase.consult.model.converters.dataRate
import co.selrania.base.mybase.consult.model.converters.mmsRate
import co.selrania.base.mybase.consult.model.converters.textRate
import co.selrania.base.mybase.consult.model.converters.voiceRate
import co.selrania.base.data.models.product.omapi.forLanguage
import co.selrania.base.omapi.model.Product
import co.selrania.base.data.models.product.omapi.Service
import co.selrania.base.data.models.product.omapi.Specification

private const val EXPERIENCE_CALL = "CALL"
private const val EXPERIENCE_DATA = "SURF"
private const val SERVICE_MONETARY = "MOBILE_MONETARY"

private const val SPEC_LABEL_MIN = "minutes"
private const val SPEC_LABEL_ONNET = "onnet"
private const val SPEC_LABEL_TEXT = "sms"
private const val SPEC_UNIT_TEXT = "number"

fun ProductDetail.Companion.from(
    language: String,
    service: Service,
    spec: Specification,
    plan: Product
): ProductDetail? {

    val rates = plan.rates

    // Monetary services have no product detail
    if (service.servicetype == SERVICE_MONETARY) return null

    // The localized name is required: if no content matches the language, the whole detail is
    // dropped.
    val name = spec.localizedcontent?.forLanguage(language)?.name ?: return null

    // Uppercasing makes the experience match case-insensitive; a missing experience falls through
    // to General.
    val type = when (service.experience?.experiencetype?.uppercase()) {
        // The minutes/onnet check is case-sensitive but the sms check ignores case, so with a CALL
        // experience a label "SMS_bundle" gives Text while "minutes_onnet" gives Call.
        EXPERIENCE_CALL -> if (spec.labelkey.contains(SPEC_LABEL_MIN)
            && spec.labelkey.contains(SPEC_LABEL_ONNET)
        )
            DetailType.Call
        else if (spec.labelkey.contains(SPEC_LABEL_TEXT, true)
            || spec.unit == SPEC_UNIT_TEXT
        )
            DetailType.Text
        else DetailType.Call

        EXPERIENCE_DATA -> DetailType.Data
        else -> DetailType.General
    }

    // General and any other type get no rate.
    val rate = when (type) {
        DetailType.Call -> rates?.voiceRate()
        DetailType.Data -> rates?.dataRate()
        DetailType.Mms -> rates?.mmsRate()
        DetailType.Text -> rates?.textRate()
        else -> null
    }

    // Any one of unit, value, minvalue or maxvalue is enough to build from the spec, with a
    // missing or non-numeric weight giving prominence 0; otherwise the result depends on the rate
    // and is null without one.
    return if (spec.unit != null || spec.value != null || spec.minvalue != null || spec.maxvalue != null)
        ProductDetail(
            name = name,
            minValue = spec.minvalue,
            value = spec.value,
            maxValue = spec.maxvalue,
            unit = spec.unit,
            type = type,
            rate = rate,
            prominence = spec.weight?.toIntOrNull() ?: 0
        )
    else rate?.asProductDetail(type)
}
