package co.selrania.base.core.util

/**
 * Common build types (built-in and custom).
 */
object BuildType {

    // Built-in build types
    const val DEBUG = "debug"
    /**
     * Lowercase, matching the Android Gradle plugin's built-in debug and release build type names.
     */
    const val RELEASE = "release"

    // Custom build types
    const val BETA = "beta"
}
