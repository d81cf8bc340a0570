/*
 * Enables analytics, Dynatrace monitoring and the Facebook SDK only after the user has accepted
 * the terms. The acceptance flag is read once from CorePrefsManager at construction and written
 * back through the property setter. Setting the flag to true also runs
 * enableTrackingIfTermsAccepted at once. That method can also be called directly, and does nothing
 * while the flag is false. A remote config refresh runs on this object's own main-thread coroutine
 * scope, and only when acceptance has just been set.
 */
package co.selrania.base.login.terms

import android.content.Context
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.base.R
import co.selrania.base.analytics.FirebaseService
import co.selrania.base.core.data.CorePrefsManager
import co.selrania.base.core.remoteconfig.MyBaseRemoteConfig
import co.selrania.base.core.util.getLanguage
import co.selrania.base.domain.usecases.environment.GetEnvironmentUseCase
import com.dynatrace.android.agent.Dynatrace
import com.dynatrace.android.agent.conf.Configuration
import com.dynatrace.android.agent.conf.DynatraceConfigurationBuilder
import com.facebook.FacebookSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class PrivacyManager(
    private val context: Context,
    private val firebaseService: FirebaseService,
    private val corePrefsManager: CorePrefsManager,
    private val getEnvironmentUseCase: GetEnvironmentUseCase,
) : CoroutineScope {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later remote config
     * fetches can still start on the main thread.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    /**
     * The value is copied from prefs only at construction, so changes made directly to
     * corePrefsManager afterwards are not seen here.
     */
    var hasTermsBeenAccepted: Boolean = corePrefsManager.hasTermsBeenAccepted
        set(value) {
            field = value
            corePrefsManager.hasTermsBeenAccepted = value
            // Setting false only stores the flag and does not turn off tracking that was already
            // enabled.
            if (value) {
                // Each assignment of true counts as a change, even if the flag was already true,
                // so each one starts a new remote config fetch.
                enableTrackingIfTermsAccepted(hasTermsAcceptedChanged = true)
            }
        }

    fun enableTrackingIfTermsAccepted(hasTermsAcceptedChanged: Boolean = false) {
        // Reads the cached field rather than prefs, so the check matches the last value set
        // through this object.
        if (hasTermsBeenAccepted) {
            ServiceProvider.get(LoggingService::class.java).log(TAG, "Enabling user tracking...")

            firebaseService.setDataCollectionEnabled(true)
            firebaseService.setUserProperties(
                getEnvironmentUseCase.execute(),
                context.getLanguage(),
            )

            if (hasTermsAcceptedChanged) {
                // Refresh the remote config once the terms have just been accepted
                launch { MyBaseRemoteConfig.fetchAndActivate() }
            }

            // The Dynatrace configuration comes from string resources with debug logging off, and
            // startup runs again on each call that passes the acceptance check.
            val dtConfig: Configuration = DynatraceConfigurationBuilder(
                context.getString(R.string.dynatrace_application_id),
                context.getString(R.string.dynatrace_beacon_url)
            ).withDebugLogging(false).buildConfiguration()

            Dynatrace.startup(context, dtConfig)
            // Auto logging, advertiser ID collection and auto init are switched on before
            // fullyInitialize, so the SDK starts with collection already enabled.
            FacebookSdk.setAutoLogAppEventsEnabled(true)
            FacebookSdk.setAdvertiserIDCollectionEnabled(true)
            FacebookSdk.setAutoInitEnabled(true)
            FacebookSdk.fullyInitialize()
        }
    }

    companion object {
        private const val TAG = "PrivacyManager"
    }
}
