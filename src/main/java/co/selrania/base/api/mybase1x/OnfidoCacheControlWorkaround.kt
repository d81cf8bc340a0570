/*
 * Ktor client plugin that forces a private Cache-Control header on responses from two
 * identity-service check endpoints. Installing it adds an interceptor at the Before phase of the
 * receive pipeline. Each response's path is tested against two patterns, and a match is wrapped in
 * a copy whose headers differ only in Cache-Control.
 */
package co.selrania.base.api.mybase1x

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.statement.HttpReceivePipeline
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.request
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.util.AttributeKey
import io.ktor.util.InternalAPI

/**
 * Replaces the Cache-Control header with `private` on responses of the Onfido
 * `/checks` and `/report` endpoints.
 */
class OnfidoCacheControlWorkaround {
    class Config

    /**
     * prepare ignores its block and returns an empty string, which install does not read.
     */
    companion object : HttpClientPlugin<Config, String> {
        override val key: AttributeKey<String> = AttributeKey("OnfidoCacheControlWorkaround")

        /**
         * Regex.matches needs the whole encoded path to match, so any extra prefix or suffix
         * segment causes a miss; the report pattern's .* also spans slashes.
         */
        private val regexCheck = Regex("/ocapi/public/api/identity-service/onfido/v1/checks")
        private val regexReport =
            Regex("/ocapi/public/api/identity-service/onfido/v1/applicants/.*/checks/.*/report")

        internal fun shouldAddCacheControlHeader(response: HttpResponse): Boolean {
            val path = response.request.url.encodedPath
            // The contains check skips both regexes for paths without onfido.
            return path.contains("onfido") && (regexCheck.matches(path) || regexReport.matches(path))
        }

        override fun install(plugin: String, scope: HttpClient) {

            scope.receivePipeline.intercept(HttpReceivePipeline.Phases.Before) {
                val shouldAddCacheControl = shouldAddCacheControlHeader(it)
                if (shouldAddCacheControl) {
                    val customResponse =
                        object : HttpResponse() {
                            override val call = it.call

                            @InternalAPI
                            override val content = it.content

                            override val coroutineContext = it.coroutineContext

                            // Cache-Control is removed with all its values before private is
                            // appended, so the result carries exactly one Cache-Control value.
                            override val headers =
                                HeadersBuilder()
                                    .apply {
                                        appendAll(it.headers)
                                        remove(HttpHeaders.CacheControl)
                                        append(HttpHeaders.CacheControl, "private")
                                    }
                                    .build()

                            override val requestTime = it.requestTime
                            override val responseTime = it.responseTime

                            override val status = it.status

                            override val version = it.version
                        }
                    // proceedWith hands the wrapped response to the rest of the pipeline in place
                    // of the original.
                    proceedWith(customResponse)
                } else {
                    proceedWith(it)
                }
            }
        }

        override fun prepare(block: Config.() -> Unit): String {
            return ""
        }
    }
}
