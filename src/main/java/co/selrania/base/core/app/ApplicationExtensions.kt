package co.selrania.base.core.app

import android.content.Context
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

/**
 * The context overload leaves its argument unchanged here. The builder overload is the hook every
 * HTTP client of the app passes: when the setting [BACKEND_URL_PROPERTY] names a server (the
 * backends' stand-in on this machine), every request goes to it instead, the host it named going
 * along in [HOST_HEADER]; without the setting requests go where they were sent.
 */
object ApplicationExtensions {

    const val BACKEND_URL_PROPERTY = "mybase.backend.url"
    const val HOST_HEADER = "X-StandIn-Host"

    fun apply(context: Context) {
        /* no-op */
    }

    fun apply(builder: OkHttpClient.Builder) {
        builder.addInterceptor { chain ->
            val request = chain.request()
            // Read at each request, so the setting may be given after the clients are built.
            val backend = System.getProperty(BACKEND_URL_PROPERTY)?.toHttpUrl()
                ?: return@addInterceptor chain.proceed(request)
            val url = request.url.newBuilder().scheme(backend.scheme).host(backend.host).port(backend.port).build()
            chain.proceed(request.newBuilder().url(url).header(HOST_HEADER, request.url.host).build())
        }
    }
}
