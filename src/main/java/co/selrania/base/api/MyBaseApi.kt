/*
 * Builds three lazily created Ktor HTTP clients, one for each backend API wrapper. All three share
 * the same JSON setup, token-expiry handler and HTTP cache. Each client's engine runs the hook in
 * MyBaseApiEngineConfig only when that client is first created. So the hook must be set before any
 * of the three properties is first read.
 */
package co.selrania.base.api

import co.selrania.base.MyBaseApp
import co.selrania.base.api.authentication.TokenExpiredHandler
import co.selrania.base.api.legacy.LegacyApi
import co.selrania.base.api.mybase1x.MyBase1xApi
import co.selrania.base.api.mybase1x.OnfidoCacheControlWorkaround
import co.selrania.base.api.oidc.Oidc
import co.selrania.base.api.oidc.environments.OidcEnvs
import co.selrania.base.util.myBase
import io.ktor.client.HttpClient
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

class MyBaseApi(
    val app: MyBaseApp,
    val oidcEnvs: OidcEnvs,
    private val isPidEnabled: () -> Boolean,
) {

    /**
     * The OIDC client sends no default headers and takes oidcEnvs.prd as its initial environment
     * config.
     */
    val oidc: Oidc by lazy {
        Oidc(client = HttpClient {
                engine { MyBaseApiEngineConfig.onCreateKtorEngine?.invoke(this) }
                install(ContentNegotiation) { json(Json.myBase) }
                install(TokenExpiredHandler.Feature) { app = this@MyBaseApi.app }
                install(HttpCache)
             },
             initialOidcEnvConfig = oidcEnvs.prd
        )
    }

    val legacy: LegacyApi by lazy {
        LegacyApi(client = HttpClient {
                engine { MyBaseApiEngineConfig.onCreateKtorEngine?.invoke(this) }
                install(ContentNegotiation) { json(Json.myBase) }
                install(TokenExpiredHandler.Feature) { app = this@MyBaseApi.app }
                install(HttpCache)
                defaultRequest {
                    // Ktor's defaultRequest block runs for each request. A refreshed token,
                    // changed target or changed language is therefore read at send time, not at
                    // client creation.
                    header("Authorization", "Bearer ${app.session.tokens?.access_token}")
                    header("X-Brand-Id", app.target.legacyApiBrand)
                    header("X-Application-Id", app.target.legacyApiApplicationId)
                    header("Accept-Language", app.language.value)
                }
             }
        )
    }

    val myBase1x: MyBase1xApi by lazy {
        MyBase1xApi(client = HttpClient {
                engine { MyBaseApiEngineConfig.onCreateKtorEngine?.invoke(this) }
                install(ContentNegotiation) { json(Json.myBase) }
                install(TokenExpiredHandler.Feature) { app = this@MyBaseApi.app }
                install(HttpCache)
                install(OnfidoCacheControlWorkaround)
                defaultRequest {
                    // Unlike legacy, this client leaves out the Authorization header entirely when
                    // the session has no access token.
                    app.session.tokens?.access_token?.let { access_token ->
                       header("Authorization", "Bearer $access_token")
                    }
                 }
            },
            isPidEnabled = isPidEnabled
        )
    }
}
