/*
 * Pairs each user property with the exact string key it is stored under.
 */
package co.selrania.base.remoteconfig

enum class RemoteConfigUserPropertyKey(val value: String) {
    Environment("environment"),
    AppLanguage("app_lang")
}
