package co.selrania.base.payment

import co.selrania.base.StandIn.pointAtStandIn
import co.selrania.base.data.models.payment.PaymentWebviewData
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/** What the user does on the payment provider's page that the payment screen's web view shows. */
object HostedPaymentPage {

    /**
     * Taps the link labelled [label] (Pay, Decline, Cancel) on [page] and returns the URL the
     * provider redirects the web view to.
     */
    fun choose(page: PaymentWebviewData, label: String): String {
        val href = Regex("<a href=\"([^\"]+)\">$label</a>").find(page.html)?.groupValues?.get(1)?.replace("&amp;", "&")
            ?: error("no $label on the page: ${page.html}")
        val url = page.baseUrl.toHttpUrl().resolve(href)!!
        val browser = OkHttpClient.Builder().pointAtStandIn().followRedirects(false).build()
        return browser.newCall(Request.Builder().url(url).build()).execute().use {
            it.header("Location") ?: error("the page answered ${it.code}")
        }
    }
}
