package co.selrania.base

import co.selrania.base.api.MyBaseApiEngineConfig
import co.selrania.base.api.NetworkResult
import co.selrania.base.api.oidc.Oidc
import co.selrania.base.api.oidc.model.Tokens
import co.selrania.base.core.data.DataSyncManager
import co.selrania.base.MyBaseApp
import co.selrania.base.api.oidc.JWT
import co.selrania.standin.StandInServer
import co.selrania.standin.signIn
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import co.selrania.base.core.app.ApplicationExtensions
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The stand-in server for the tests: started once, on first use, on a free local port. Starting it
 * points the app at it: every Ktor client that MyBaseApi builds goes to it (MyBaseApiEngineConfig's
 * hook), whatever host the environment names, and the sign-in stand-in's key is added to the keys
 * JWT checks tokens with.
 */
object StandIn {

    val server: StandInServer by lazy {
        StandInServer().start().also {
            JWT.publicKeys += it.signIn.publicKeyPem
            // Only OkHttp engines are redirected: for any other engine config the as? cast yields
            // null and the hook does nothing.
            MyBaseApiEngineConfig.onCreateKtorEngine = { (this as? OkHttpConfig)?.config { pointAtStandIn() } }
            // the clients that the app's own start builds go there too
            System.setProperty(ApplicationExtensions.BACKEND_URL_PROPERTY, it.baseUrl)
        }
    }

    /** Sends each request to the stand-in; the host it named goes along in [HOST_HEADER]. */
    fun OkHttpClient.Builder.pointAtStandIn(): OkHttpClient.Builder = addInterceptor { chain ->
        val request = chain.request()
        // This is read on every request, so signInInBrowser's own client also starts the server if
        // nothing has started it yet.
        val standIn = server.baseUrl.toHttpUrl()
        val url = request.url.newBuilder().scheme(standIn.scheme).host(standIn.host).port(standIn.port).build()
        chain.proceed(request.newBuilder().url(url).header(HOST_HEADER, request.url.host).build())
    }

    const val HOST_HEADER = "X-StandIn-Host"

    /**
     * Does what the user does in the browser on the sign-in page at [authorizationUrl]: signs in as
     * [username] and returns the URL the page redirects to (the app's redirect URL with the code).
     */
    fun signInInBrowser(authorizationUrl: String, username: String): String {
        // Redirects are not followed, so the Location of the sign-in page's answer, which holds
        // the code, can be read rather than fetched.
        val browser = OkHttpClient.Builder().pointAtStandIn().followRedirects(false).build()
        // The username goes in as a query parameter in place of a form the user would fill in.
        val url = authorizationUrl.toHttpUrl().newBuilder().addQueryParameter("username", username).build()
        return browser.newCall(Request.Builder().url(url).build()).execute().use {
            // Any answer without a Location, such as an error page, fails with its status code.
            it.header("Location") ?: error("sign-in page answered ${it.code}")
        }
    }

    /** The user signs in as [username] on the sign-in page that [oidc] opens; returns the tokens the app gets for the code. */
    suspend fun signInWith(oidc: Oidc, username: String): Tokens {
        val env = oidc.environment
        // These are the parameters of an authorization-code request; state is a new random value
        // on each call.
        val authorizationUrl = URLBuilder(env.authorizationEndpointUrl).apply {
            parameters.append("redirect_uri", env.redirectUrl)
            parameters.append("client_id", env.clientId)
            parameters.append("response_type", "code")
            parameters.append("state", UUID.randomUUID().toString())
        }.buildString()
        // The code is read from the redirect's query, and !! makes a redirect without one fail
        // here.
        val code = Url(signInInBrowser(authorizationUrl, username)).parameters["code"]!!
        // Any result other than Success fails here with a ClassCastException.
        return (oidc.fetchTokenFromCode(code) as NetworkResult.Success).body
    }

    /** [username] signs in through the sign-in page and the app's launch sync runs: the state a start finds when the user signed in before. */
    fun signInAtLaunch(username: String) = runBlocking {
        val app = GlobalContext.get().get<MyBaseApp>()
        // The tokens are set before the sync runs, so the sync's calls are made signed in.
        app.tokenManager.tokens = signInWith(app.api.oidc, username)
        GlobalContext.get().get<DataSyncManager>().syncOnLaunch()
    }
}
