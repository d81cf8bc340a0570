/*
 * Routes the three convenience overloads to the severity overload, which subclasses supply. For
 * example, log(Foo::class.java, e) becomes log(Log.ERROR, "Foo", stack trace).
 */
package co.selrania.android.serviceprovider.core.logging

import android.util.Log

/**
 * Turns every kind of log call into one line of text for [log] with a severity (android.util.Log's
 * levels): messages at DEBUG, exceptions at ERROR with their stack trace, tagged with the class name.
 */
abstract class FormattedLoggingService : LoggingService {
    override fun log(tag: String?, msg: String?) = log(Log.DEBUG, tag, msg)

    override fun log(tag: String?, message: Throwable) = log(Log.ERROR, tag, Log.getStackTraceString(message))

    override fun log(clazz: Class<*>, e: Throwable) = log(clazz.simpleName, e)
}
