/*
 * Drives navigation for the login flow. It loads the login nav graph into the given NavController,
 * moves between in-graph error screens, opens external pages in a custom tab, and hands off to the
 * main or mobile onboarding activity. onStart must run before any navigate call, because those
 * calls target destinations of the graph it installs. The canNavigateUp flag is passed to the
 * start destination and also decides whether navigating up relaunches onboarding.
 */
package co.selrania.base.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import co.selrania.base.R
import co.selrania.base.core.navigation.ExternalLink
import co.selrania.base.core.navigation.ExternalNavigationUtil
import co.selrania.base.core.navigation.ICoordinator
import co.selrania.base.core.util.network.SimUtil
import co.selrania.base.domain.usecases.authentication.earlylogin.ActivationRequired
import co.selrania.base.login.view.LoginActivity
import co.selrania.base.login.view.error.EarlyLoginErrorFragmentArgs
import co.selrania.base.main.MainActivity
import co.selrania.base.mobileonboarding.MOActivity

/**
 * Handles login navigation.
 */
class LoginCoordinator(
    private val context: Context,
    private val navController: NavController,
    private val canNavigateUp: Boolean
) : ICoordinator {

    private val hasBaseSim: Boolean = SimUtil.hasBaseSimCard(context)

    override fun onStart() {
        // Override the startDestination
        val navGraph = navController.navInflater.inflate(R.navigation.login_nav_graph)
        // Replaces the graph's declared start, so the flow always opens at loginContainer.
        navGraph.setStartDestination(R.id.loginContainer)

        val bundle = bundleOf(ARG_CANNAVIGATEUP to canNavigateUp)

        // The bundle becomes the start destination's arguments, under the key ARG_CANNAVIGATEUP.
        navController.setGraph(navGraph, bundle)
    }

    fun onClickExplicitLogin(uri: Uri): Boolean {
        return ExternalNavigationUtil.openCustomTab(context, uri)
    }

    fun onEarlyLoginError(earlyLoginState: ActivationRequired) {
        // Copies the first and last name from the activation state into the error screen's
        // arguments.
        val args = EarlyLoginErrorFragmentArgs(earlyLoginState.firstName, earlyLoginState.lastName)
        navController.navigate(
            R.id.earlyLoginError,
            args.toBundle()
        )
    }

    fun onClickActivation(context: Context) {
        MOActivity.startActivityForSimActivationSelection(context)
    }

    fun onLoginSuccess(
        activity: Activity,
        redirectAfterLogin: LoginActivity.RedirectAfterLogin,
        deeplinkAfterLogin: Uri?
    ) {
        when (redirectAfterLogin) {
            LoginActivity.RedirectAfterLogin.App -> {
                MainActivity.startActivity(activity) {
                    data = deeplinkAfterLogin
                    // With CLEAR_TOP, an existing instance of the target in the task has every
                    // activity above it removed. A null deeplink just leaves the intent without
                    // data.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            }
            LoginActivity.RedirectAfterLogin.MobileOnboarding -> {
                MOActivity.startActivity(activity) { it.apply {
                    data = deeplinkAfterLogin
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                } }
            }
        }
        // Runs for either branch, so login never stays behind the destination.
        activity.finish()
    }

    fun onNoConnection() {
        navController.navigate(R.id.loginNoConnection)
    }

    fun onLoginFailure() {
        navController.navigate(R.id.loginError)
    }

    fun onSupportedLoginError() {
        navController.navigate(R.id.supportedLoginError)
    }


    fun onClickContact(): Boolean {
        return ExternalNavigationUtil.openCustomTab(
            context,
            ExternalLink.CONTACT
        )
    }

    fun onClickNavigateUp(activity: LoginActivity) {
        // Restart MO
        if (canNavigateUp) {
            MOActivity.startActivity(activity) { it.apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            } }
        }
        activity.finish()
    }

    /**
     * Unlike navigate up, retry relaunches onboarding regardless of canNavigateUp.
     */
    fun onClickRetry(activity: LoginActivity) {
        MOActivity.startActivity(activity) { it.apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        } }
        activity.finish()
    }

    companion object {
        const val ARG_CANNAVIGATEUP = "can-navigate-up"
    }
}
