package co.selrania.base.api

import co.selrania.base.StandIn
import co.selrania.base.api.mybase1x.MyBase1xApi
import co.selrania.base.api.oidc.Oidc
import co.selrania.base.api.oidc.environments.MyBaseOidcEnvs
import co.selrania.base.api.oidc.model.Tokens
import co.selrania.base.platform.AndroidTarget
import co.selrania.base.sqldelight.MyDatabase
import co.selrania.base.storage.AppStorage
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.storage.tokens.DefaultTokenStorage
import co.selrania.base.storage.tokens.KVaultTokenStorage
import co.selrania.base.storage.tokens.KissmeTokenStorage
import co.selrania.base.storage.tokens.TokenManager
import co.selrania.base.util.MyBaseLogger
import co.selrania.base.util.myBase
import co.selrania.standin.Customer
import co.selrania.standin.Line
import co.selrania.standin.customers
import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.serialization.kotlinx.json.json
import java.util.UUID
import kotlinx.serialization.json.Json
import org.robolectric.RuntimeEnvironment

/**
 * The kernel joined as MyBaseApp joins it (its target, storage, token storage, token manager and the
 * Ktor clients MyBaseApi builds), on the stand-in server.
 */
class Kernel {
    /**
     * There is one server for every kernel in the JVM, so whatever is put on it outlives each
     * test.
     */
    val server = StandIn.server
    val target = AndroidTarget(RuntimeEnvironment.getApplication())
    val logger = MyBaseLogger("SC", false)
    val storage: IKeyValueStorage = AppStorage(MyDatabase(target.sqlDriver).keyValueQueries)
    /**
     * The OIDC client sends no bearer token; it starts on the production environment until a test
     * changes it.
     */
    val oidc = Oidc(client = client { null }, initialOidcEnvConfig = MyBaseOidcEnvs.prd)
    val tokenManager = tokenManager()
    /**
     * PID is off for these calls.
     */
    val myBase1x = MyBase1xApi(client = client { tokenManager.tokens?.access_token }, isPidEnabled = { false })

    /** A token manager over the app's stores, as a new start of the app builds it. */
    fun tokenManager() = TokenManager(
        DefaultTokenStorage(KVaultTokenStorage(target.kVault), KissmeTokenStorage(target.secureStorage), logger),
        oidc, target.clientScope, storage, logger,
    )

    /** A customer of the stand-in with these lines (msisdn to status); returns the user name. */
    fun customer(firstName: String, lastName: String, vararg lines: Pair<String, String>): String {
        // A random suffix keeps usernames apart on the shared server, for example Ann followed by
        // a UUID.
        val username = "$firstName-${UUID.randomUUID()}"
        server.customers[username] = Customer(username, firstName, lastName).apply {
            // Each line's name is built from the customer's first name.
            lines.forEach { (msisdn, status) -> this.lines += Line(msisdn, "$firstName's line", status) }
        }
        return username
    }

    /**
     * The user signs in as [username] on the sign-in page the app opens; the app exchanges the code
     * it is sent back and keeps the tokens.
     */
    suspend fun signIn(username: String): Tokens = StandIn.signInWith(oidc, username).also { tokenManager.tokens = it }

    private fun client(accessToken: () -> String?) = HttpClient {
        // If the hook is not set, the engine keeps its defaults and the calls go to the hosts the
        // environments name.
        engine { MyBaseApiEngineConfig.onCreateKtorEngine?.invoke(this) }
        install(ContentNegotiation) { json(Json.myBase) }
        // The lambda runs for every request, so a token set or refreshed later is sent; when there
        // is no token, no header is added.
        defaultRequest { accessToken()?.let { header("Authorization", "Bearer $it") } }
    }
}
