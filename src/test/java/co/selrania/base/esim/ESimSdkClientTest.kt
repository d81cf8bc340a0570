package co.selrania.base.esim

import api.ApiCallback
import api.ApiClient
import api.ApiException
import co.selrania.base.StandIn
import co.selrania.standin.eSimProfiles
import com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.model.GetIccidByACRequest
import com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.model.GetIccidByACResponse
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The eSIM SDK's client (api.ApiClient) against the SDK's server on the stand-in: the ICCID lookup
 * of an activation code, and the error paths the SDK's callbacks map to their errors.
 */
class ESimSdkClientTest {

    private class Outcome(val response: GetIccidByACResponse?, val error: ApiException?, val status: Int)

    private fun lookUp(code: String, token: String?): Outcome {
        val client = ApiClient()
        val headers = HashMap<String, String>()
        if (token != null) headers["Authorization"] = "Bearer $token"
        headers["Content-Type"] = "application/json"
        val done = CompletableFuture<Outcome>()
        val callback = object : ApiCallback<GetIccidByACResponse> {
            override fun onSuccess(result: GetIccidByACResponse) { done.complete(Outcome(result, null, 200)) }
            override fun onFailure(exception: ApiException, statusCode: Int) { done.complete(Outcome(null, exception, statusCode)) }
            override fun onStart() {}
            override fun onProgress() {}
        }
        val call = client.buildCall(
            StandIn.server.baseUrl, "/sdk/demodev/executeDeviceAdditionalActions/v1", ArrayList<Any>(), ArrayList<Any>(),
            GetIccidByACRequest().apply { activationCode = code }, headers, HashMap<String, String>(),
            HashMap<String, Any>(), arrayOf(), callback,
        )
        client.enqueueCall(call, GetIccidByACResponse::class.java, callback)
        return done.get(10, TimeUnit.SECONDS)
    }

    @Test
    fun `the ICCID of an activation code comes back, an unknown code as the service's error`() {
        StandIn.server.eSimProfiles["LPA:1\$smdp.example\$CODE-1"] = "8932000000000000001"

        val found = lookUp("LPA:1\$smdp.example\$CODE-1", "token")
        assertEquals(GetIccidByACResponse.CallResultEnum._0, found.response!!.callResult)
        assertEquals("8932000000000000001", found.response.iccid)

        val unknown = lookUp("LPA:1\$smdp.example\$OTHER", "token")
        assertEquals(GetIccidByACResponse.CallResultEnum._1, unknown.response!!.callResult)
        assertEquals("ERR-404", unknown.response.errorCode)
    }

    @Test
    fun `a refused call reaches onFailure with its status and the server's body`() {
        val refused = lookUp("LPA:1\$smdp.example\$CODE-1", null)
        assertNull(refused.response)
        assertEquals(401, refused.status)
        assertEquals(401, refused.error!!.code)
        assertEquals("""{"message":"no token"}""", refused.error.responseBody)
    }
}
