/*
 * Lists the legacy backend environments, each holding the base URL that LegacyApi puts in front of
 * its request paths.
 */
package co.selrania.base.api.legacy

/**
 * Legacy environments
 */
enum class LegacyEnv(
    val baseUrl: String,
) {
    PRD("https://api.telecom-provider.example/rest/mobile/v2"),
    STG("https://api-stg.telecom-provider.example/rest/mobile/v2"),
    INT1("https://api-int1.telecom-provider.example/rest/mobile/v2"),
    UAT("https://api-uat.telecom-provider.example/rest/mobile/v2"),
}
