/*
 * Provides a base fragment that can inflate a layout resource, logs every lifecycle callback under
 * the subclass name, and keeps the activity's status bar in step with a shared top alert. The
 * statusBarColor and statusBarIsLight setters store their values and push them to the activity
 * only while no top alert is shown. setUpStatusBar runs from onViewCreated, applies both values
 * and insets, then observes the alert manager's top alert for the life of the view. The guard
 * helpers check permissions, primary-line status or a feature flag, and on failure pop the
 * navigation back stack and post a bottom error alert. The top-level extensions read or clear the
 * deep-link intent kept in fragment arguments and expose the view lifecycle coroutine scope.
 */
package co.selrania.base.core.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import co.selrania.base.R
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.alert.AlertManager
import co.selrania.base.core.featureflag.RuntimeFeatureFlagsRepository
import co.selrania.base.core.permission.UserPermissionChecker
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.data.models.customer.NotPrimaryLineException
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.featureflag.FeatureFlag
import co.selrania.base.ui.component.alert.Alert
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertPosition
import co.selrania.base.ui.component.alert.AlertView
import co.selrania.base.ui.core.isDarkTheme
import co.selrania.base.ui.core.setMargin
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController

/**
 * When layout is null, onCreateView returns null, so a subclass must supply its own view or
 * onViewCreated and the status bar setup never run.
 */
abstract class CoreFragment(private val layout: Int? = null) : Fragment() {
    protected val alertManager by inject<AlertManager>()
    protected val userPermissionChecker by inject<UserPermissionChecker>()

    /**
     * Value of status bar color
     *
     * When set, it is applied to the activity unless a top alert is currently shown
     */
    protected var statusBarColor: Int
        get() = statusBarColorValue
        set(value) {
            // While a top alert is shown, the value is only stored; the observer in setUpStatusBar
            // applies it once the alert clears, but only when drawUnderStatusBar is true.
            if (alertManager.currentAlertTop.value == null) {
                activity?.setStatusBarColor(value)
            }
            statusBarColorValue = value
        }
    /**
     * Starts as the platform statusBarColor attribute id, which setUpStatusBar and the observer
     * pass to setStatusBarColor unchanged.
     */
    private var statusBarColorValue: Int = android.R.attr.statusBarColor

    /**
     * Value of status bar is light
     *
     * When set, the status bar icon color is applied to the activity unless a top alert is currently shown
     */
    protected var statusBarIsLight: Boolean
        get() = statusBarIsLightValue
        set(value) {
            if (alertManager.currentAlertTop.value == null) {
                // The flag is passed negated, so a light bar (true) sends false to
                // setStatusBarIconColor.
                activity?.setStatusBarIconColor(!value)
            }
            statusBarIsLightValue = value
        }
    private var statusBarIsLightValue = true

    /**
     * Value of whether to draw behind the status bar
     *
     * Set to true when this CoreFragment will be responsible about drawing behind the status bar
     */
    protected open val drawUnderStatusBar: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)

        ExceptionLogger.logDebugMessage("${this::class.java.simpleName} => onAttach")

        // Goes through the setter, so the icon tint may reach the activity right away. A dark
        // theme gives statusBarIsLight = false, which sends setStatusBarIconColor(true).
        statusBarIsLight = !context.isDarkTheme()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ExceptionLogger.logDebugMessage("${this::class.java.simpleName} => onCreateView")

        return layout?.let { inflater.inflate(it, container, false) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ExceptionLogger.logDebugMessage("${this::class.java.simpleName} => onViewCreated")

        setUpStatusBar(view)
    }

    override fun onStart() {
        super.onStart()

        ExceptionLogger.logDebugMessage("${this::class.java.simpleName} => onStart")
    }

    override fun onResume() {
        super.onResume()

        ExceptionLogger.logDebugMessage("${this::class.java.simpleName} => onResume")
    }

    override fun onPause() {
        super.onPause()

        ExceptionLogger.logDebugMessage("${this::class.java.simpleName} => onPause")
    }

    override fun onStop() {
        super.onStop()

        ExceptionLogger.logDebugMessage("${this::class.java.simpleName} => onStop")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        ExceptionLogger.logDebugMessage("${this::class.java.simpleName} => onDestroyView")
    }

    override fun onDestroy() {
        super.onDestroy()

        ExceptionLogger.logDebugMessage("${this::class.java.simpleName} => onDestroy")
    }

    override fun onDetach() {
        super.onDetach()

        ExceptionLogger.logDebugMessage("${this::class.java.simpleName} => onDetach")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        ExceptionLogger.logDebugMessage("${this::class.java.simpleName} => onSaveInstanceState")
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        ExceptionLogger.logDebugMessage("${this::class.java.simpleName} => onViewStateRestored")
    }

    private fun setUpStatusBar(rootView: View) {
        activity?.setStatusBarColor(statusBarColor)
        activity?.setStatusBarIconColor(!statusBarIsLight)

        // A fragment that draws under the status bar gets no top inset margin, while the other
        // sides still follow the status, navigation and IME insets.
        val marginTop = !drawUnderStatusBar
        rootView.applyInsetter {
            type(statusBars = true, navigationBars = true, ime = true) {
                margin(top = marginTop)
            }
            // consume(false) leaves the insets unconsumed for other views in the hierarchy.
            consume(false)
        }

        // The observer is only registered when the activity layout has an alertTop view. Binding
        // it to viewLifecycleOwner removes it in onDestroyView.
        if (activity?.findViewById<AlertView>(R.id.alertTop) != null) {
            alertManager.currentAlertTop.observe(viewLifecycleOwner) { currentAlertTop ->
                if (drawUnderStatusBar) {
                    // While a top alert is shown, use the default status bar look
                    if (currentAlertTop != null) {
                        // The alert case uses the default attribute and false for the icons; the
                        // else branch restores the stored values.
                        activity?.setStatusBarColor(android.R.attr.statusBarColor)
                        activity?.setStatusBarIconColor(false)
                    } else {
                        activity?.setStatusBarColor(statusBarColor)
                        activity?.setStatusBarIconColor(!statusBarIsLight)
                    }
                } else {
                    rootView.applyInsetter {
                        type(statusBars = true, navigationBars = true, ime = true) {
                            // Registers the insetter again, with a top margin only while no alert
                            // is shown. While an alert is shown, setMargin below also sets the top
                            // margin to 0.
                            margin(top = currentAlertTop == null)
                        }

                        consume(false)
                    }

                    if (currentAlertTop != null) {
                        rootView.setMargin(top = 0)
                    }
                }
            }
        }
    }

    fun showBottomAlert(alert: AlertModel) {
        alertManager.postAlert(alert, AlertPosition.BOTTOM, Alert.Type.Other)
    }

    /**
     * This method uses androidx.navigation.fragment.findNavController.
     */
    protected fun userHasAnyPermissionOrPopBackStack(vararg permissions: Permission) {
        // none() on an empty vararg is true, so calling this with no permissions always pops the
        // back stack.
        if (permissions.none { userPermissionChecker.hasPermissions(it) }) {
            popBackStackAndShowErrorAlert()
        }
    }

    /**
     * This method uses androidx.navigation.fragment.findNavController.
     */
    protected fun userHasPermissionOrPopBackStack(permission: Permission) {
        try {
            // Any exception, not only a permission failure, leads to a pop and an error alert.
            userPermissionChecker.hasPermissionsOrThrow(permission)
        } catch (e: Exception) {
            ExceptionLogger.logDebugMessage("check failed for userHasPermissionOrPopBackStack ${permission.name}")
            ExceptionLogger.logException(e)
            popBackStackAndShowErrorAlert(throwable = e)
        }
    }

    /**
     * This method uses androidx.navigation.fragment.findNavController.
     */
    protected fun isPrimaryLineOrPopBackStack() {
        // The check runs asynchronously in the view lifecycle scope, so it finishes after this
        // method returns and is cancelled if the view is destroyed. Only NotPrimaryLineException
        // is caught; any other exception propagates inside the coroutine.
        viewLifecycleScope.launch {
            try {
                userPermissionChecker.isPrimaryLineOrThrow()
            } catch (e: NotPrimaryLineException) {
                popBackStackAndShowErrorAlert(throwable = e)
            }
        }
    }

    /**
     * This method uses androidx.navigation.fragment.findNavController.
     */
    protected fun featureFlagEnabledOrPopBackStack(feature: FeatureFlag) {
        if (!RuntimeFeatureFlagsRepository.isEnabled(feature)) {
            popBackStackAndShowErrorAlert()
        }
    }

    /**
     * This method uses androidx.navigation.fragment.findNavController.
     */
    protected fun popBackStackAndShowErrorAlert(
        errorMessage: ErrorMessage = ErrorMessage.generic,
        throwable: Throwable? = null
    ) {
        // findNavController throws if the fragment is not hosted by a NavHostFragment. The order
        // is pop first, then post the bottom alert through alertManager, then log any throwable.
        findNavController().popBackStack()
        showBottomAlert(errorMessage.toAlertModel())
        throwable?.let { ExceptionLogger.logException(it) }
    }
}

fun Fragment.clearNavControllerDeepLink() {
    // Nothing happens when arguments is null. Otherwise the key is overwritten with null, so
    // navControllerDeepLinkUri returns null afterwards.
    arguments?.putParcelable(NavController.KEY_DEEP_LINK_INTENT, null)
}

/**
 * Returns null when there are no arguments, no stored intent, or the intent has no data.
 */
val Fragment.navControllerDeepLinkUri: Uri?
    get() = arguments?.getParcelable<Intent>(NavController.KEY_DEEP_LINK_INTENT)?.data

/**
 * viewLifecycleOwner throws IllegalStateException outside the interval between onCreateView and
 * onDestroyView, so this getter is only valid while the view exists.
 */
val Fragment.viewLifecycleScope: LifecycleCoroutineScope
    get() = viewLifecycleOwner.lifecycleScope
