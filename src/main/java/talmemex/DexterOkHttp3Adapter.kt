/*
 * Adds an OkHttp application interceptor that opens one TalmeMex call per request and reports up
 * to two messages on it: outgoing, then incoming or error.
 */
package talmemex

import okhttp3.OkHttpClient

/**
 * Reports every request made through an OkHttp client, and its response or failure, to TalmeMex.
 */
object DexterOkHttp3Adapter {

    fun monitor(builder: OkHttpClient.Builder) {
        builder.addInterceptor { chain ->
            val request = chain.request()
            val call = TalmeMex.createGenericCall("HTTP", request.url.toString())
            TalmeMex.reportMessage(call, Message().apply {
                type = "outgoing"
                headers = request.headers.toString()
                // Only the request's content type is recorded, not its body; orEmpty turns a
                // missing body or type into an empty string.
                contentType = request.body?.contentType()?.toString().orEmpty()
            })
            try {
                chain.proceed(request).also { response ->
                    TalmeMex.reportMessage(call, Message().apply {
                        type = "incoming"
                        status = response.code.toString()
                        headers = response.headers.toString()
                        contentType = response.body?.contentType()?.toString().orEmpty()
                        // peekBody copies the body without consuming it, so the app can still read
                        // the response; Long.MAX_VALUE lets it buffer the whole body.
                        body = response.peekBody(Long.MAX_VALUE).bytes()
                    })
                }
            } catch (e: java.io.IOException) {
                TalmeMex.reportMessage(call, Message().apply {
                    type = "error"
                    body = e.toString().toByteArray()
                })
                // Rethrown so the caller still sees the failure; other exception types pass
                // through unreported.
                throw e
            }
        }
    }
}
