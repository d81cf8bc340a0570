/*
 * Log output through one severity overload, plus shortcuts for messages, exceptions, and
 * exceptions tagged by their class.
 */
package co.selrania.android.serviceprovider.core.logging

/**
 * Takes the app's log lines: a message, an exception, or an exception raised in a class.
 */
interface LoggingService {
    fun log(severity: Int, tag: String?, message: String?)

    fun log(tag: String?, msg: String?)

    fun log(tag: String?, message: Throwable)

    fun log(clazz: Class<*>, e: Throwable)
}
