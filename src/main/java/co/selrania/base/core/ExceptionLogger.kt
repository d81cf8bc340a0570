/*
 * Sends throwables and diagnostic context to Firebase Crashlytics. logException hands each
 * throwable to a flag-gated console logger from ServiceProvider and to Crashlytics, which skips
 * network and cancellation failures. The public setters store build info, language, user
 * attributes and ad-hoc pairs as Crashlytics custom keys through one private setCustomKey. That
 * method sends its own failures back into logException. clearUserKeys blanks the same four user
 * keys that setUserKeys writes.
 */
package co.selrania.base.core

import android.content.Context

import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.base.R
import co.selrania.base.core.util.getLanguage
import co.selrania.base.data.models.customer.ContractType
import co.selrania.base.data.models.customer.CustomerType
import co.selrania.base.data.models.customer.UserInfo

import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.ktor.client.plugins.ResponseException

import java.io.IOException
import java.util.concurrent.CancellationException

object ExceptionLogger {

    private const val TAG = "ExceptionLogger"

    private val shouldLogToConsole = false

    /**
     * Fetched once, when the object is first used, so Firebase must be set up before any call into
     * ExceptionLogger.
     */
    private val firebaseCrashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    fun logException(throwable: Throwable) {
        logToConsole(throwable)
        logToFirebase(throwable)
    }

    private fun logToConsole(throwable: Throwable) {
        if (shouldLogToConsole) {
            ServiceProvider.get(LoggingService::class.java).log(TAG, throwable)
        }
    }

    private fun logToFirebase(throwable: Throwable) {
        if (shouldLogToFirebase(throwable)) {
            firebaseCrashlytics.recordException(throwable)
        }
    }

    // Network and cancellation errors are expected and not reported
    private fun shouldLogToFirebase(throwable: Throwable): Boolean {
        return !(throwable is ResponseException
                || throwable is IOException
                || throwable is CancellationException)
    }

    /**
     * A failure here is reported through logException instead of being thrown, so the public
     * setters never throw to their callers.
     */
    private fun setCustomKey(key: String, value: String) {
        try {
            firebaseCrashlytics.setCustomKey(key, value)
        } catch (exception: Exception) {
            logException(exception)
        }
    }

    fun setBuildInfo(context: Context) {
        val value = context.getString(R.string.app_build_info)
        ExceptionLogger.setCustomKey(Keys.APP_BUILD_INFO, value)
    }

    fun setLanguage(context: Context) {
        val language = context.getLanguage()
        ExceptionLogger.setCustomKey(Keys.APP_LANGUAGE, language.value)
    }

    /**
     * Null fields are skipped, not cleared: if the previous user had a contract type and this one
     * has none, "contract-type" keeps the old value unless clearUserKeys ran first.
     */
    fun setUserKeys(user: UserInfo) {
        setCustomKey(Keys.SCOPE, if (user.isMaster) "master" else "child")

        user.customerType?.let { customerType: CustomerType ->
            setCustomKey(Keys.CUSTOMER_TYPE, customerType.toString())
        }

        user.contractType?.let { contractType: ContractType ->
            setCustomKey(Keys.CONTRACT_TYPE, contractType.toString())
        }

        user.tariffPlanId?.let { tariffPlanId: String ->
            setCustomKey(Keys.TARIFF_PLAN, tariffPlanId)
        }
    }

    /**
     * Each call overwrites its key, so a key repeated in pairs ends up with the value of its last
     * pair.
     */
    fun setDebugKeys(vararg pairs: Pair<String, String>) {
        for ((key: String, value: String) in pairs) {
            setCustomKey(key, value)
        }
    }

    /**
     * Unlike logException, this has no filter: every message goes to both the logging service and
     * the Crashlytics log.
     */
    fun logDebugMessage(message: String) {
        ServiceProvider.get(LoggingService::class.java).log(2, TAG, message)
        firebaseCrashlytics.log(message)
    }

    /**
     * Overwrites the four user keys with empty strings, so later reports carry no values from the
     * previous user.
     */
    fun clearUserKeys() {
        setCustomKey(Keys.SCOPE, "")
        setCustomKey(Keys.CUSTOMER_TYPE, "")
        setCustomKey(Keys.CONTRACT_TYPE, "")
        setCustomKey(Keys.TARIFF_PLAN, "")
    }

    private object Keys {
        const val APP_BUILD_INFO = "app-build-info"
        const val APP_LANGUAGE = "app-language"
        const val SCOPE = "scope"
        const val CUSTOMER_TYPE = "customer-type"
        const val CONTRACT_TYPE = "contract-type"
        const val TARIFF_PLAN = "tariff-plan"
    }
}
