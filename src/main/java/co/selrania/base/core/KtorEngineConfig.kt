/*
 * Ktor engine hook that applies the shared OkHttp client settings only when the engine is OkHttp;
 * other engines are left unchanged.
 */
package co.selrania.base.core

import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.okhttp.OkHttpConfig

internal object KtorEngineConfig : (HttpClientEngineConfig) -> Unit {
    override fun invoke(engine: HttpClientEngineConfig) {
        if (engine is OkHttpConfig) {
            engine.config(OkHttpClientConfig)
        }
    }
}
