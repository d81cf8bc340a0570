/*
 * Pairs each remote-config environment with its v2 and v1 base URLs; both entries share the same
 * v1 URL.
 */
package co.selrania.base.api.remoteconfig

enum class RemoteConfigEnv(val baseUrlV2: String, val baseUrlV1: String) {
    PROD("https://remote-config.example/v2/prd", "https://remote-config.example"),
    STAG("https://remote-config.example/v2/stg", "https://remote-config.example");
}
