/*
 * Configures a Ktor client to neither follow redirects nor throw on non-2xx responses, and hands
 * engine setup to HttpEngineConfigBlock.
 */
package co.selrania.base.mobileonboarding

import io.ktor.client.HttpClientConfig

internal object HttpClientConfigBlock : (HttpClientConfig<*>) -> Unit {
    override fun invoke(config: HttpClientConfig<*>) {
        config.followRedirects = false
        config.expectSuccess = false
        config.engine(HttpEngineConfigBlock)
    }
}
