/*
 * Hosts the app's main screen: it inflates the layout, ties a bottom navigation bar to the
 * NavHostFragment's controller, and reacts to session, overlay, feature-alert and survey state
 * through coroutines bound to the activity lifecycle. Bottom-nav items are shown, enabled and made
 * checkable from BottomNavViewModel, and each tapped item is reported to analytics.
 * OverlayViewModel supplies one overlay type, which leads to one of four things: an activity
 * launched for a result, a fragment shown, a navigation, or first-use onboarding hooked onto
 * destination changes. Feature alerts from OnboardingViewModel are posted to or removed from the
 * top alert slot, and an unauthenticated session resets the back stack to the session-expired
 * screen.
 */
package co.selrania.base.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowCompat
import androidx.core.view.iterator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.analytics.MyBaseAnalyticsEnvironment
import co.selrania.base.api.authentication.Session
import co.selrania.base.api.authentication.SessionState
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.navigation.isOnBackStack
import co.selrania.base.core.util.myBaseJson
import co.selrania.base.core.view.CoreActivity
import co.selrania.base.data.models.usage.DataJumpExperienceAmount
import co.selrania.base.databinding.MainActivityMainBinding
import co.selrania.base.datajump.DataJumpAnimationFragmentArgs
import co.selrania.base.datajump.DataJumpViewModel
import co.selrania.base.domain.dataproviders.NotificationCategory
import co.selrania.base.freedataday.FddManager
import co.selrania.base.freedataday.FddReminderConsentFragment
import co.selrania.base.freedataday.countdown.FddCountdownActivity
import co.selrania.base.freedataday.live.FddLiveFragment
import co.selrania.base.more.MoreCoordinator
import co.selrania.base.more.fiveg.FiveGActivationProgressUseCase
import co.selrania.base.more.personalinfo.EmailCollectionOverlayActivity
import co.selrania.base.more.personalinfo.model.UpdateEmailScreenSource
import co.selrania.base.onboarding.OnboardingViewModel
import co.selrania.base.onboarding.firstuse.FirstUseOverlayFragment
import co.selrania.base.overlay.OverlayType
import co.selrania.base.overlay.OverlayViewModel
import co.selrania.base.ui.component.alert.Alert
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertPosition
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.component.button.TertiaryButtonModel
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Activity state is split between injected singletons (session, analytics, fddManager) and Koin
 * view models, while the navigation pieces are resolved lazily from the inflated layout.
 */
class MainActivity : CoreActivity() {

    private lateinit var binding: MainActivityMainBinding

    private val session: Session by inject()
    private val analytics: MyBaseAnalytics by inject()
    private val analyticsEnvironment: MyBaseAnalyticsEnvironment by inject()
    private val fddManager: FddManager by inject()

    private val bottomNavViewModel by viewModel<BottomNavViewModel>()
    internal val onboardingViewModel by viewModel<OnboardingViewModel>()
    internal val overlayViewModel by viewModel<OverlayViewModel>()
    /**
     * Built on first use and bound to navController, so it is only valid once the layout holding
     * the NavHostFragment exists.
     */
    private val moreCoordinator: MoreCoordinator by lazy { MoreCoordinator(navController) }

    /**
     * The cast throws if no fragment with this id is found, so this must not be read before
     * setContentView runs in onCreate.
     */
    val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).navController
    }
    internal val fiveGActivationProgressUseCase: FiveGActivationProgressUseCase by inject()

    /**
     * The result code is ignored: fddManager is refreshed however the countdown activity finishes,
     * including when the user backs out.
     */
    private val fddCountdownOverlay = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        fddManager.refresh()
    }

    private val emailCollectionLauncherOverlay =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A result with no data, or data without the extra, gives false, which selects
                // OPTIONAL_PID; any result code other than RESULT_OK leaves this callback with
                // nothing to do.
                val isMandatory = result.data?.getBooleanExtra("EXTRA_IS_EMAIL_MANDATORY", false) ?: false
                moreCoordinator.onClickUpdateEmail(
                    if (isMandatory) UpdateEmailScreenSource.REQUIRED_PID else UpdateEmailScreenSource.OPTIONAL_PID
                )
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MainActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        observeAlerts()

        ServiceProvider.get(LoggingService::class.java).apply {
            log(TAG, "onCreate - intent.data:${intent.data}")
        }
        // Called with the default false, so the window draws behind the system bars and the bottom
        // bar is padded for them.
        handleEdgeToEdgeContent()
        // Let the navigation component setup the bottom navigation
        if (savedInstanceState == null) {
            // On recreation this is skipped because onRestoreInstanceState sets the bar up after
            // state is restored, so the menu is inflated once per creation.
            setupBottomNavigationBar()
        }
        observeSessionState()

        // repeatOnLifecycle suspends until the activity is destroyed, so each runs in a coroutine of its own.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                observeFeatureAlertState()
                showOverlay(overlayViewModel.getOverlayType())
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The 500 ms pause delays the 5G progress work after creation; the repeat scope is
                // passed in so that work is cancelled together with it.
                delay(500)
                fiveGActivationProgressUseCase.executeIn(this)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Runs each time the activity reaches STARTED, so the alerts to display are
                // refreshed on every return to the foreground.
                onboardingViewModel.refreshFeatureAlertsToDisplay()
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                val surveyActiveFlow = feedbackService.isSurveyShowing()
                // Each emission switches the layout: true makes the window fit system windows and
                // drops the bar's bottom padding, false returns to edge-to-edge; collection only
                // runs while RESUMED.
                surveyActiveFlow.collect { result ->
                    handleEdgeToEdgeContent(result)
                }
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Make sure the bottom navigation is setup again
        super.onRestoreInstanceState(savedInstanceState)
        // Runs after super so the bar is rebuilt on top of the restored navigation state.
        setupBottomNavigationBar()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears top-position feature alerts when the activity goes away, matching the type and
        // position used when observeFeatureAlertState posts them.
        alertManager.removeAllAlertsOfType(
            type = Alert.Type.FeatureAlert,
            position = AlertPosition.TOP,
        )
    }

    /**
     * show = true means the window fits the system windows itself. Example: with false the
     * insetter pads the bar's bottom by the IME, navigation and status bar insets; with true no
     * bottom padding is requested and any padding already applied is zeroed below.
     */
    internal fun handleEdgeToEdgeContent(show: Boolean = false) {
        // Full screen, edge to edge content
        WindowCompat.setDecorFitsSystemWindows(window, show)
        // Pad the bottom navigation for the system insets unless the window fits them itself
        binding.bottomNav.applyInsetter {
            type(ime = true, navigationBars = true, statusBars = true) {
                padding(bottom = !show)
            }
            // Insets are not consumed, so other views in the hierarchy still receive them.
            consume(false)
        }
        if (show) {
            binding.bottomNav.setPadding(0, 0, 0, 0)
        }
    }

    private fun setupBottomNavigationBar() {
        try {
            // Inflating adds to whatever the menu already holds, which is why
            // invalidateBottomNavigationBar clears the menu before calling this.
            binding.bottomNav.inflateMenu(bottomNavViewModel.menuId)
            val visibleBottomNavMenuItems = bottomNavViewModel.menuItems
            val bottomNavMenu = binding.bottomNav.menu
            for (item in bottomNavMenu) {
                val isVisibleAccordingToFeature = item.itemId in visibleBottomNavMenuItems
                // Example: invoicesOverview, present in menuItems, with hasRecentlyMigratedPlan
                // true, stays visible but is disabled and cannot be checked; an item missing from
                // menuItems is hidden, disabled and not checkable whatever the flag.
                val hasDisabledNavigationViaFlag =
                    (item.itemId == R.id.invoicesOverview || item.itemId == R.id.topUpOverview) &&
                            bottomNavViewModel.hasRecentlyMigratedPlan
                // Notify BottomNavigationView on whether to show item.
                item.isVisible = isVisibleAccordingToFeature
                item.isEnabled = isVisibleAccordingToFeature && !hasDisabledNavigationViaFlag
                item.isCheckable = isVisibleAccordingToFeature && !hasDisabledNavigationViaFlag
            }
            // The lambda passes the given menu item to trackBottomNavButtonClick for analytics.
            MyBaseNavigationUI.setupWithNavController(binding.bottomNav, navController) { menuItem ->
                trackBottomNavButtonClick(menuItem)
            }
        } catch (exception: Exception) {
            // Any failure is logged and swallowed, so the bar can be left partly set up rather
            // than crashing the activity.
            ExceptionLogger.logException(exception)
            ServiceProvider.get(LoggingService::class.java).apply {
                log(
                    TAG,
                    "Error while setupBottomNavigationBar $exception"
                )
            }
        }
    }

    fun showBottomNavigation(show: Boolean) {
        binding.bottomNav.visibility = if (show) View.VISIBLE else View.GONE
        // The shadow view is toggled together with the bar so neither shows alone.
        binding.shadowBottomNav.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun invalidateBottomNavigationBar() {
        // Clearing first keeps a second inflation from duplicating the items.
        binding.bottomNav.menu.clear()
        setupBottomNavigationBar()
    }

    override fun onSupportNavigateUp(): Boolean = navController.navigateUp()

    private fun trackBottomNavButtonClick(menuItem: MenuItem) {
        // Only these six destinations map to an analytics name; any other id yields null and
        // nothing is tracked.
        val bottomNavAnalyticsItemName = when (menuItem.itemId) {
            R.id.invoicesOverview -> MyBaseAnalytics.GeneralNavigationActionDigitaldataEventAttributesItemname.BILLS
            R.id.moreOverview -> MyBaseAnalytics.GeneralNavigationActionDigitaldataEventAttributesItemname.MORE
            R.id.planOverview -> MyBaseAnalytics.GeneralNavigationActionDigitaldataEventAttributesItemname.PLAN
            R.id.supportOverview -> MyBaseAnalytics.GeneralNavigationActionDigitaldataEventAttributesItemname.SUPPORT
            R.id.topUpOverview -> MyBaseAnalytics.GeneralNavigationActionDigitaldataEventAttributesItemname.TOPUP
            R.id.usageOverview -> MyBaseAnalytics.GeneralNavigationActionDigitaldataEventAttributesItemname.USAGE
            else -> null
        }
        bottomNavAnalyticsItemName?.let {
            analytics.trackGeneralNavigationAction(
                it,
                MyBaseAnalytics.GeneralNavigationActionDigitaldataEventEventinfoEventstatus.SUCCESS
            )
        }
    }

    private fun observeSessionState() {
        // Only UNAUTHENTICATED triggers work; every other state is ignored, and errors from the
        // flow end collection without being rethrown.
        session.stateFlow.unwrap()
            .onEach { sessionState ->
                when (sessionState) {
                    SessionState.UNAUTHENTICATED -> {
                        delay(500)
                        // Pops every destination above main but keeps main itself, so the
                        // session-expired screen is pushed directly on top of it after the 500 ms
                        // pause.
                        navController.popBackStack(R.id.main, false)
                        navController.navigate(R.id.sessionExpiredError)
                        // After navigating, the analytics environment is refreshed and user keys
                        // are removed from exception logs.
                        analyticsEnvironment.update()
                        ExceptionLogger.clearUserKeys()
                    }
                    else -> Unit
                }
            }
            .catch { }
            .launchIn(lifecycleScope)
    }

    /**
     * Each call registers another listener. On every destination change it launches a coroutine
     * that, while STARTED, asks for onboarding tied to the new destination id and, if there is
     * one, shows the overlay after 500 ms using the destination current at that moment, which may
     * differ from the one that triggered it.
     */
    private fun setUpFirstUseOnboardingScreens() =
        navController.addOnDestinationChangedListener { _, destination, _ ->
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    val onboardingForDestination = onboardingViewModel
                        .getOnboardingForDestination(destination.id)

                    if (onboardingForDestination != null) {
                        // wait a bit before showing the overlay
                        delay(500)
                        FirstUseOverlayFragment.show(
                            this@MainActivity,
                            currentDestinationId = navController.currentDestination?.id,
                            data = onboardingForDestination,
                        )
                    }
                }
            }
        }

    internal fun showOverlay(overlay: OverlayType?) {
        // A null overlay falls through to the else branch, so first-use onboarding is set up when
        // there is nothing else to show.
        overlay.apply {
            when (this) {
                is OverlayType.NotificationConsent -> when (category) {
                    // Only the Fdd reminder category gets its consent fragment; any other
                    // notification category falls back to first-use onboarding.
                    NotificationCategory.FreeDataDayReminder -> {
                        FddReminderConsentFragment.show(this@MainActivity)
                    }
                    else -> setUpFirstUseOnboardingScreens()
                }
                is OverlayType.EmailCollection -> showEmailCollectionOverlay()
                is OverlayType.FreeDataDay.Countdown -> {
                    fddCountdownOverlay.launch(FddCountdownActivity.getIntent(context = this@MainActivity))
                }
                is OverlayType.FreeDataDay.Ongoing -> {
                    FddLiveFragment.show(this@MainActivity)
                }
                is OverlayType.DataJump -> {
                    showDataJumpAnimationFragment()
                }
                else -> {
                    setUpFirstUseOnboardingScreens()
                }
            }
        }
    }

    private fun showEmailCollectionOverlay() {
        // Always launched as optional here; whether the email turned out to be mandatory comes
        // back through the result extra read by emailCollectionLauncherOverlay.
        emailCollectionLauncherOverlay.launch(
            EmailCollectionOverlayActivity.getIntent(this, isEmailMandatory = false),
        )
    }

    private fun showDataJumpAnimationFragment() {
        // Resolved through Koin at call time, not as a delegated property like the other view
        // models.
        val viewModel: DataJumpViewModel = getViewModel()
        lifecycleScope.launch {
            try {
                // A null amount means there is nothing to show, and the block is skipped.
                viewModel.getDataJumpAmount()?.let {
                    // Leaves only the let block, so the animation is not pushed a second time
                    // while it is already on the back stack.
                    if (navController.isOnBackStack(R.id.dataJumpAnimation)) return@let
                    // The amount travels as a JSON string inside the navigation arguments and must
                    // be decoded with the same serializer on the receiving side.
                    val args = DataJumpAnimationFragmentArgs(
                        myBaseJson.encodeToString(
                            DataJumpExperienceAmount.serializer(),
                            it
                        )
                    ).toBundle()
                    navController.navigate(R.id.dataJumpAnimation, args)
                }
            } catch (exception: Exception) {
                // Failures while fetching or navigating are logged and not rethrown.
                ExceptionLogger.logException(exception)
            }
        }
    }

    internal fun observeFeatureAlertState() {
        // Three outcomes: Success with an unseen alert posts it; Success with an alert already
        // displayed removes the first top feature alert; any non-success state removes it too.
        onboardingViewModel.featureAlertState.onEach { state ->
            if (state is GenericState.Success) {
                val featureAlert = state.value
                if (!onboardingViewModel.hasAlreadyBeenDisplayed(featureAlert)) {
                    alertManager.postAlert(
                        model = AlertModel(
                            title = featureAlert.title,
                            body = featureAlert.body,
                            type = AlertType.INFORMATION,
                            button = TertiaryButtonModel(
                                label = featureAlert.cta,
                                onClick = {
                                    if (!featureAlert.automaticallyMarkAsSeen) {
                                        // Alerts that are not marked automatically are recorded as
                                        // seen only when the call-to-action is tapped, before
                                        // navigating, removing the alert and running its optional
                                        // analytics hook.
                                        onboardingViewModel.setFeatureAlertSeen(featureAlert)
                                    }
                                    navController.navigate(featureAlert.navGraphTarget)
                                    alertManager.removeFirstAlertOfType(
                                        type = Alert.Type.FeatureAlert,
                                        position = AlertPosition.TOP,
                                    )
                                    state.value.trackAnalyticsEvents?.invoke(analytics)
                                },
                            ),
                        ),
                        position = AlertPosition.TOP,
                        type = Alert.Type.FeatureAlert,
                    )
                    // Alerts that don't wait for a click are marked as seen right after posting
                    if (featureAlert.automaticallyMarkAsSeen) {
                        onboardingViewModel.setFeatureAlertSeen(featureAlert)
                    }
                } else {
                    alertManager.removeFirstAlertOfType(
                        type = Alert.Type.FeatureAlert,
                        position = AlertPosition.TOP,
                    )
                }
            } else {
                alertManager.removeFirstAlertOfType(
                    type = Alert.Type.FeatureAlert,
                    position = AlertPosition.TOP,
                )
            }
        }.launchIn(lifecycleScope)
    }

    companion object {
        /**
         * Tag attached to log lines from onCreate and setupBottomNavigationBar.
         */
        private const val TAG: String = "MainActivity"

        fun startActivity(
            context: Context,
            intentBuilder: (Intent.() -> Unit)? = null,
        ) {
            context.startActivity(
                Intent(
                    context, MainActivity::class.java,
                ).apply {
                    // The optional builder runs on the new Intent before it starts, so callers can
                    // add extras or flags, for example { putExtra(key, value) }; with null the
                    // plain intent is used.
                    intentBuilder?.invoke(this)
                }
            )
        }
    }

}
