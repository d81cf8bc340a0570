/*
 * Wraps a Kermit logger with a fixed tag, sending output to the platform log when debuggable and
 * to Crashlytics otherwise, never to both.
 */
package co.selrania.base.util

import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Logger
import co.touchlab.kermit.LoggerConfig
import co.touchlab.kermit.crashlytics.CrashlyticsLogWriter
import co.touchlab.kermit.platformLogWriter

class MyBaseLogger(tag: String, isDebuggable: Boolean) {

    private val logger = Logger(getLoggerConfig(isDebuggable), tag = tag)

    fun d(message: String) {
        logger.d(message)
    }

    fun i(message: String) {
        logger.i(message)
    }

    fun w(message: String) {
        logger.w(message)
    }

    fun e(message: String) {
        logger.e(message)
    }

    fun e(throwable: Throwable) {
        // Kermit builds the message lazily; a throwable with no message falls back to its
        // toString, which still names its class.
        logger.e(throwable) {
            throwable.message ?: throwable.toString()
        }
    }

    companion object {

        private fun getLoggerConfig(isDebuggable: Boolean): LoggerConfig {
            val logWriter: LogWriter = if (isDebuggable) {
                platformLogWriter()
            } else {
                CrashlyticsLogWriter()
            }
            // Copying the default config replaces its writers with the single chosen writer and
            // keeps the other defaults.
            return LoggerConfig.default.copy(logWriterList = listOf(logWriter))
        }
    }
}
