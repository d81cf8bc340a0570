/*
 * Shows a full-screen welcome overlay on top of an activity and sends the user onward when its
 * button is tapped. The companion's show adds the fragment at most once, found by its tag, and
 * commits at once. Composing the content marks the screen as seen in the onboarding view model. On
 * tap, users who have not accepted the terms go to the terms screen; others go to mobile
 * onboarding or login, depending on a runtime flag. The overlay then hides and the host activity
 * finishes.
 */
package co.selrania.base.onboarding.launch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.FragmentTransaction
import co.selrania.base.R
import co.selrania.base.core.animation.overlay.AnimatedOverlay
import co.selrania.base.core.animation.overlay.AnimatedOverlayDefaults
import co.selrania.base.core.animation.overlay.AnimatedOverlayFragment
import co.selrania.base.core.featureflag.RuntimeFeatureFlagsRepository
import co.selrania.base.core.view.CoreActivity
import co.selrania.base.featureflag.RemoteFeatureFlag
import co.selrania.base.login.terms.PrivacyManager
import co.selrania.base.login.terms.TermsActivity
import co.selrania.base.login.view.LoginActivity
import co.selrania.base.mobileonboarding.MOActivity
import co.selrania.base.onboarding.OnboardingViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class WelcomeV2OverlayFragment :
    AnimatedOverlayFragment(AnimatedOverlayDefaults.Styles.Image(R.drawable.bg_visual_onboarding_new_app)) {

    private val viewModel by viewModel<OnboardingViewModel>()
    private val privacyManager by inject<PrivacyManager>()

    @Composable
    override fun AnimatedOverlayContent(animatedOverlayStyle: AnimatedOverlayDefaults.Styles) {
        // The screen counts as seen once it shows, even if its button is never tapped.
        LaunchedEffect(Unit) {
            // ID is the key stored as seen, so other code checking this key sees the same value.
            viewModel.setOnboardingScreenSeen(ID)
        }
        AnimatedOverlay(
            navigateUp = { hide() },
            onPrimaryButtonClicked = {
                if (!privacyManager.hasTermsBeenAccepted) {
                    TermsActivity.startActivity(requireContext())
                } else {
                    // The flag is read on each tap, not when the fragment is created.
                    if (RuntimeFeatureFlagsRepository.isEnabled(RemoteFeatureFlag.MobileOnboarding)) {
                        MOActivity.startActivity(requireContext())
                    } else {
                        LoginActivity.startActivity(requireContext())
                    }
                }
                hide()
                requireActivity().finish()
            },
            titleRes = R.string.onboarding_welcome_title,
            bodyRes = R.string.onboarding_welcome_body_html_android,
            overlayStyle = animatedOverlayStyle,
            primaryButtonRes = R.string.onboarding_welcome_button,
        )
    }

    companion object {
        const val ID = "welcome-v2"
        private const val TAG = "WelcomeV2OverlayFragment"

        internal fun show(activity: CoreActivity) {
            val isShown = activity.supportFragmentManager
                .findFragmentByTag(TAG) != null

            // Stops a second call from stacking a duplicate overlay.
            if (isShown) return
            val overlay = WelcomeV2OverlayFragment()
            val fragmentManager = activity.supportFragmentManager
            // commitNow makes the fragment findable by TAG right away, so the check above also
            // catches a call made straight after this one.
            fragmentManager.beginTransaction().apply {
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                // Adding to android.R.id.content places the overlay over the activity's whole
                // content view.
                add(android.R.id.content, overlay, TAG)
            }.commitNow()
        }
    }
}
