/*
 * Shows a welcome onboarding screen with a background image, a title, body text and a primary
 * button, drawn edge to edge behind the system bars. onCreate first applies system-bar insets. It
 * then adds the button's height and bottom margin to the scroll view's bottom padding, so the last
 * content can scroll clear of the button. Finally it binds the content. Tapping the button records
 * this screen as seen under ID, opens terms or login depending on whether terms were accepted, and
 * finishes this activity.
 */
package co.selrania.base.onboarding.launch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import co.selrania.base.R
import co.selrania.base.login.terms.PrivacyManager
import co.selrania.base.login.terms.TermsActivity
import co.selrania.base.login.view.LoginActivity
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.onboarding.OnboardingViewModel
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.button.PrimaryButtonView
import co.selrania.base.ui.core.load
import com.google.android.material.textview.MaterialTextView
import dev.chrisbanes.insetter.applyInsetter
import androidx.core.view.WindowCompat
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class WelcomeV2OnboardingActivity : AppCompatActivity(R.layout.onboarding_activity) {

    private val onboardingViewModel: OnboardingViewModel by viewModel()
    private val privacyManager: PrivacyManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleEdgeToEdgeContent()

        // Modify padding bottom relative to primary button's height (plus bottom margin) so all content is accessible.
        // If scrollView is initially laid out, modify padding directly.
        // If not, attach layout change listener on primary buttons and apply new padding once laid out
        val btnPrimary = findViewById<PrimaryButtonView>(R.id.btnPrimary)
        // Height is read now only when the button has a finished layout; before that its height
        // would be 0 and only the margin would be added. Example: height 56, margin 16, existing
        // padding 24 gives padding 96.
        if (ViewCompat.isLaidOut(btnPrimary) && !btnPrimary.isLayoutRequested) {
            findViewById<NestedScrollView>(R.id.scrollView).let {
                it.setPadding(
                    it.paddingLeft,
                    it.paddingTop,
                    it.paddingRight,
                    btnPrimary.height + ((btnPrimary.layoutParams as? ViewGroup.MarginLayoutParams)
                        ?.bottomMargin ?: 0) + it.paddingBottom
                )
            }
        } else {
            btnPrimary.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself before adjusting padding, so the extra space is
                    // added once; left attached, every later layout pass would add the height
                    // again and the padding would keep growing.
                    view.removeOnLayoutChangeListener(this)
                    findViewById<NestedScrollView>(R.id.scrollView).let {
                        it.setPadding(
                            it.paddingLeft,
                            it.paddingTop,
                            it.paddingRight,
                            view.height + ((view.layoutParams as? ViewGroup.MarginLayoutParams)
                                ?.bottomMargin ?: 0) + it.paddingBottom
                        )
                    }
                }
            })
        }

        // Bind screen content
        findViewById<AppCompatImageView>(R.id.imgBackground).load(
            Image.fromDrawableRes(R.drawable.bg_visual_onboarding_new_app)
        )
        findViewById<MaterialTextView>(R.id.txtTitle).load(
            Text.fromStringRes(R.string.onboarding_welcome_title)
        )
        findViewById<MaterialTextView>(R.id.txtBody).load(
            Text.fromStringRes(R.string.onboarding_welcome_body_html_android)
        )
        // This is the same button looked up at the start of onCreate.
        findViewById<PrimaryButtonView>(R.id.btnPrimary).bind(
            PrimaryButtonModel(
                label = Text.fromStringRes(R.string.onboarding_welcome_button),
                onClick = {
                    onboardingViewModel.setOnboardingScreenSeen(ID)
                    if (!privacyManager.hasTermsBeenAccepted) {
                        // Terms are shown first while they have not been accepted; otherwise the
                        // user goes straight to login. In both cases finish() then removes this
                        // screen, so back does not return to it.
                        TermsActivity.startActivity(this)
                    } else {
                        LoginActivity.startActivity(this)
                    }
                    finish()
                }
            )
        )
    }

    private fun handleEdgeToEdgeContent() {
        // With decor fitting disabled, the window no longer pads content for the system bars, so
        // the insets below must be applied by hand.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        findViewById<NestedScrollView>(R.id.scrollView).applyInsetter {
            // Only the scroll view's bottom padding reacts to status and navigation bar insets;
            // its top is not padded.
            type(navigationBars = true, statusBars = true) { padding(bottom = true) }
        }
        findViewById<PrimaryButtonView>(R.id.btnPrimary).applyInsetter {
            // The button's bottom margin grows by the gesture inset. The onCreate padding
            // calculation reads that same margin.
            type(mandatorySystemGestures = true) { margin(bottom = true) }
        }
    }

    companion object {
        /**
         * Key passed to setOnboardingScreenSeen to mark this screen as seen.
         */
        const val ID = "welcome-v2"
        fun startActivity(context: Context) {
            // The intent carries no extras or flags.
            val intent = Intent(context, WelcomeV2OnboardingActivity::class.java)
            context.startActivity(intent)
        }
    }
}
