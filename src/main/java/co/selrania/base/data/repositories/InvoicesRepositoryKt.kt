/*
 * Billing extension helpers: picking the direct-debit mandate base URL for the environment, and
 * checking account status, payment method and dispatch method.
 */
@file:JvmName("InvoicesRepositoryKt")

package co.selrania.base.data.repositories

import co.selrania.base.api.mybase1x.MyBase1xEnv
import co.selrania.base.data.models.billing.AccountVo
import co.selrania.base.data.models.billing.DispatchMethodVo
import co.selrania.base.data.models.billing.PaymentInfoVo

import io.ktor.http.Url

/**
 * Only PRD gets the production host; every other environment value falls back to the staging host.
 */
internal fun MyBase1xEnv.getDirectDebitDoccleBaseUrl(): Url {
    return Url(
        when (this) {
            MyBase1xEnv.PRD -> "https://secure.doccle.be/doccle-euui/initiateMandate"
            else -> "https://stg-secure.doccle.be/doccle-euui/initiateMandate"
        }
    )
}

/**
 * The comparison ignores case, so "active" also matches. getInvoices uses this check when choosing
 * an account.
 */
fun AccountVo.isActive() = status.equals("ACTIVE", ignoreCase = true)

fun AccountVo.isSuspended() = status.equals("SUSPENDED", ignoreCase = true)

/**
 * On a null receiver this returns false. Unlike the status checks, this comparison is
 * case-sensitive.
 */
fun PaymentInfoVo?.isDirectDebitActive() = this?.method == "DIRECT_DEBIT"

fun DispatchMethodVo?.isEBillingActive() = this?.current == "DIGITAL"
