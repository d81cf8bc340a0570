package co.selrania.base.api

import co.selrania.base.api.authentication.SessionState
import co.selrania.standin.networkMsisdn
import co.selrania.standin.signIn
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private val kernel = Kernel()

    @Test
    fun tokensFromTheSignInAreStoredRefreshedWhenExpiredAndClearedWhenTheRefreshIsRefused() = runBlocking {
        val username = kernel.customer("Ann", "Maes", "0470000001" to "ACTIVE")
        // A negative lifetime makes the sign-in issue an access token that expired a minute ago;
        // setting it back to 300 s makes the refresh issue a valid one.
        kernel.server.signIn.accessTokenSeconds = -60
        kernel.signIn(username)
        kernel.server.signIn.accessTokenSeconds = 300

        // Stored: the next start of the app reads them back, with an access token that has expired.
        assertEquals(SessionState.EXPIRED_TOKEN, kernel.tokenManager().state)
        val expired = kernel.tokenManager.tokens!!

        assertTrue(kernel.tokenManager.refreshToken())
        assertEquals(SessionState.AUTHENTICATED, kernel.tokenManager.state)
        assertNotEquals(expired.access_token, kernel.tokenManager.tokens!!.access_token)
        // The refreshed tokens were also written back to the stores.
        assertEquals(kernel.tokenManager.tokens, kernel.tokenManager().tokens)

        // Signed out at the sign-in service: the refresh token is revoked, the next refresh is
        // refused with 401, and the tokens are cleared here and in the stores.
        assertTrue(kernel.oidc.invalidateToken(kernel.tokenManager.tokens!!.refresh_token) is NetworkResult.Success)
        assertFalse(kernel.tokenManager.refreshToken())
        assertNull(kernel.tokenManager.tokens)
        // UNAUTHENTICATED from a new manager shows the stores were cleared as well.
        assertEquals(SessionState.UNAUTHENTICATED, kernel.tokenManager().state)
    }

    @Test
    fun refreshesAskedForTogetherShareOneRequest() = runBlocking {
        kernel.server.signIn.accessTokenSeconds = -60
        kernel.signIn(kernel.customer("Eva", "Jacobs"))
        kernel.server.signIn.accessTokenSeconds = 300
        // The requests before this point belong to the sign-in and are left out of the count
        // below.
        val calls = kernel.server.received.size

        // The three refreshes run interleaved on runBlocking's thread; all of them return true,
        // yet only one token request reaches the server.
        val results = List(3) { async { kernel.tokenManager.refreshToken() } }.awaitAll()

        assertEquals(listOf(true, true, true), results)
        assertEquals(1, kernel.server.received.drop(calls).count { it.path == "/openid/oauth/token" })
    }

    @Test
    fun onTheMobileNetworkTheImplicitSignInGetsTokensForTheLinesCustomer() = runBlocking {
        kernel.customer("Fien", "Smets", "0470000021" to "ACTIVE")
        kernel.server.networkMsisdn = "0470000021"

        val code = kernel.oidc.fetchImplicitCode().getOrThrow()
        kernel.tokenManager.tokens = kernel.oidc.fetchTokenFromImplicitCode(code).getOrThrow()

        assertEquals(SessionState.AUTHENTICATED, kernel.tokenManager.state)
        assertEquals("Fien", kernel.tokenManager.identityToken?.given_name)
        kernel.server.networkMsisdn = null
        // With no network msisdn, the implicit code request is refused with an HTTP error.
        assertTrue(kernel.oidc.fetchImplicitCode() is NetworkResult.Error.HttpError)
    }
}
