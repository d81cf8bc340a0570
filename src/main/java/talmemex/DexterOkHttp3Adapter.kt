package talmemex

import okhttp3.OkHttpClient

/**
 * Reports every request made through an OkHttp client, and its response or failure, to TalmeMex.
 * A response keeps at most the first [MAX_BODY_BYTES] of its body, as the messages stay in memory.
 */
object DexterOkHttp3Adapter {

    private const val MAX_BODY_BYTES = 250_000L

    fun monitor(builder: OkHttpClient.Builder) {
        builder.addInterceptor { chain ->
            val request = chain.request()
            val call = TalmeMex.createGenericCall("HTTP", request.url.toString())
            TalmeMex.reportMessage(call, Message().apply {
                type = "outgoing"
                headers = request.headers.toString()
                contentType = request.body?.contentType()?.toString().orEmpty()
            })
            try {
                chain.proceed(request).also { response ->
                    TalmeMex.reportMessage(call, Message().apply {
                        type = "incoming"
                        status = response.code.toString()
                        headers = response.headers.toString()
                        contentType = response.body?.contentType()?.toString().orEmpty()
                        body = response.peekBody(MAX_BODY_BYTES).bytes()
                    })
                }
            } catch (e: java.io.IOException) {
                TalmeMex.reportMessage(call, Message().apply {
                    type = "error"
                    body = e.toString().toByteArray()
                })
                throw e
            }
        }
    }
}
