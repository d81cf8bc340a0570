/*
 * Applied to the OkHttp builder through HttpEngineConfigBlock, it runs monitorV1, the adapter's
 * monitor and ApplicationExtensions.apply on the same builder, in that order.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.core.app.ApplicationExtensions
import co.selrania.base.core.util.monitorV1
import talmemex.DexterOkHttp3Adapter
import okhttp3.OkHttpClient

internal object OkHttpConfigBlock : (OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: OkHttpClient.Builder) {
        builder.monitorV1()
        DexterOkHttp3Adapter.monitor(builder)
        ApplicationExtensions.apply(builder)
    }
}
