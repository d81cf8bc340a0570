/*
 * Wraps one Kermit Logger under a fixed tag, and each call passes straight through to it. The
 * config is built once at construction, so an instance's writer never changes.
 */
package co.selrania.base.logger

import co.touchlab.kermit.Logger
import co.touchlab.kermit.LoggerConfig
import co.touchlab.kermit.Severity
import co.touchlab.kermit.crashlytics.CrashlyticsLogWriter
import co.touchlab.kermit.platformLogWriter

class MyBaseLogger(tag: String, isDebuggable: Boolean) {

    private val logger = Logger(getLoggerConfig(isDebuggable), tag)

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
        // Drops the error when the config's minimum severity is above Error.
        if (logger.config.minSeverity <= Severity.Error) {
            // A throwable with a null message is logged under its toString text instead.
            logger.log(Severity.Error, logger.tag, throwable, throwable.message ?: throwable.toString())
        }
    }

    companion object {
        // Debug builds log to the platform, release builds to Crashlytics
        private fun getLoggerConfig(isDebuggable: Boolean): LoggerConfig {
            // Only the writer list is replaced, and the other default settings carry over.
            return LoggerConfig.default.copy(
                logWriterList = listOf(
                    if (isDebuggable) platformLogWriter() else CrashlyticsLogWriter()
                )
            )
        }
    }
}
