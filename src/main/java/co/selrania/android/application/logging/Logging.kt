/*
 * Global switches choosing log outputs; hasLogging is true if either is on.
 */
package co.selrania.android.application.logging

object Logging {
    val hasLogging get() = logToFabric || logToLogcat
    var logToLogcat = false
    var logToFabric = false
}
