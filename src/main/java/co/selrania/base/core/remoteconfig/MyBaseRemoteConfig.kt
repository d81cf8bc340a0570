/*
 * Wraps Firebase Remote Config as the app's remote-config data source and as a feature-flag
 * provider. The singleton's init applies fetch settings and bundled XML defaults, then registers a
 * real-time update listener; typed getters read the active values by key, and the `get` extension
 * decodes JSON-valued keys through `myBaseJson`. When a real-time update touches any outage key,
 * the listener activates the new values and writes a fresh timestamp into a StateFlow so observers
 * can re-read the outage fields. The private log helpers read each config group through the same
 * getters and write one multi-line entry per group.
 */
package co.selrania.base.core.remoteconfig

import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.base.R
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.featureflag.provider.FeatureFlagProvider
import co.selrania.base.data.datasources.RemoteConfigDataSource
import co.selrania.base.data.datasources.RemoteConfigSettingsDefaults
import co.selrania.base.data.models.remoteconfig.DynamicImage
import co.selrania.base.data.models.remoteconfig.MOIdentificationMethods
import co.selrania.base.data.models.remoteconfig.RemoteConfigKey
import co.selrania.base.data.models.remoteconfig.RemoteConfigKeys
import co.selrania.base.data.models.support.SupportMethod
import co.selrania.base.featureflag.FeatureFlag
import co.selrania.base.featureflag.RemoteFeatureFlag
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import co.selrania.base.core.util.myBaseJson
import kotlinx.serialization.KSerializer

/**
 * Remote Config is used to change the app's behavior and appearance without requiring users to
 * download an app update. Remote Config contains parameters that you can define in the Firebase console and update later as you see fit.
 */
object MyBaseRemoteConfig : RemoteConfigDataSource, FeatureFlagProvider {

    /**
     * Tag for every log line written by this object, so all its entries can be filtered together.
     */
    private const val TAG = "MyBaseRemoteConfig"

    /**
     * Holds the time of the last outage-related real-time update; 0 means none has been seen since
     * start. Only the update listener writes it; it is internal so that code outside the class can
     * also set it.
     */
    internal val _outageUpdateTimestamp = MutableStateFlow(0L)

    /**
     * Update timestamp of outage is used to update the outage status in real time when Firebase Remote Config updates its values in the background
     */
    val outageUpdateTimestamp: StateFlow<Long> = _outageUpdateTimestamp.asStateFlow()

    /**
     * Priority reported through FeatureFlagProvider; how it is weighed against other providers is
     * up to their callers.
     */
    override val priority: Int = 10

    init {
        // The release fetch interval is used unconditionally, so builds share one throttle for
        // `fetchAndActivate`.
        val minimumFetchInterval = RemoteConfigSettingsDefaults.MINIMUM_FETCH_INTERVAL_RELEASE

        // Defaults from the bundled XML make the getters return known values before the first
        // fetch, or when a key is absent remotely.
        Firebase.remoteConfig.apply {
            setConfigSettingsAsync(remoteConfigSettings {
                minimumFetchIntervalInSeconds = minimumFetchInterval
            })
            setDefaultsAsync(R.xml.remote_config_defaults)
        }

        // Registered after the settings and defaults are queued, so any real-time activation works
        // on a configured instance.
        listenForRealTimeRemoteConfigUpdates()
    }

    /**
     * `supervisorScope` suspends until the launched child finishes, so callers resume only after
     * the fetch attempt ends, whether it succeeded or failed.
     */
    override suspend fun fetchAndActivate() {
        supervisorScope {
            val job = launch { fetchAndActivateActual() }
        }
    }

    /**
     * Fetches the remote values and makes them active in one step; every exception is caught here,
     * so a failed fetch leaves the previous active or default values in place.
     */
    internal suspend fun fetchAndActivateActual() {
        try {
            // The returned flag is true only when newly fetched values were activated; it is
            // logged and has no other effect.
            val success = Firebase.remoteConfig.fetchAndActivate().await()

            ServiceProvider.get(LoggingService::class.java)
                .log(TAG, "Firebase Remote Config fetched and activated; Fetched? $success")
        } catch (e: Exception) {
            // The exception goes both to ExceptionLogger and, as text, to the logging service.
            ExceptionLogger.logException(e)
            ServiceProvider.get(LoggingService::class.java)
                .log(TAG, "Error while fetching Firebase Remote Config $e")
        }
    }

    /**
     * Awaits the Firebase installation id and logs it; failures are only logged as text and are
     * not passed to ExceptionLogger.
     */
    private suspend fun logFirebaseInstanceId() = try {
        val firebaseInstanceId = FirebaseInstallations.getInstance().id.await()
        ServiceProvider.get(LoggingService::class.java)
            .log(TAG, "Firebase instance id: $firebaseInstanceId")
    } catch (e: Exception) {
        ServiceProvider.get(LoggingService::class.java)
            .log(TAG, "Error while logging Firebase Instance Id $e")
    }

    /**
     * Writes one log entry per config group, in this order.
     */
    private fun logData() {
        logOutage()
        logFeatureFlags()
        logMobileOnboardingConfig()
        logFirstTopUpPromo()
        logFreeDataDay()
        logDynamicImages()
        logIntervals()
        logInvoiceNote()
        logSupportMethods()
    }

    /**
     * Each getter reads the currently active value by the key's string; an absent key falls back
     * to the XML default, or else to the library's static default.
     */
    override fun getBoolean(key: RemoteConfigKey): Boolean =
        Firebase.remoteConfig.getBoolean(key.value)

    override fun getDouble(key: RemoteConfigKey): Double =
        Firebase.remoteConfig.getDouble(key.value)

    override fun getLong(key: RemoteConfigKey): Long =
        Firebase.remoteConfig.getLong(key.value)

    override fun getString(key: RemoteConfigKey): String =
        Firebase.remoteConfig.getString(key.value)

    /**
     * For each real-time update, the new values are activated first, and the updated keys are
     * checked only once activation completes, so observers of the timestamp read the new outage
     * values.
     */
    private fun listenForRealTimeRemoteConfigUpdates() {
        Firebase.remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                // `addOnCompleteListener` runs on success and on failure, so the outage check
                // happens even when activation fails.
                Firebase.remoteConfig.activate().addOnCompleteListener {
                    val updatedKeys = configUpdate.updatedKeys
                    if (didOutageChange(updatedKeys)) {
                        // A new millisecond value differs from the previous one, so the StateFlow
                        // emits even when the same outage key changes twice.
                        _outageUpdateTimestamp.value = System.currentTimeMillis()
                    }
                }
            }

            override fun onError(error: FirebaseRemoteConfigException) {
                // Real-time errors are only recorded; the listener stays registered and the last
                // active values remain in use.
                ExceptionLogger.logException(error)
            }
        })
    }

    /**
     * True if any of the four outage keys is among the updated keys. For example, a set holding an
     * unrelated key plus the Outage.Status key gives true; a set with only unrelated keys gives
     * false.
     */
    internal fun didOutageChange(updatedKeys: Set<String>): Boolean =
        updatedKeys.contains(RemoteConfigKeys.Outage.Enabled.value) ||
                updatedKeys.contains(RemoteConfigKeys.Outage.Status.value) ||
                updatedKeys.contains(RemoteConfigKeys.Outage.Title.value) ||
                updatedKeys.contains(RemoteConfigKeys.Outage.Message.value)

    /**
     * True only when the minimal-app-version key is among the updated keys.
     */
    private fun didMinimalAppVersionChange(updatedKeys: Set<String>): Boolean =
        updatedKeys.contains(RemoteConfigKeys.MinimalAppVersion.value)

    private fun logOutage() {
        val enabled = getBoolean(RemoteConfigKeys.Outage.Enabled)
        val status = getString(RemoteConfigKeys.Outage.Status)
        val title = getString(RemoteConfigKeys.Outage.Title)
        val message = getString(RemoteConfigKeys.Outage.Message)

        ServiceProvider.get(LoggingService::class.java).log(
            TAG,
            """
			Outage message
			- enabled: $enabled
			- status: $status
			- title: $title
			- message: $message
		""".trimIndent()
        )
    }

    private fun logFeatureFlags() {
        // Covers every RemoteFeatureFlag entry, one "- key: value" line each, read straight from
        // Firebase by the flag's key.
        val flags = RemoteFeatureFlag.values().joinToString(separator = "\n") { key ->
            "- ${key.key}: ${Firebase.remoteConfig.getBoolean(key.key)}"
        }
        ServiceProvider.get(LoggingService::class.java)
            .log(TAG, "Feature flags\n$flags".trimIndent())
    }

    private fun logMobileOnboardingConfig() {
        // The methods key holds JSON; decoding throws on malformed content and nothing here
        // catches it, so the remaining groups in `logData` would not be logged.
        val identificationMethods =
            this.get(RemoteConfigKeys.MobileOnboarding.Identification.Methods, MOIdentificationMethods.serializer())
        val identificationMessageEnabled =
            this.getBoolean(RemoteConfigKeys.MobileOnboarding.Identification.Message.Enabled)
        val identificationMessage =
            this.getString(RemoteConfigKeys.MobileOnboarding.Identification.Message.Body)
        val identificationOnfido =
            this.getString(RemoteConfigKeys.MobileOnboarding.Identification.OnfidoCertificate)

        ServiceProvider.get(LoggingService::class.java).log(
            TAG,
            """
			 Mobile onboarding config
			 - identification methods: $identificationMethods
			 - message: enabled:$identificationMessageEnabled - $identificationMessage
			 - onfido certificate: $identificationOnfido
		 	""".trimIndent()
        )
    }

    private fun logFirstTopUpPromo() {
        val enabled = getBoolean(RemoteConfigKeys.FirstTopUpPromo.Enabled)
        val dataVolume = getDouble(RemoteConfigKeys.FirstTopUpPromo.DataVolume)
        val minimalTopUpAmount = getDouble(RemoteConfigKeys.FirstTopUpPromo.MinimalTopUpAmount)

        ServiceProvider.get(LoggingService::class.java).log(
            TAG,
            """
			 First top-up promo
			 - enabled? $enabled
			 - dataVolume: $dataVolume
			 - minTopUpAmount: $minimalTopUpAmount
		 	""".trimIndent()
        )
    }

    private fun logFreeDataDay() {
        // The day is stored as a number and truncated toward zero, so 15.9 is logged as 15.
        val dayOfMonth = getDouble(RemoteConfigKeys.FreeDataDay.DayOfMonth).toInt()
        val timeOfDay = getString(RemoteConfigKeys.FreeDataDay.TimeOfDay)
        val eligiblePlans = get(RemoteConfigKeys.FreeDataDay.EligiblePlans, ListSerializer(String.serializer()))
        val countdownCardEnabled = getBoolean(RemoteConfigKeys.FreeDataDay.CountdownCardEnabled)
        val countdownOverlayEnabled = getBoolean(RemoteConfigKeys.FreeDataDay.CountdownOverlayEnabled)
        val ongoingOverlayEnabled = getBoolean(RemoteConfigKeys.FreeDataDay.OngoingOverlayEnabled)
        // Reads the same FddOngoing image key that `logDynamicImages` logs as the ongoing overlay.
        val bgImageUrl = get(RemoteConfigKeys.DynamicImages.FddOngoing, ListSerializer(DynamicImage.serializer()))

        ServiceProvider.get(LoggingService::class.java).log(
            TAG,
            """
			 Free Data Day
			 - dayOfMonth: $dayOfMonth
			 - timeOfDay: $timeOfDay
			 - eligiblePlans: $eligiblePlans
			 - countdownCardEnabled: $countdownCardEnabled
			 - countdownOverlayEnabled: $countdownOverlayEnabled
			 - ongoingOverlayEnabled: $ongoingOverlayEnabled
			 - bgImageUrl: $bgImageUrl
		 	""".trimIndent()
        )
    }

    private fun logDynamicImages() {
        // Each image key holds a JSON list of DynamicImage objects, decoded with the shared `get`
        // extension.
        val splash = this.get(RemoteConfigKeys.DynamicImages.Splash, ListSerializer(DynamicImage.serializer()))
        val invoiceHeader = this.get(RemoteConfigKeys.DynamicImages.InvoiceHeader, ListSerializer(DynamicImage.serializer()))
        val freeDataDayOngoingOverlay = this.get(RemoteConfigKeys.DynamicImages.FddOngoing, ListSerializer(DynamicImage.serializer()))

        ServiceProvider.get(LoggingService::class.java).log(
            TAG,
            """
			 Dynamic images
			 - splash: $splash
			 - invoiceHeader: $invoiceHeader
			 - fddOngoingOverlay: $freeDataDayOngoingOverlay
		 	""".trimIndent()
        )
    }

    private fun logIntervals() {
        // Both intervals are logged as raw longs; their unit is decided where they are used.
        val eligibility = getLong(RemoteConfigKeys.Intervals.FiveGEligibilityCheck)
        val activation = getLong(RemoteConfigKeys.Intervals.FiveGActivationCheck)

        ServiceProvider.get(LoggingService::class.java).log(
            TAG,
            """
			 Intervals
			 - fiveGEligibilityCheck: $eligibility
			 - fiveGActivationCheck: $activation
		 	""".trimIndent()
        )
    }

    private fun logInvoiceNote() {
        val enabled = getBoolean(RemoteConfigKeys.InvoiceNote.Enabled)
        val title = getString(RemoteConfigKeys.InvoiceNote.Title)
        val body = getString(RemoteConfigKeys.InvoiceNote.Body)

        ServiceProvider.get(LoggingService::class.java).log(
            TAG,
            """
			 Invoice note
			 - enabled: $enabled
			 - title: $title
			 - body: $body
		 	""".trimIndent()
        )
    }

    private fun logSupportMethods() {
        // Each support method key holds a single JSON SupportMethod object rather than a list.
        val callMethod = this.get(RemoteConfigKeys.SupportMethods.Call, SupportMethod.serializer())
        val messengerMethod = this.get(RemoteConfigKeys.SupportMethods.Messenger, SupportMethod.serializer())
        val messageMethod = this.get(RemoteConfigKeys.SupportMethods.Message, SupportMethod.serializer())

        ServiceProvider.get(LoggingService::class.java).log(
            TAG,
            """
			 Support methods
			 - call: $callMethod
			 - messenger: $messengerMethod
			 - message: $messageMethod
		 	""".trimIndent()
        )
    }

    /**
     * Claims only RemoteFeatureFlag instances; any other FeatureFlag type is left to other
     * providers.
     */
    override fun hasFeature(feature: FeatureFlag): Boolean = feature is RemoteFeatureFlag

    /**
     * Reads the boolean by the flag's key without checking `hasFeature`, so a key unknown to
     * Remote Config yields the default value.
     */
    override fun isFeatureEnabled(feature: FeatureFlag): Boolean = Firebase.remoteConfig.getBoolean(feature.key)
}

/**
 * Decodes a JSON-valued key for any RemoteConfigDataSource: it reads the raw string through
 * `getString`, then parses it with `myBaseJson` into the serializer's type, throwing if the text
 * does not match.
 */
fun <T> RemoteConfigDataSource.get(key: RemoteConfigKey, serializer: KSerializer<T>): T {
    return myBaseJson.decodeFromString(serializer, getString(key))
}
