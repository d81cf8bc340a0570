/*
 * Drives Kernel's data sources against kernel.server. A customer is signed in, then customer
 * information and mobile lines are read back. The chosen environments are checked through the Host
 * header of the last request the server received. A call made without signing in must come back as
 * an HttpError. A last test checks that the network monitor OkHttpClientConfig installs reports
 * only the first 250,000 bytes of a response.
 */
package co.selrania.base.api

import co.selrania.base.StandIn
import co.selrania.base.api.mybase1x.MyBase1xEnv
import co.selrania.base.api.oidc.environments.MyBaseOidcEnvs
import co.selrania.base.core.OkHttpClientConfig
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import talmemex.TalmeMex

@RunWith(RobolectricTestRunner::class)
class DataSourcesTest {

    /**
     * JUnit makes a new test instance per method, so each test starts with a fresh Kernel and no
     * signed-in customer.
     */
    private val kernel = Kernel()

    @Test
    fun theSignedInCustomerAndTheirActiveLinesComeBackFromTheBackend() = runBlocking {
        // Three lines, of which the first and third are ACTIVE.
        kernel.signIn(kernel.customer("Chris", "Peeters", "0470000011" to "ACTIVE", "0470000012" to "SUSPENDED", "0470000013" to "ACTIVE"))
        val dataSources = kernel.myBase1x.dataSources

        val customer = dataSources.customer.suspendGetCustomerInformation().getOrThrow()
        assertEquals("Chris" to "Peeters", customer.firstName to customer.lastName)

        // The ACTIVE filter drops 0470000012, and the two remaining lines keep their given order.
        val lines = dataSources.mobile.suspendGetMobileLines(status = listOf("ACTIVE")).getOrThrow()
        assertEquals(listOf("0470000011", "0470000013"), lines.map { it.msisdn })
    }

    @Test
    fun aChosenEnvironmentSendsTheCallsToItsHosts() = runBlocking {
        // Both environments are set before signing in, because the sign-in request itself goes to
        // the OIDC host checked next.
        kernel.myBase1x.environment = MyBase1xEnv.UAT
        kernel.oidc.environment = MyBaseOidcEnvs.uat
        kernel.signIn(kernel.customer("Dina", "Wouters"))
        assertEquals("api.uat.mobileco.example", kernel.server.received.last().header(StandIn.HOST_HEADER))

        kernel.myBase1x.dataSources.customer.suspendGetCustomerInformation().getOrThrow()
        assertEquals("api.uat.telecom.example", kernel.server.received.last().header(StandIn.HOST_HEADER))
    }

    @Test
    fun aRefusedCallGivesAnHttpErrorWithItsStatusAndBody() = runBlocking {
        // No signIn here, so the server answers 401.
        val result = kernel.myBase1x.dataSources.customer.suspendGetCustomerInformation()

        // The cast throws ClassCastException for any other result kind, which fails the test.
        result as NetworkResult.Error.HttpError
        assertEquals(HttpStatusCode.Unauthorized, result.code)
        assertTrue(result.body.contains("unauthorized"))
    }

    @Test
    fun theNetworkMonitorKeepsOnlyTheStartOfALargeResponse() {
        val download = ByteArray(300_000)
        // Interceptors run in the order added, so anything OkHttpClientConfig installs sees the
        // 300,000-byte response this last interceptor builds without any network.
        val client = OkHttpClient.Builder().also(OkHttpClientConfig).addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(download.toResponseBody("application/octet-stream".toMediaType())).build()
        }.build()
        val url = "https://files.example/profile.zip"

        val received = client.newCall(Request.Builder().url(url).build()).execute().body!!.bytes()

        // The caller still gets all 300,000 bytes; only the copy reported to TalmeMex is cut, to
        // 250,000.
        assertEquals(300_000, received.size)
        val reported = TalmeMex.calls.last { it.url == url }.messages.single { it.type == "incoming" }
        assertEquals(250_000, reported.body.size)
    }
}
