/*
 * Helpers that play the user's part on the hosted payment page. HostedPaymentPage.choose finds a
 * link in the HTML that the view model produced and resolves it against the page's base URL.
 * browse then fetches that URL without following redirects, so the provider's Location header
 * becomes the result. onTheProvidersPage and chooseOnTheProvidersPage do the same from
 * MainActivity: they read the HTML the WebView was given through Robolectric's shadow and hand the
 * redirect to the screen's own WebViewClient.
 */
package co.selrania.base.payment

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import co.selrania.base.R
import co.selrania.base.StandIn.pointAtStandIn
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.domain.AppOnStandIn
import co.selrania.base.main.FromTheStart.awaitAt
import co.selrania.base.main.FromTheStart.idle
import co.selrania.base.main.FromTheStart.screen
import co.selrania.base.main.MainActivity
import co.selrania.standin.Spec
import co.selrania.standin.Subscription
import co.selrania.standin.customers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import co.selrania.base.data.models.payment.PaymentWebviewData
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Shadows.shadowOf

/** What the user does on the payment provider's page that the payment screen's web view shows. */
object HostedPaymentPage {

    /**
     * Taps the link labelled [label] (Pay, Decline, Cancel) on [page] and returns the URL the
     * provider redirects the web view to.
     */
    fun choose(page: PaymentWebviewData, label: String): String {
        // The label goes into the pattern unescaped, so it must hold no regex metacharacters, and
        // the first matching anchor wins; escaped ampersands are restored, so "pay?a=1&amp;b=2"
        // becomes "pay?a=1&b=2".
        val href = Regex("<a href=\"([^\"]+)\">$label</a>").find(page.html)?.groupValues?.get(1)?.replace("&amp;", "&")
            ?: error("no $label on the page: ${page.html}")
        return browse(page.baseUrl.toHttpUrl().resolve(href)!!.toString())
    }
}

/**
 * Eva, who holds the contract, signs in with her line [msisdn] on a plan of [planCategory] ("Post-Paid Mobile", "PrePaid
 * Mobile"), and the app loads her details as its launch sync does, and with them what she may do.
 */
fun AppOnStandIn.signInOnLine(msisdn: String, planCategory: String, customerCategory: String? = null) = runBlocking {
    // The plan id takes the line's last six digits, so "0470123456" gives "PLAN123456"; the spec
    // is registered in state.specs before the subscription refers to it.
    val plan = Spec("PLAN" + msisdn.takeLast(6), "Go", planCategory).also { state.specs[it.id] = it }
    state.subscriptions[msisdn] = Subscription(msisdn, plan, 15.0)
    // The leading 0 is dropped and 32 put in front: "0470123456" becomes "32470123456".
    val username = customer("Eva", "Peeters", "32" + msisdn.drop(1) to "ACTIVE")
    // She holds the contract.
    server.customers.getValue(username).apply { scope = "openid sales profile"; customerCategory?.let { category = it } }
    signIn(username)
    app.repositories.user.getActiveUserDetails(FetchPolicy.NETWORK_ONLY).first()
}

/** Opens [url] in the browser, on the stand-in, and returns where the page redirects to, or its HTML. */
fun browse(url: String): String {
    // Redirects are not followed, so the redirect target is returned instead of being fetched.
    val browser = OkHttpClient.Builder().pointAtStandIn().followRedirects(false).build()
    return browser.newCall(Request.Builder().url(url).build()).execute().use {
        it.header("Location") ?: it.body!!.string()
    }
}

/**
 * What the user does on the payment provider's page in the payment screen's web view: taps [label]
 * (Pay, Decline, Cancel), and the web view is sent where the provider redirects it. Returns the page's HTML.
 */
internal fun MainActivity.onTheProvidersPage(label: String): String {
    awaitAt(R.id.paymentDetails)
    val web = screen.requireView().findViewById<WebView>(R.id.webView)
    // The screen asks the provider for the page first.
    repeat(30) { if (shadowOf(web).lastLoadDataWithBaseURL == null) idle(1) }
    val page = shadowOf(web).lastLoadDataWithBaseURL?.data.orEmpty()
    web.chooseOnTheProvidersPage(label)
    idle(4)
    return page
}

/** Taps [label] on the provider's page that this web view loaded, and sends the web view where the provider redirects it. */
internal fun WebView.chooseOnTheProvidersPage(label: String) {
    val page = shadowOf(this).lastLoadDataWithBaseURL ?: error("the payment screen loaded no page")
    val redirect = HostedPaymentPage.choose(PaymentWebviewData(page.baseUrl, page.data), label)
    // The redirect reaches the screen's own WebViewClient as a main-frame GET redirect, which is
    // how the payment screen learns the result.
    webViewClient.shouldOverrideUrlLoading(this, object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(redirect)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    })
}
