/*
 * Shows an onboarding overlay over the activity's content once the user is on a chosen
 * destination, and records the onboarding id as seen when the overlay is closed. show() puts the
 * screen data into the fragment arguments under keys that FirstUseOverlayFragmentArgs reads back
 * through navArgs. It then adds the fragment at once. The composable's close action tells the view
 * model first and then hides the overlay.
 */
package co.selrania.base.onboarding.firstuse

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.fragment.navArgs
import co.selrania.base.core.animation.overlay.AnimatedOverlay
import co.selrania.base.core.animation.overlay.AnimatedOverlayDefaults.Styles
import co.selrania.base.core.animation.overlay.AnimatedOverlayDefaults.Styles.BluePromoGradient
import co.selrania.base.core.animation.overlay.AnimatedOverlayFragment
import co.selrania.base.core.view.CoreActivity
import co.selrania.base.onboarding.FirstUseScreenData
import co.selrania.base.onboarding.OnboardingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class FirstUseOverlayFragment : AnimatedOverlayFragment(BluePromoGradient) {

    /**
     * Read lazily from the fragment arguments through FirstUseOverlayFragmentArgs.fromBundle, so
     * it throws IllegalArgumentException if any of the three keys written in show() is absent.
     */
    val args: FirstUseOverlayFragmentArgs by navArgs()

    private val viewModel by viewModel<OnboardingViewModel>()

    @Composable
    override fun AnimatedOverlayContent(animatedOverlayStyle: Styles) {
        // Closing marks the id as seen before hide() runs.
        AnimatedOverlay(
            navigateUp = {
                viewModel.setOnboardingScreenSeen(args.onboardingId)
                hide()
            },
            titleRes = args.titleRes,
            bodyRes = args.bodyRes,
            overlayStyle = animatedOverlayStyle,
            isClosable = true,
        )
    }

    companion object {
        private const val TAG = "FirstUseOverlayFragment"
        /**
         * These keys must equal the argument names that FirstUseOverlayFragmentArgs.fromBundle
         * reads, or navArgs fails on first access.
         */
        private const val KEY_ID = "onboardingId"
        private const val KEY_TITLE = "titleRes"
        private const val KEY_BODY = "bodyRes"

        /**
         * Does nothing if an overlay with TAG is already attached or the current destination is
         * not the trigger destination. For example, current 5 and trigger 7 return without showing
         * anything.
         */
        internal fun show(
            activity: CoreActivity,
            currentDestinationId: Int?,
            data: FirstUseScreenData,
        ) {
            activity.supportFragmentManager.findFragmentByTag(TAG)?.let {
                // Ensure we're not already showing
                return
            }

            if (currentDestinationId != data.triggerDestinationId) {
                // Don't show before the trigger destination is visible
                return
            }

            val fragment = FirstUseOverlayFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_ID, data.id)
                    // Title and body are stored as ints and passed to AnimatedOverlay as titleRes
                    // and bodyRes.
                    putInt(KEY_TITLE, data.title)
                    putInt(KEY_BODY, data.body)
                }
            }
            // commitNow attaches the fragment before returning, so a second show() made right
            // after finds it by TAG and returns early. A deferred commit would leave a gap in
            // which a duplicate could be added.
            activity.supportFragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .add(android.R.id.content, fragment, TAG)
                .commitNow()
        }
    }
}
