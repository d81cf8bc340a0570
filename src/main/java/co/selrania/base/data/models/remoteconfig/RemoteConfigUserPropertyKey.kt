/*
 * User property names, kept apart from RemoteConfigKey, which this enum does not implement.
 */
package co.selrania.base.data.models.remoteconfig

enum class RemoteConfigUserPropertyKey(val value: String) {
    Environment("environment"),
    AppLanguage("app_lang")
}
