/*
 * Runs the login screen: it reads the redirect target, optional deep link and optional onboarding
 * flow type from the launching intent, then drives LoginViewModel and turns each emitted view
 * state into a LoginCoordinator navigation call. Idle checks the network and then the login
 * method; Login runs implicit login or opens the explicit login URI; an intent carrying a data URI
 * starts explicit login with it. Error and Authenticated states go to the coordinator and record
 * an analytics attempt. Analytics fire only when CorePrefsManager's last chosen app intent is
 * mobile onboarding.
 */
package co.selrania.base.login.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.data.CorePrefsManager
import co.selrania.base.core.featureflag.RuntimeFeatureFlagsRepository
import co.selrania.base.core.navigation.AppIntent
import co.selrania.base.core.util.network.NetworkUtil
import co.selrania.base.core.view.CoreActivity
import co.selrania.base.data.models.customer.MemberPrimaryMsisdnNotFoundException
import co.selrania.base.databinding.LoginActivityLoginBinding
import co.selrania.base.domain.usecases.authentication.LoginException
import co.selrania.base.domain.usecases.authentication.earlylogin.ActivationRequired
import co.selrania.base.featureflag.RemoteFeatureFlag
import co.selrania.base.login.LoginCoordinator
import co.selrania.base.login.util.ConnectivityObserver
import co.selrania.base.login.util.TransportType
import co.selrania.base.login.view.model.LoginMethod
import co.selrania.base.login.view.model.LoginViewState
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.ui.component.loading.LoadingModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Maps an onboarding flow type to its analytics login intent; the when has no else branch, so
 * adding a MOFlowType case requires a branch here.
 */
private fun MOFlowType.toAnalyticsIntent(): MyBaseAnalytics.MoMybaseloginIntent? {
    return when (this) {
        MOFlowType.Online -> MyBaseAnalytics.MoMybaseloginIntent.MYBASEAPP_MO_ESALES
        MOFlowType.GreyChannel -> MyBaseAnalytics.MoMybaseloginIntent.MYBASEAPP_MO_GREY_CHANNEL
    }
}

class LoginActivity : CoreActivity() {
    companion object {
        private const val KEY_REDIRECTAFTERLOGIN = "redirect-after-login"
        private const val KEY_DEEPLINKAFTERLOGIN = "deeplink-after-login"
        private const val KEY_MO_FLOWTYPE = "mo-flow-type"

        private const val TAG = "LoginActivity"

        private const val MIN_LOGIN_DURATION = 2000

        /**
         * The redirect target is always put on the intent, while the deep link and flow type
         * extras are added only when non-null, which is why the readers below cast differently.
         */
        fun startActivity(
            context: Context,
            redirectAfterLogin: RedirectAfterLogin = RedirectAfterLogin.App,
            moFlowType: MOFlowType? = null,
            deeplinkAfterLogin: Uri? = null
        ) {
            val intent: Intent = Intent(context, LoginActivity::class.java).apply {
                putExtra(
                    KEY_REDIRECTAFTERLOGIN,
                    redirectAfterLogin
                )
                deeplinkAfterLogin?.let { putExtra(KEY_DEEPLINKAFTERLOGIN, it) }
                moFlowType?.let { putExtra(KEY_MO_FLOWTYPE, it) }
            }
            context.startActivity(intent)
        }
    }

    enum class RedirectAfterLogin {
        App, MobileOnboarding
    }

    var initialLoadingDisplayTimestamp: Long = 0L

    /**
     * Read once when the activity is constructed; the same value enables the back callback and is
     * passed to the coordinator.
     */
    private val canNavigateUp = RuntimeFeatureFlagsRepository.isEnabled(RemoteFeatureFlag.MobileOnboarding)

    /**
     * Lazy because findNavController needs the inflated nav host, which exists only after
     * setContentView in onCreate.
     */
    private val coordinator: LoginCoordinator by lazy {
        LoginCoordinator(
            context = this,
            navController = findNavController(R.id.navHostContainer),
            canNavigateUp = canNavigateUp
        )
    }

    private val viewModel: LoginViewModel by viewModel()

    private val connectivityObserver: ConnectivityObserver<LoginActivity> by lazy {
        ConnectivityObserver<LoginActivity>(this)
    }
    private val deeplinkAfterLogin: Uri? by lazy { intent.getParcelableExtra(KEY_DEEPLINKAFTERLOGIN) }
    /**
     * A hard cast is used because startActivity always writes this extra; an intent built
     * elsewhere without it would throw on first access.
     */
    private val redirectAfterLogin: RedirectAfterLogin by lazy { intent.getSerializableExtra(KEY_REDIRECTAFTERLOGIN) as RedirectAfterLogin }
    /**
     * A safe cast, since this extra is absent whenever no flow type was supplied, leaving the
     * value null.
     */
    private val moFlowType: MOFlowType? by lazy { intent.getSerializableExtra(KEY_MO_FLOWTYPE) as? MOFlowType }
    private val analytics: MyBaseAnalytics by inject()
    private val corePrefsManager: CorePrefsManager by lazy { CorePrefsManager(this) }

    /**
     * If the last state is still Login when the activity resumes, no login outcome was emitted
     * since then, so the coordinator's navigate-up handler runs instead of leaving the screen
     * waiting.
     */
    override fun onResume() {
        super.onResume()

        val state = viewModel.viewState.value
        if (state is LoginViewState.Login) coordinator.onClickNavigateUp(this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = LoginActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        observeAlerts()

        coordinator.onStart()

        ServiceProvider.get(LoggingService::class.java).log(TAG, "onCreate - intent.data:${intent.data}")

        // Use WindowCompat.setDecorFitsSystemWindows(...) to enable edge-to-edge layout
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Registered enabled only when canNavigateUp is true; otherwise the dispatcher falls back
        // to default back handling.
        onBackPressedDispatcher.addCallback(this, canNavigateUp) {
            coordinator.onClickNavigateUp(this@LoginActivity)
        }

        // Collected in lifecycleScope, so each new state re-runs this block and the loading view
        // visibility below is reset after every branch.
        viewModel.viewState.onEach { state ->
            when (state) {
                LoginViewState.Idle -> {
                    // only execute login methods if device is connected to a network
                    if (NetworkUtil.getTransportType(applicationContext) == TransportType.NONE)
                        // With transport NONE, checkLoginMethod is never called, so the state
                        // stays Idle and no login is attempted.
                        coordinator.onNoConnection()
                    else viewModel.checkLoginMethod()
                }

                is LoginViewState.Login -> when (state.loginMethod) {
                    // Implicit login is started directly by the view model; its result arrives
                    // later as an Error or Authenticated state.
                    LoginMethod.Implicit -> viewModel.loginImplicit()
                    LoginMethod.Explicit -> {
                        // Explicit login hands the view model's URI to the coordinator; the result
                        // comes back as an intent data URI through handleIntent.
                        coordinator.onClickExplicitLogin(viewModel.getExplicitLoginUri())
                    }

                    else -> {} // Do nothing
                }

                LoginViewState.Loading -> LoadingModel(
                    theme = R.style.Theme_MyBase
                )
                is LoginViewState.Error -> {
                    // A missing primary MSISDN or a LoginException goes to the supported-error
                    // route; any other exception goes to the generic failure route.
                    when (state.exception) {
                        is MemberPrimaryMsisdnNotFoundException, is LoginException -> coordinator.onSupportedLoginError()
                        else -> coordinator.onLoginFailure()
                    }
                    trackLoginAttempt(state.loginMethod, isSuccess = false)
                }

                is LoginViewState.Authenticated -> when (state.earlyLoginState) {
                    is ActivationRequired -> {
                        // ActivationRequired is routed to the early-login error screen yet is
                        // still tracked as a successful attempt below.
                        coordinator.onEarlyLoginError(state.earlyLoginState)
                        trackLoginAttempt(state.loginMethod, isSuccess = true)
                    }

                    else -> {
                        coordinator.onLoginSuccess(
                            this,
                            redirectAfterLogin,
                            deeplinkAfterLogin
                        )
                        trackLoginAttempt(state.loginMethod, isSuccess = true)
                    }
                }
            }
            binding.loadingView.visibility = if (state is LoginViewState.Loading) View.VISIBLE else View.GONE
        }.launchIn(lifecycleScope)

        // A cold start whose intent already carries a data URI begins explicit login immediately.
        handleIntent(intent)
        trackLoginScreenView()
    }

    /**
     * Delivers the URI to a running instance; it reaches loginExplicit the same way as in
     * onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        ServiceProvider.get(LoggingService::class.java).log(TAG, "onNewIntent - intent.data:${intent?.data}")
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        // Only intents with a data URI trigger explicit login, passed as its string form; intents
        // without data are ignored.
        intent?.data?.let { viewModel.loginExplicit(it.toString()) }
    }

    /**
     * A screen view is tracked only when the last chosen intent is mobile onboarding and a flow
     * type extra was supplied.
     */
    private fun trackLoginScreenView() {
        when (corePrefsManager.lastChosenIntent) {
            AppIntent.MobileOnboarding -> {
                moFlowType?.toAnalyticsIntent()?.let {
                    analytics.trackMoMybaselogin(it)
                }
            }

            else -> {}
        }
    }

    /**
     * Only Explicit and Implicit methods produce events; other login methods, and any last chosen
     * intent other than mobile onboarding, record nothing.
     */
    private fun trackLoginAttempt(loginMethod: LoginMethod, isSuccess: Boolean) {
        when (corePrefsManager.lastChosenIntent) {
            AppIntent.MobileOnboarding -> when (loginMethod) {
                LoginMethod.Explicit -> {
                    analytics.trackMoMybaseloginMybaseexplicitclicked(
                        if (isSuccess) MyBaseAnalytics.MoMybaseloginMybaseexplicitclickedDigitaldataEventEventinfoEventstatus.SUCCESS
                        else MyBaseAnalytics.MoMybaseloginMybaseexplicitclickedDigitaldataEventEventinfoEventstatus.FAILED
                    )
                }

                LoginMethod.Implicit -> {
                    analytics.trackMoMybaseloginMybaseimplicitclicked(
                        if (isSuccess) MyBaseAnalytics.MoMybaseloginMybaseimplicitclickedDigitaldataEventEventinfoEventstatus.SUCCESS
                        else MyBaseAnalytics.MoMybaseloginMybaseimplicitclickedDigitaldataEventEventinfoEventstatus.FAILED
                    )
                }

                else -> {}
            }

            else -> {}
        }
    }

}
