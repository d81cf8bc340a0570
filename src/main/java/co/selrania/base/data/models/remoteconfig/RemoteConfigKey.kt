/*
 * Sealed interface for remote config keys, each exposing its raw string value.
 */
package co.selrania.base.data.models.remoteconfig

sealed interface RemoteConfigKey {
    val value: String
}
