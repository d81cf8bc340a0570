/*
 * Lists the supported platforms; this build fixes the internal platform value to Android.
 */
package co.selrania.base.platform

enum class Platform {
    Android,
    iOS
}

internal val platform = Platform.Android
