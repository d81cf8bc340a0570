/*
 * Ktor client plugin that refreshes the session token when a response is 401 and then replays the
 * request once. The 401 must come from any request other than the token endpoint. prepare builds
 * the plugin from the configuration block, and install adds an interceptor at the receive
 * pipeline's Before phase. If the refresh fails or no retry is needed, the original response
 * passes on unchanged.
 */
package co.selrania.base.api.authentication

import co.selrania.base.MyBaseApp
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpReceivePipeline
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.AttributeKey
import io.ktor.util.reflect.typeInfo

internal class TokenExpiredHandler(val configuration: Configuration) {

    class Configuration {
        /**
         * Must be assigned in the install block, since the interceptor reads it for the token
         * endpoint URL and the session, and an unset value throws on the first response.
         */
        lateinit var app: MyBaseApp
    }

    companion object Feature : HttpClientPlugin<Configuration, TokenExpiredHandler> {

        override val key: AttributeKey<TokenExpiredHandler> = AttributeKey("TokenExpiredHandler")

        /**
         * Set on the replayed request so that a second 401 is passed through instead of triggering
         * another refresh.
         */
        private const val HEADER_RETRY_AFTER_TOKEN_REFRESH = "N5-Retry-After-Token-Refresh"

        override fun prepare(block: Configuration.() -> Unit): TokenExpiredHandler {
            val configuration = Configuration()
            block(configuration)
            return TokenExpiredHandler(configuration)
        }

        override fun install(plugin: TokenExpiredHandler, scope: HttpClient) {
            scope.receivePipeline.intercept(HttpReceivePipeline.Phases.Before) {
                val response = subject
                val request = response.call.request

                val isAlreadyRetrying = request.headers.contains(HEADER_RETRY_AFTER_TOKEN_REFRESH)
                val isUnauthorized = response.status == HttpStatusCode.Unauthorized
                val requestIsNotForRefreshingTheToken =
                    request.url.toString() != plugin.configuration.app.api.oidc.environment.tokenEndpointUrl

                // For example, a 401 from the token endpoint itself, or from a request already
                // carrying the retry header, proceeds untouched, which prevents refresh loops.
                if (!isUnauthorized || !requestIsNotForRefreshingTheToken || isAlreadyRetrying) {
                    proceed()
                    return@intercept
                }

                val isTokenRefreshSuccess = plugin.configuration.app.session.refreshToken()

                if (!isTokenRefreshSuccess) {
                    proceed()
                    return@intercept
                }
                
                val retryRequestBuilder = HttpRequestBuilder()
                retryRequestBuilder.url(request.url)
                retryRequestBuilder.method = request.method
                request.content.let {
                    if (it == null) {
                        retryRequestBuilder.body = NullBody
                        retryRequestBuilder.bodyType = typeInfo<OutgoingContent>()
                    } else {
                        retryRequestBuilder.body = it
                        retryRequestBuilder.bodyType = null
                    }
                }
                retryRequestBuilder.headers.append(HEADER_RETRY_AFTER_TOKEN_REFRESH, "true")
                // The retry runs on the same client and so goes through this interceptor again,
                // where its header stops a further retry; proceedWith hands its response
                // downstream in place of the 401.
                proceedWith(HttpStatement(retryRequestBuilder, scope).execute())
            }
        }
    }
}
