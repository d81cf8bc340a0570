/*
 * Runs ESimManager's network calls against StandIn.server for tenant "nxt" on uat.
 * StandIn.server.eSimProfiles maps activation codes to ICCIDs, and the tests seed it and read it
 * back. await turns each callback-based call into a blocking one. Most tests call once without a
 * token and expect SDKERR-9, then set loginManager.token directly and repeat. Service errors such
 * as ERR-404 pass through with the server's code and message.
 */
package co.selrania.base.esim

import android.app.Activity
import co.selrania.base.StandIn
import co.selrania.standin.eSimProfiles
import com.mellano.iot.mobile.esim.sdk.ESimManagerFactory
import com.mellano.iot.mobile.esim.sdk.PlatformEnvironment
import com.mellano.iot.mobile.esim.sdk.ResponseCallback
import com.mellano.iot.mobile.esim.sdk.model.BaseResponse
import com.mellano.iot.mobile.esim.sdk.model.CancelSubscriptionResponse
import com.mellano.iot.mobile.esim.sdk.model.GetIccidByActivationCodeResponse
import com.mellano.iot.mobile.esim.sdk.model.TransferSubscriptionRequest
import com.mellano.iot.mobile.esim.sdk.model.TransferSubscriptionResponse
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The eSIM SDK's calls to its server (on the stand-in): get the ICCID of a code, cancel a subscription. */
@RunWith(RobolectricTestRunner::class)
class ESimSdkServerTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Built per test, so each test starts with no token on loginManager.
     */
    private val manager = ESimManagerFactory.create(activity, StandIn.server.baseUrl, "nxt", PlatformEnvironment.uat)

    @Suppress("UNCHECKED_CAST")
    private fun <T : BaseResponse> await(call: (ResponseCallback) -> Unit): T {
        val done = CompletableFuture<BaseResponse>()
        call { done.complete(it) }
        return done.get(10, TimeUnit.SECONDS) as T
    }

    @Test
    fun `the SDK's client sends the query parameters it is given on the URL`() {
        // The path already holds a query (tenant=nxt), and a plain and a collection query
        // parameter are added. The asserts show all three end up on the URL, with "a b&c" read
        // back intact, so the space and "&" were encoded.
        val call = api.ApiClient().buildCall(
            StandIn.server.baseUrl, "/sdk?tenant=nxt", arrayListOf(api.Pair("code", "a b&c")), arrayListOf(api.Pair("ids", "1,2")),
            null, HashMap<String, String>(), HashMap<String, String>(), HashMap<String, Any>(), arrayOf(), null
        )
        val url = call.request().url
        assertEquals("nxt", url.queryParameter("tenant"))
        assertEquals("a b&c", url.queryParameter("code"))
        assertEquals("1,2", url.queryParameter("ids"))
    }

    @Test
    fun `the ICCID of an activation code comes back, an unknown code as the service's error, a refused call as SDKERR-9`() {
        // Seeds the server so this code resolves to this ICCID.
        StandIn.server.eSimProfiles["LPA:1\$smdp.example\$CODE-1"] = "8932000000000000001"
        fun lookUp(code: String) = await<GetIccidByActivationCodeResponse> { manager.getIccid(code, it) }

        val refused = lookUp("LPA:1\$smdp.example\$CODE-1")
        assertEquals(1, refused.result)
        assertEquals("SDKERR-9", refused.errorCode)
        // The refusal keeps the server's response body as errorMessage.
        assertEquals("""{"message":"no token"}""", refused.errorMessage)

        // Sets the token directly, without going through login.
        manager.loginManager.token = "token"
        val found = lookUp("LPA:1\$smdp.example\$CODE-1")
        assertEquals(0, found.result)
        assertEquals("8932000000000000001", found.iccid)

        // An unknown code keeps the service's own ERR-404, not SDKERR-9.
        val unknown = lookUp("LPA:1\$smdp.example\$OTHER")
        assertEquals(1, unknown.result)
        assertEquals("ERR-404", unknown.errorCode)
    }

    @Test
    fun `a subscription is cancelled on the SDK's server, a refused token maps to SDKERR-9`() {
        StandIn.server.eSimProfiles["LPA:1\$smdp.example\$CODE-9"] = "8932000000000000009"
        fun cancel(iccid: String) = await<CancelSubscriptionResponse> { manager.cancelSubscription(iccid, it) }

        val refused = cancel("8932000000000000009")
        assertEquals(1, refused.result)
        assertEquals("SDKERR-9", refused.errorCode)

        manager.loginManager.token = "token"
        val cancelled = cancel("8932000000000000009")
        assertEquals(0, cancelled.result)
        assertEquals("CANCELLED", cancelled.activationStatus)
        // Cancelling removes the ICCID from the server's map.
        assertEquals(false, StandIn.server.eSimProfiles.containsValue("8932000000000000009"))
    }

    @Test
    fun `cancelling an ICCID the server does not know comes back as the service's error`() {
        // The token is set first, so the call reaches the ICCID lookup instead of being refused.
        manager.loginManager.token = "token"
        val unknown = await<CancelSubscriptionResponse> { manager.cancelSubscription("8932000000000000404", it) }
        assertEquals(1, unknown.result)
        assertEquals("ERR-404", unknown.errorCode)
        assertEquals("unknown ICCID", unknown.errorMessage)
    }

    @Test
    fun `a line is transferred to a new profile whose code then gives its ICCID, a refused token maps to SDKERR-9`() {
        // The same request object is sent on both calls to transfer().
        val request = TransferSubscriptionRequest().apply { msisdn = "0470123456" }
        fun transfer() = await<TransferSubscriptionResponse> { manager.transferSubscription(request, it) }
        assertEquals("SDKERR-9", transfer().errorCode)

        manager.loginManager.token = "token"
        val transferred = transfer()
        assertEquals(0, transferred.result)
        // The new activation code resolving to the returned ICCID shows the server registered the
        // transferred profile.
        val found = await<GetIccidByActivationCodeResponse> { manager.getIccid(transferred.activationCode, it) }
        assertEquals(transferred.iccid, found.iccid)
    }
}
