/*
 * Fixed constants for a debug build: DEBUG is true, and MyBaseApplication passes it on as the
 * debuggable flag.
 */
package co.selrania.base

/**
 * The build's constants (a Gradle build generates this class; this build writes it). A local build
 * is a debug build: the debug drawer and its local feature flags are on.
 */
object BuildConfig {
    const val DEBUG = true
    const val APPLICATION_ID = "co.selrania.base"
    const val BUILD_TYPE = "debug"
    const val VERSION_CODE = 13987
    const val VERSION_NAME = "3.16.2"
}
