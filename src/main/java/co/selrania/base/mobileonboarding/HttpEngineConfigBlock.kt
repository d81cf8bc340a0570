/*
 * Engine setup reached from HttpClientConfigBlock; it forwards OkHttp's builder to
 * OkHttpConfigBlock and leaves other engine configs untouched.
 */
package co.selrania.base.mobileonboarding

import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.okhttp.OkHttpConfig

internal object HttpEngineConfigBlock : (HttpClientEngineConfig) -> Unit {
    override fun invoke(engine: HttpClientEngineConfig) {
        // Only the OkHttp engine gets the monitoring interceptors
        if (engine is OkHttpConfig) {
            engine.config(OkHttpConfigBlock)
        }
    }
}
