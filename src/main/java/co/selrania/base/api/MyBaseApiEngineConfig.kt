/*
 * Holds an optional engine-config hook that MyBaseApi applies to every client.
 */
package co.selrania.base.api

import io.ktor.client.engine.HttpClientEngineConfig

object MyBaseApiEngineConfig {
    var onCreateKtorEngine: (HttpClientEngineConfig.() -> Unit)? = null
}
