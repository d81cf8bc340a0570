/*
 * Shows a full-screen prompt asking the user for an email address, in an optional or a mandatory
 * variant chosen by a boolean intent extra. onCreate reads that flag once and uses it to pick the
 * title, body, primary label and analytics statuses, whether back is blocked and whether the
 * secondary button appears. Opening the screen also marks it seen for this session and increments
 * a stored show count in CorePrefsManager. The caller learns the user's choice from the activity
 * result: RESULT_OK carrying the flag from the primary button, or RESULT_CANCELED from the
 * secondary button.
 */
package co.selrania.base.more.personalinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.data.CorePrefsManager
import co.selrania.base.core.view.CoreActivity
import co.selrania.base.core.view.setStatusBarIconColor
import co.selrania.base.databinding.CoreScreenInfoframeBinding
import co.selrania.base.model.Text
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.button.SecondaryButtonModel
import co.selrania.base.ui.component.frame.InfoFrameModel
import dev.chrisbanes.insetter.applyInsetter
import org.koin.android.ext.android.inject

class EmailCollectionOverlayActivity : CoreActivity() {

    private val prefsManager: CorePrefsManager by inject()
    private val analytics: MyBaseAnalytics by inject()
    /**
     * Defaults to false, so the screen is optional unless the launching intent sets
     * EXTRA_IS_EMAIL_MANDATORY to true; it must be set before the bindings below read it.
     */
    private var isEmailMandatory = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = CoreScreenInfoframeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // When the extra is absent, the field's own false value is used as the fallback.
        isEmailMandatory = intent.getBooleanExtra(EXTRA_IS_EMAIL_MANDATORY, isEmailMandatory)

        // Drawing edge to edge means the status bar, navigation bar and keyboard insets have to be
        // applied by hand through the insetters below; consume(false) lets those insets keep
        // reaching both views.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding.scrollView.applyInsetter {
            type(ime = true, navigationBars = true, statusBars = true) {
                padding(top = true, bottom = true)
            }
            consume(false)
        }
        binding.layoutButtons.applyInsetter {
            type(ime = true, navigationBars = true, statusBars = true) {
                margin(bottom = true)
            }
            consume(false)
        }
        setStatusBarIconColor(true)
        // The callback is enabled only in the mandatory case, where its empty body swallows back
        // presses; in the optional case it stays disabled, so back closes the screen with the
        // default RESULT_CANCELED.
        onBackPressedDispatcher.addCallback(this, isEmailMandatory) {
            // do nothing
        }

        // After measuring the buttons, increase the bottom padding of the ScrollView
        val buttonsLayout = binding.layoutButtons
        // The buttons sit over the scroll content, so the scroll view's bottom padding grows by
        // their height: for example, buttons 180 px tall with 48 px of existing bottom padding
        // give 228 px. This runs now if the buttons are already measured, otherwise after their
        // first layout.
        if (ViewCompat.isLaidOut(buttonsLayout) && !buttonsLayout.isLayoutRequested) {
            val height = buttonsLayout.height
            val bottom = height + binding.scrollView.paddingBottom
            binding.scrollView.setPadding(
                binding.scrollView.paddingLeft,
                binding.scrollView.paddingTop,
                binding.scrollView.paddingRight,
                bottom
            )
        } else {
            buttonsLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    layoutView: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing the listener first makes the padding grow only once, instead of
                    // again on every later layout of the buttons.
                    layoutView.removeOnLayoutChangeListener(this)
                    val height = layoutView.height
                    val bottomPx = height + binding.scrollView.paddingBottom
                    binding.scrollView.setPadding(
                        binding.scrollView.paddingLeft,
                        binding.scrollView.paddingTop,
                        binding.scrollView.paddingRight,
                        bottomPx
                    )
                }
            })
        }

        // now "show" the dialog
        prefsManager.emailCollectionOverlaySeenThisSession = true
        // Both preference writes run on each onCreate, before any button is shown, so the screen
        // counts as seen even if the user leaves without pressing a button.
        with(prefsManager) {
            emailCollectionOverlayCount += 1
        }

        binding.infoFrame.bind(
            InfoFrameModel(
                title = Text.fromStringRes(
                    if (isEmailMandatory) {
                        R.string.emailcollection_overlay_forced_title
                    } else {
                        R.string.emailcollection_overlay_title
                    }
                ),
                body = Text.fromStringRes(
                    if (isEmailMandatory) {
                        R.string.emailcollection_overlay_forced_body
                    } else {
                        R.string.emailcollection_overlay_body
                    }
                )
            )
        )
        // bottom buttons
        val analyticsEventStatus = if (isEmailMandatory) {
            MyBaseAnalytics.UsageEmailcollectionActionDigitaldataEventEventinfoEventstatus.REQUIRED_PID
        } else {
            MyBaseAnalytics.UsageEmailcollectionActionDigitaldataEventEventinfoEventstatus.OPTIONAL_PID
        }
        binding.btnPrimary.bind(
            PrimaryButtonModel(
                label = Text.fromStringRes(
                    if (isEmailMandatory) R.string.emailcollection_overlay_forced_btn_primary else R.string.emailcollection_overlay_btn_primary
                ),
                onClick = {
                    setResult(RESULT_OK, Intent().putExtra(EXTRA_IS_EMAIL_MANDATORY, isEmailMandatory))
                    finish()
                    analytics.trackUsageEmailcollectionAction(analyticsEventStatus, analyticsEventStatus.value)
                }
            )
        )
        // With back blocked above and no secondary button, the primary button is the only
        // in-screen way out of the mandatory variant.
        if (isEmailMandatory) {
            // No secondary button
            binding.btnSecondary.isVisible = false
        } else {
            // Ask me later returns RESULT_CANCELED with no extras and tracks a fixed SUCCESS
            // status.
            binding.btnSecondary.bind(
                SecondaryButtonModel(
                    label = Text.fromStringRes(R.string.emailcollection_overlay_btn_secondary),
                    onClick = {
                        setResult(RESULT_CANCELED)
                        finish()
                        analytics.trackUsageEmailcollectionAskmelater(MyBaseAnalytics.UsageEmailcollectionAskmelaterDigitalDataEventEventinfoEventstatus.SUCCESS)
                    }
                )
            )
        }
        // Screen view
        val pageInfoStatus = if (isEmailMandatory) {
            MyBaseAnalytics.GeneralEmailcollectionpageDigitaldataEventEventinfoEventstatus.REQUIRED_PID
        } else {
            MyBaseAnalytics.GeneralEmailcollectionpageDigitaldataEventEventinfoEventstatus.OPTIONAL_PID
        }
        // The page view is tracked once per onCreate, with REQUIRED_PID or OPTIONAL_PID matching
        // the variant.
        analytics.trackGeneralEmailcollectionpage(pageInfoStatus, pageInfoStatus.value)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent reuses this instance; its flag replaces the field and defaults to false
        // when absent.
        isEmailMandatory = intent?.getBooleanExtra(EXTRA_IS_EMAIL_MANDATORY, false) ?: false
    }

    companion object {

        const val EXTRA_IS_EMAIL_MANDATORY = "EXTRA_IS_EMAIL_MANDATORY"

        /**
         * Builds the launch intent carrying the flag that onCreate reads.
         */
        fun getIntent(context: Context, isEmailMandatory: Boolean): Intent = Intent(context, EmailCollectionOverlayActivity::class.java)
            .putExtra(EXTRA_IS_EMAIL_MANDATORY, isEmailMandatory)
    }
}
