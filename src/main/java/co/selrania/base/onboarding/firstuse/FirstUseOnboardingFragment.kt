/*
 * Shows a one-off first-use hint as an overlay on top of the activity's content and lets the user
 * dismiss it. `show()` decides whether to display the hint, packs the hint's id, title and body
 * into the arguments, and adds the fragment synchronously. When the view is created, the fragment
 * marks the hint as seen and fills in the text. The close button, the bottom background and back
 * press all lead to `hideFragment()`, which removes the fragment again.
 */
package co.selrania.base.onboarding.firstuse

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import co.selrania.base.R
import co.selrania.base.model.toText
import co.selrania.base.onboarding.FirstUseScreenData
import co.selrania.base.onboarding.OnboardingViewModel
import co.selrania.base.ui.component.frame.InfoFrameView
import org.koin.androidx.viewmodel.ext.android.viewModel

class FirstUseOnboardingFragment : Fragment(R.layout.onboarding_fragment_firstuse) {

    private val viewModel: OnboardingViewModel by viewModel()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Passing `this` as the owner ties the callback to this fragment's lifecycle, so back
        // press dismisses the overlay only while it exists.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            hideFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The hint is recorded as seen as soon as it is displayed, even if it is closed at once;
        // the `!!` relies on the arguments set in `show()`.
        viewModel.setOnboardingScreenSeen(requireArguments().getString(KEY_ID)!!)

        requireView().findViewById<AppCompatImageView>(R.id.btnClose).setOnClickListener {
            hideFragment()
        }
        requireView().findViewById<View>(R.id.backgroundBottom).setOnClickListener {
            hideFragment()
        }

        with(requireView().findViewById<InfoFrameView>(R.id.viewInfoFrame)) {
            setTitle(requireArguments().getString(KEY_TITLE)!!.toText(), R.attr.textAppearanceHeadline3)
            setBody(requireArguments().getString(KEY_BODY)!!.toText())
        }
    }

    private fun hideFragment() {
        // Removes the fragment without an exit animation, and `commit()` applies the change
        // asynchronously.
        requireActivity().supportFragmentManager.beginTransaction().apply {
            remove(this@FirstUseOnboardingFragment)
            setTransition(FragmentTransaction.TRANSIT_NONE)
            commit()
        }
    }

    companion object {
        private const val TAG = "FirstUseOnboardingFragment"
        private const val KEY_ID = "onboarding-id"
        private const val KEY_TITLE = "title"
        private const val KEY_BODY = "body"

        fun show(activity: AppCompatActivity, currentDestinationId: Int?, data: FirstUseScreenData) {
            // The tag check stops duplicates, and `commitNow()` below registers the tag
            // immediately, so a second call made at once also returns here.
            if (activity.supportFragmentManager.findFragmentByTag(TAG) != null) return

            // Only show on the destination that triggers this onboarding screen
            if (data.triggerDestinationId != currentDestinationId) return

            FirstUseOnboardingFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString(KEY_ID, data.id)
                        // The resource ids are resolved to plain strings here, so the fragment
                        // only reads strings from its arguments.
                        putString(KEY_TITLE, activity.getString(data.title))
                        putString(KEY_BODY, activity.getString(data.body))
                    }
                }.also {
                    // Adding to `android.R.id.content` places the overlay above the activity's
                    // whole content view.
                    activity.supportFragmentManager.beginTransaction()
                        .add(android.R.id.content, it, TAG)
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .commitNow()
                }
        }
    }
}
