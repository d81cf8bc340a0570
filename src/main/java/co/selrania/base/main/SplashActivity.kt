/*
 * Shows a splash screen with a background image while data sync runs, then routes the user to the
 * welcome overlay, terms, login, mobile onboarding or the main screen. onCreate collects
 * DataSyncManager's launch sync state and sends each outcome to one of three handlers. Before any
 * state is handled, it is held back until the minimum splash time has passed, unless the launching
 * intent carries data. Both routing paths resolve a dynamic link first and fall back to the
 * intent's raw data. The resulting Uri is handed to the next screen before this activity finishes.
 */
package co.selrania.base.main

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.base.R
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.alert.postErrorBottomAlert
import co.selrania.base.core.data.CorePrefsManager
import co.selrania.base.core.data.DataSyncManager
import co.selrania.base.core.dynamicimages.DynamicImageManager
import co.selrania.base.core.featureflag.RuntimeFeatureFlagsRepository
import co.selrania.base.core.navigation.FirebaseDynamicLinkNotSupportedException
import co.selrania.base.core.navigation.getDynamicLinkAsync
import co.selrania.base.core.util.getLanguage
import co.selrania.base.core.view.CoreActivity
import co.selrania.base.core.view.setStatusBarIconColor
import co.selrania.base.data.models.remoteconfig.DynamicImage
import co.selrania.base.databinding.SplashActivityBinding
import co.selrania.base.domain.usecases.authentication.earlylogin.ActivationRequired
import co.selrania.base.featureflag.RemoteFeatureFlag
import co.selrania.base.login.terms.PrivacyManager
import co.selrania.base.login.terms.TermsActivity
import co.selrania.base.login.view.LoginActivity
import co.selrania.base.mobileonboarding.MOActivity
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.onboarding.OnboardingViewModel
import co.selrania.base.onboarding.launch.WelcomeV2OverlayFragment
import co.selrania.base.ui.component.alert.Alert
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertPosition
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.core.load
import co.selrania.base.util.DateTime
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : CoreActivity() {

    private lateinit var binding: SplashActivityBinding
    internal val onboardingViewModel: OnboardingViewModel by viewModel()
    private val dataSyncManager: DataSyncManager by inject()
    private val privacyManager: PrivacyManager by inject()
    private val dynamicImageManager: DynamicImageManager by inject()
    private val corePrefsManager: CorePrefsManager by lazy { CorePrefsManager(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SplashActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        WindowCompat.setDecorFitsSystemWindows(window, false)
        setStatusBarIconColor(true)

        showBackgroundImage()

        ServiceProvider.get(LoggingService::class.java).log(TAG, "onCreate - intent.data:${intent.data}")

        // A launch that carries intent data skips the minimum splash delay, so deep links open as
        // soon as sync settles.
        val hasData = intent.data != null

        // Captured once. Each emitted state measures its elapsed time against this value, not
        // against the previous emission.
        val creationTimestamp = DateTime.currentTimeMillis

        // Wait until data sync has finished before navigating to the next screen and adding some delay.
        dataSyncManager.launchSyncState
            .onEach { state ->
                // Wait at least two seconds while this activity is visible, unless a deep link was received
                if (!hasData) {
                    // Example: if Ready arrives 500 ms after creation, the code waits 1500 ms
                    // more. If it arrives after 2500 ms, it does not wait. Loading emissions are
                    // delayed too, because the delay runs before the state is checked.
                    val activityVisibleTime = DateTime.currentTimeMillis - creationTimestamp
                    if (activityVisibleTime < MIN_SPLASH_SCREEN_DURATION) {
                        delay(MIN_SPLASH_SCREEN_DURATION - activityVisibleTime)
                    }
                }

                when (state) {
                    DataSyncManager.State.Loading -> Unit // Ignore
                    DataSyncManager.State.Ready -> onDataSyncReady()
                    DataSyncManager.State.Error -> onDataSyncError()
                    DataSyncManager.State.Unauthenticated -> onUnAuthenticated()
                    // The state type is nullable. A null emission is treated like Loading and
                    // triggers no navigation.
                    null -> Unit // Ignore
                }
            }.launchIn(lifecycleScope)
    }

    override fun attachBaseContext(newBase: Context) {
        val overrideConfiguration = newBase.resources.configuration

        // The locale must be set before super.attachBaseContext, so that this activity's resources
        // resolve in the language returned by getLanguage.
        overrideConfiguration.setLocale(Locale.forLanguageTag(newBase.getLanguage().value))

        val context = newBase.createConfigurationContext(overrideConfiguration)

        super.attachBaseContext(context)
    }

    private fun showBackgroundImage() {
        // The image load waits until the activity is started and is suspended while it is stopped.
        lifecycleScope.launchWhenStarted {
            val dynamicImage = dynamicImageManager.getRandomDynamicImage(DynamicImage.Category.Splash)
            val defaultImage = Image.fromDrawableRes(R.drawable.bg_visual_splash)

            // When no Splash-category dynamic image is returned, the bundled drawable is loaded
            // instead. The same drawable is shown if the data is null or the load fails.
            binding.imgBackground.load(dynamicImage ?: defaultImage) {
                crossfade(resources.getInteger(R.integer.motion_duration_default_large))
                fallback(R.drawable.bg_visual_splash)
                error(R.drawable.bg_visual_splash)
            }
        }
    }

    internal fun onDataSyncReady() {
        ServiceProvider.get(LoggingService::class.java).log(TAG, "onDataSyncReady")

        lifecycleScope.launch {
            // The block runs while the activity is at least CREATED. Every branch ends in
            // finish(), which ends the loop.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                val deeplinkUri = getDynamicLink(intent) ?: intent.data

                val earlyLoginState = onboardingViewModel.getEarlyLoginState()

                // A user who still needs activation goes to login even though sync succeeded. The
                // link is carried along so it can be opened after login.
                if (earlyLoginState is ActivationRequired) {
                    openLogin(deeplinkUri)
                    finish()
                    return@repeatOnLifecycle
                }

                // For an authenticated user, mobile onboarding opens only when the feature flag is
                // on and the link points to mobile onboarding.
                if (shouldOpenMobileOnboarding(isAuthenticated = true, deeplinkUri)) {
                    openMobileOnboarding(deeplinkUri)
                } else {
                    openMainActivity(deeplinkUri)
                }

                finish()
            }
        }
    }

    /**
     * A sync error is reported to the user and then handled exactly like an unauthenticated start.
     */
    internal fun onDataSyncError() {
        ServiceProvider.get(LoggingService::class.java).log(TAG, "onDataSyncError")

        alertManager.postAlert(
            model = AlertModel(
                title = Text.fromStringRes(R.string.login_error_generic_title),
                body = Text.fromStringRes(R.string.login_error_generic_body),
                type = AlertType.ERROR
            ),
            position = AlertPosition.BOTTOM,
            type = Alert.Type.Error
        )

        onUnAuthenticated()
    }

    @Suppress("ReturnCount")
    internal fun onUnAuthenticated() {
        ServiceProvider.get(LoggingService::class.java).log(TAG, "onUnAuthenticated")

        // Returns without finishing, so this activity stays underneath the welcome overlay.
        if (!onboardingViewModel.isOnboardingScreenSeen("welcome-v2")) {
            WelcomeV2OverlayFragment.show(this)
            return
        }

        // The terms screen is started without the deep link, so an unresolved link is not passed
        // on along this path.
        if (!privacyManager.hasTermsBeenAccepted) {
            TermsActivity.startActivity(this)
            finish()
            return
        }

        lifecycleScope.launch {
            val deeplinkUri = getDynamicLink(intent) ?: intent.data

            if (shouldOpenMobileOnboarding(isAuthenticated = false, deeplinkUri)) {
                openMobileOnboarding(deeplinkUri)
            } else {
                openLogin(deeplinkUri)
            }

            // Finished only once the next screen is opened: finishing first would cancel this
            // scope while the link is still resolving.
            finish()
        }
    }

    /**
     * Returns the resolved dynamic link, or null when there is none. If dynamic links are not
     * supported, the exception is logged and an alert about the minimum app version is posted.
     * Null is then returned, so callers fall back to intent.data. Other exceptions reach the
     * caller.
     */
    internal suspend fun getDynamicLink(intent: Intent): Uri? {
        return try {
            Firebase.dynamicLinks.getDynamicLinkAsync(intent)
        } catch (e: FirebaseDynamicLinkNotSupportedException) {
            ExceptionLogger.logException(e)

            alertManager.postErrorBottomAlert(
                title = Text.fromStringRes(R.string.core_error_generic_title),
                body = Text.fromStringRes(R.string.core_error_dynamiclink_minimalappversion_body)
            )

            null
        }
    }

    internal fun openMobileOnboarding(intentDataUri: Uri?) {
        // A new task is requested only when a link is passed along.
        MOActivity.startActivity(this) { it.apply {
            action = Intent.ACTION_VIEW
            data = intentDataUri
            if (data != null) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        } }
    }

    /**
     * When a link is present, the main screen starts in a fresh task and clears the existing one.
     * Without a link, it joins the current task.
     */
    internal fun openMainActivity(intentDataUri: Uri?) {
        MainActivity.startActivity(this) {
            action = Intent.ACTION_VIEW
            data = intentDataUri
            if (data != null) addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        }
    }

    internal fun openLogin(deepLinkUri: Uri?) {
        LoginActivity.startActivity(
            context = this,
            deeplinkAfterLogin = deepLinkUri
        )
    }

    /**
     * Examples: with the flag on, an unauthenticated start with no link returns true. An
     * authenticated start with no link returns false. A link whose authority contains
     * "mobileonboarding" returns true either way. With the flag off, the result is always false.
     */
    internal fun shouldOpenMobileOnboarding(isAuthenticated: Boolean, deepLinkUri: Uri?): Boolean {
        return RuntimeFeatureFlagsRepository.isEnabled(RemoteFeatureFlag.MobileOnboarding) &&
            (deepLinkUri.isMODeepLink() || (deepLinkUri == null && !isAuthenticated)
                )
    }

    /**
     * A null Uri or a Uri with no authority counts as not an onboarding link.
     */
    private fun Uri?.isMODeepLink(): Boolean = this?.authority?.contains("mobileonboarding") ?: false

    companion object {
        private const val TAG = "SplashActivity"

        /**
         * Milliseconds, compared with the difference between two DateTime.currentTimeMillis
         * readings.
         */
        private const val MIN_SPLASH_SCREEN_DURATION = 2000

        /**
         * Starts the splash without intent data, so it always waits the full minimum duration.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, SplashActivity::class.java))
        }
    }
}
