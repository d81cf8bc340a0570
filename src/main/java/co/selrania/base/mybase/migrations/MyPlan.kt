/*
 * Converts catalogue value objects into migration Handset and Contract models. Missing or
 * unparseable required fields give null instead of throwing. Handset.from builds its contract
 * through Contract.from, so one bad contract field drops the whole handset.
 */
package co.selrania.base.mybase.migrations


import co.selrania.base.data.models.migration.Contract
import co.selrania.base.data.models.migration.Handset
import co.selrania.base.dataproviders.plan.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.date.DateTime
import co.selrania.base.mybase.core.safeToDoubleOrNull
import co.selrania.base.mybase.user.Language
import co.selrania.base.ocapi.product.model.ContractVo
import co.selrania.base.data.models.product.HandsetVo
import co.selrania.base.data.models.product.query.ProductVo
import co.selrania.base.data.models.product.query.getLabel

/**
 * The name comes from the spec label for the item code, or else from the handset's own label. A
 * blank item code, no usable label or an unbuildable contract returns null.
 */
fun Handset.Companion.from(handset: HandsetVo, spec: ProductVo?, language: Language): Handset? {
    if (handset.hwcvpItemCode.isNullOrBlank()) return null
    return Handset(
        code = handset.hwcvpItemCode,
        name = spec?.getLabel(handset.hwcvpItemCode, language) ?: handset.label ?: return null,
        contract = Contract.from(handset.contract) ?: return null,
    )
}

/**
 * A missing currency, or "euro" in any case, becomes "EUR": "Euro" gives "EUR", while "USD" passes
 * through unchanged. The end date is parsed first without a zone offset, then with one.
 */
fun Contract.Companion.from(contract: ContractVo?): Contract? {
    if (contract == null) return null
    return Contract(
        earlyTerminationFee = contract.price?.earlyTerminationFee.safeToDoubleOrNull()
            ?.let { fee ->
                Price.from(fee, contract.price?.currency.takeIf { it != null && !it.equals("euro", ignoreCase = true) } ?: "EUR",
                    PriceType.OneTime, formatted = true) ?: return null
            } ?: return null,
        earliestExpected = contract.duration?.toIntOrNull() ?: return null,
        validUntil = (DateTime.parseUTCDateToMillisOrNull(contract.obligationEndDate ?: return null,
            pattern = "yyyy-MM-dd'T'HH:mm:ss") ?: DateTime.parseUTCDateToMillisOrNull(
            contract.obligationEndDate, pattern = "yyyy-MM-dd'T'HH:mm:ssXXX")) ?: return null
    )
}
