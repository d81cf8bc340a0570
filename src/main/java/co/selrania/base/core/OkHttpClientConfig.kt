/*
 * Applies the shared OkHttp setup: two monitoring hooks, then the application's builder
 * extensions, then fixed timeouts. Ktor reaches this through KtorEngineConfig.
 */
package co.selrania.base.core

import co.selrania.base.core.app.ApplicationExtensions
import co.selrania.base.core.util.monitorV1
import talmemex.DexterOkHttp3Adapter
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

internal object OkHttpClientConfig : (OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: OkHttpClient.Builder) {
        builder.monitorV1()
        DexterOkHttp3Adapter.monitor(builder)

        ApplicationExtensions.apply(builder)

        // The timeouts are set last, so these 20-second read and connect limits override any
        // timeout that the earlier steps applied to the builder.
        builder.readTimeout(20, TimeUnit.SECONDS)
        builder.connectTimeout(20, TimeUnit.SECONDS)
    }
}
