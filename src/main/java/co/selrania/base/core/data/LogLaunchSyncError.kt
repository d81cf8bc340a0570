/*
 * Passes a launch sync failure to ExceptionLogger, with no further handling.
 */
package co.selrania.base.core.data

import co.selrania.base.core.ExceptionLogger

internal fun logLaunchSyncError(e: Throwable) {
    ExceptionLogger.logException(e)
}
