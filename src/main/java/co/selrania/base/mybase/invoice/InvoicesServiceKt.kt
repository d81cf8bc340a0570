/*
 * Provides small checks on billing models and the base URL for the direct-debit mandate redirect,
 * which depends on the environment. The payment-method and dispatch-method checks accept null and
 * then return false.
 */
package co.selrania.base.mybase.invoice

import co.selrania.base.api.mybase1x.MyBase1xEnv
import co.selrania.base.data.models.billing.AccountVo
import co.selrania.base.ocapi.billing.model.DispatchMethodVo
import co.selrania.base.data.models.billing.PaymentInfoVo
import io.ktor.http.Url

/**
 * The comparison ignores case, so "active" also matches.
 */
fun AccountVo.isActive(): Boolean {
    return status.equals("ACTIVE", ignoreCase = true)
}

fun AccountVo.isSuspended(): Boolean {
    return status.equals("SUSPENDED", ignoreCase = true)
}

fun PaymentInfoVo?.isDirectDebitActive(): Boolean {
    return this?.method == "DIRECT_DEBIT"
}

fun DispatchMethodVo?.isEBillingActive(): Boolean {
    return this?.current == "DIGITAL"
}

/**
 * Only PRD gets the first URL; every other environment gets the second.
 */
internal val MyBase1xEnv.directDebitDoccleBaseUrl: Url
    get() = when (this) {
        MyBase1xEnv.PRD -> Url("https://secure.doccle.be/doccle-euui/initiateMandate")
        else -> Url("https://stg-secure.doccle.be/doccle-euui/initiateMandate")
    }
