/*
 * Fixed build constants: SDK and app version strings, build timestamp, git marker.
 */
package co.selrania.base

object BuildKonfig{
    val sdkVersion: String = "3.16.19"
    val VERSION: String = "3.16.19"
    val BUILDTIME: Long = 1715608019929
    val GIT: String = "TODO"
}
