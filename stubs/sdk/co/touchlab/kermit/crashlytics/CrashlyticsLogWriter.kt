// Stand-in for kermit-crashlytics (not served): a LogWriter that keeps what would be sent to crash reporting.
package co.touchlab.kermit.crashlytics

import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Severity

class CrashlyticsLogWriter : LogWriter() {

    override fun log(severity: Severity, message: String, tag: String, throwable: Throwable?) {
        synchronized(reported) { reported += "$severity $tag: $message" + (throwable?.let { " ($it)" } ?: "") }
    }

    companion object {
        /** What was logged, oldest first. */
        val reported = mutableListOf<String>()
    }
}
