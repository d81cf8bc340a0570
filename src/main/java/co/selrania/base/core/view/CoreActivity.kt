/*
 * Base activity for the app's screens. It sets the UI locale from the stored language before any
 * resources load, and it logs every lifecycle callback. From onCreate it starts observers for
 * app-wide signals. A forced update starts an immediate update flow, an ongoing outage replaces
 * the screen with MaintenanceActivity, and an upcoming outage shows or clears a top maintenance
 * alert. Feedback streams open in-app review or a store sheet only while the screen is resumed.
 * Top-level helpers change the status bar and turn an Outage into an alert model.
 */
package co.selrania.base.core.view

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.selrania.base.MyBaseApp
import co.selrania.base.R
import co.selrania.base.api.authentication.Session
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.alert.AlertManager
import co.selrania.base.core.appupdate.MyBaseAppUpdateManager
import co.selrania.base.core.feedback.FeedbackAction
import co.selrania.base.core.feedback.FeedbackEvent
import co.selrania.base.core.feedback.FeedbackService
import co.selrania.base.core.playstorereview.PlayStoreReviewSheetManager
import co.selrania.base.core.util.getLanguage
import co.selrania.base.data.models.remoteconfig.Outage
import co.selrania.base.data.repositories.UserRepository
import co.selrania.base.maintenance.MaintenanceActivity
import co.selrania.base.maintenance.MaintenanceManager
import co.selrania.base.ui.component.alert.Alert
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertPosition
import co.selrania.base.ui.component.alert.AlertView
import com.google.android.play.core.ktx.AppUpdateResult
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.core.annotation.KoinInternalApi
import java.util.Locale
import android.app.Activity
import android.view.View
import androidx.annotation.AttrRes
import co.selrania.base.core.navigation.ExternalNavigationUtil
import co.selrania.base.core.util.minusFlag
import co.selrania.base.core.util.withFlag
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.model.toTextOrNull
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.component.button.TertiaryButtonModel
import co.selrania.base.ui.core.getThemeAttr

abstract class CoreActivity : AppCompatActivity {

    private val appUpdateManager: MyBaseAppUpdateManager by inject()
    private val maintenanceManager: MaintenanceManager by inject()
    protected val alertManager: AlertManager by inject()
    internal val playStoreReviewSheetManager: PlayStoreReviewSheetManager by inject()
    @OptIn(KoinInternalApi::class)
    val feedbackService: FeedbackService = getKoinScope().get()
    private val userRepository: UserRepository by inject()
    private val myBaseApp: MyBaseApp by inject()
    private val session: Session by inject()

    constructor() : super()
    constructor(@LayoutRes layout: Int) : super(layout)

    override fun attachBaseContext(newBase: Context) {
        val config = newBase.resources.configuration
        // attachBaseContext runs before onCreate, so the locale set here applies to every string
        // and resource this activity loads. For example, a stored language of "de" gives
        // Locale.forLanguageTag("de") and German resources.
        config.setLocale(Locale.forLanguageTag(newBase.getLanguage().value))
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ExceptionLogger.logDebugMessage(javaClass.simpleName + " => onCreate")
        // All five observers are bound to this activity's lifecycle, so they are set up once per
        // created instance, after super.onCreate has run.
        observeAppUpdate()
        observeOngoingMaintenance()
        observeUpcomingMaintenance()
        observeInAppReview()
        observePlayStoreReview()
    }

    private fun isInternetAvailable(): Boolean {
        // Returns false at the first missing piece: no connectivity service, no active network, or
        // no capabilities for it. It returns true only when the active network reports the
        // internet capability.
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = connectivityManager.activeNetwork ?: return false
        val activeNetwork = connectivityManager.getNetworkCapabilities(network) ?: return false
        return activeNetwork.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        ExceptionLogger.logDebugMessage(javaClass.simpleName + " => onStart")
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        ExceptionLogger.logDebugMessage(javaClass.simpleName + " => onResume")
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        ExceptionLogger.logDebugMessage(javaClass.simpleName + " => onPause")
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        ExceptionLogger.logDebugMessage(javaClass.simpleName + " => onStop")
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        ExceptionLogger.logDebugMessage(javaClass.simpleName + " => onDestroy")
    }

    @CallSuper
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        ExceptionLogger.logDebugMessage(javaClass.simpleName + " => onSaveInstanceState")
    }

    @CallSuper
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        ExceptionLogger.logDebugMessage(javaClass.simpleName + " => onRestoreInstanceState")
    }

    private fun observeAppUpdate() {
        // Other update results are ignored, so only an available forced update interrupts the
        // user.
        appUpdateManager.forcedUpdateAvailable.observe(this) { appUpdateResult ->
            if (appUpdateResult is AppUpdateResult.Available) {
                appUpdateManager.startImmediateAppUpdate(appUpdateResult, this@CoreActivity)
            }
        }
    }

    /**
     * This must be called after the layout is set, because it looks the views up by id. If a
     * layout has no alertTop or alertBottom, that position is simply not observed. A null alert
     * hides the view.
     */
    protected fun observeAlerts() {
        findViewById<AlertView>(R.id.alertTop)?.let { alertTop ->
            alertManager.currentAlertTop.observe(this) { alert ->
                if (alert != null) {
                    alertTop.bind(alert)
                } else {
                    alertTop.hide()
                }
            }
        }
        findViewById<AlertView>(R.id.alertBottom)?.let { alertBottom ->
            alertManager.currentAlertBottom.observe(this) { alert ->
                if (alert != null) {
                    alertBottom.bind(alert)
                } else {
                    alertBottom.hide()
                }
            }
        }
    }

    private fun observeOngoingMaintenance() {
        // This is collected in lifecycleScope for the activity's whole life, not only while it is
        // visible. The MaintenanceActivity check stops that screen from relaunching itself. finish
        // removes the current screen from the back stack.
        maintenanceManager.ongoingOutage.onEach { ongoingOutage ->
            if(ongoingOutage != null && this !is MaintenanceActivity) {
                MaintenanceActivity.startActivity(this@CoreActivity)
                finish()
            }
        }
            .launchIn(lifecycleScope)
    }

    private fun observeUpcomingMaintenance() {
        maintenanceManager.upcomingOutage.onEach { upcomingOutage ->
            if(upcomingOutage != null && upcomingOutage.status == Outage.Status.Upcoming) {
                alertManager.postAlert(
                    model = upcomingOutage.toAlertModel(this@CoreActivity),
                    position = AlertPosition.TOP,
                    type = Alert.Type.Maintenance,
                    ignoreDuplicates = true
                )
            } else {
                alertManager.removeAllAlertsOfType(
                    type = Alert.Type.Maintenance,
                    position = AlertPosition.TOP
                )
            }
        }.launchIn(lifecycleScope)
    }

    private fun observeInAppReview() {
        lifecycleScope.launch {
            // Collection starts on each resume and is cancelled on pause, so the review prompt is
            // only launched while this screen is in the foreground.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                feedbackService.shouldShowInAppReview.collect { shouldShow ->
                    if (shouldShow) {
                        feedbackService.showInAppReview(activity = this@CoreActivity)
                    }
                }
            }
        }
    }

    private fun observePlayStoreReview() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                feedbackService.showPlayStoreSheet.collect { destination ->
                    destination?.let {
                        playStoreReviewSheetManager.openSheet(destination, activity = this@CoreActivity)
                    }
                }
            }
        }
    }

    fun postFeedbackEvent(
        feedbackEvent: FeedbackEvent,
        feedbackAction: FeedbackAction
    ): Boolean {
        // Passes this activity along so the service can show UI on it. The service's result is
        // returned unchanged.
        return feedbackService.postEvent(
            activity = this@CoreActivity,
            event = feedbackEvent,
            action = feedbackAction
        )
    }

    fun postFeedbackEvents(vararg feedbackEventsActions: Pair<FeedbackEvent, FeedbackAction>): Boolean {
        // The spread operator forwards the vararg array as the service's own vararg.
        return feedbackService.postEvents(
            activity = this@CoreActivity,
            eventsActions = *feedbackEventsActions,
        )
    }

    fun showBottomAlert(alert: AlertModel) {
        // Bottom alerts are always typed Other, and no duplicate flag is passed, so AlertManager's
        // default handling applies.
        alertManager.postAlert(alert, AlertPosition.BOTTOM, Alert.Type.Other)
    }
}

fun Activity.setStatusBarColor(@AttrRes color: Int) {
    // If the theme attribute does not resolve, the status bar colour is left unchanged.
    getThemeAttr(color)?.let {
        window?.statusBarColor = it
    }
}

fun Activity.setStatusBarColorInt(color: Int) {
    window?.statusBarColor = color
}

// Light icons are drawn when the light-status-bar flag is cleared, dark icons when it is set
fun Activity.setStatusBarIconColor(isLight: Boolean) {
    val window = window ?: return
    val decorView = window.decorView ?: return

    val newDecorValue = when {
        // The flag change is built from the current visibility bits, so any other system UI flags
        // already set are kept.
        isLight -> decorView.systemUiVisibility.minusFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        else -> decorView.systemUiVisibility.withFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
    }

    // The new value is computed now but applied on the view's next message-queue turn, not
    // synchronously.
    decorView.post {
        decorView.systemUiVisibility = newDecorValue
    }
}

/**
 * Returns the text "true" or "false", not a Boolean. This overload is chosen for receivers whose
 * static type is not String?.
 */
fun Any?.isPresent() = (this != null).toString()

/**
 * For String receivers, blank text counts as absent. For example, "  " gives "false" and "a" gives
 * "true".
 */
fun String?.isPresent() = isNullOrBlank().not().toString()

/**
 * The title and body fall back to string resources when the outage text converts to null. A button
 * is only added when the outage has a cta, and tapping it opens that cta's url with the given
 * context.
 */
internal fun Outage.toAlertModel(context: Context) = AlertModel(
    title = title.toTextOrNull() ?: Text.fromStringRes(R.string.maintenance_upcoming_title),
    body = message.toTextOrNull() ?: Text.fromStringRes(R.string.maintenance_upcoming_title),
    type = AlertType.INFORMATION,
    button = cta?.let { outageCta ->
        TertiaryButtonModel(
            label = outageCta.label.toText(),
            onClick = { ExternalNavigationUtil.open(context, outageCta.url) }
        )
    }
)
