/*
 * Shows a one-field form that collects a phone number or an email address, chosen by the
 * channelType navigation argument, and hands it to a view model shared with the activity. onCreate
 * checks the manage permission, then onViewCreated binds the layout and setUpForm sets the title,
 * label, hint, prefix, input type and validator for the chosen type. Validation and submission
 * both read the computed inputString, so addChannel receives the same value that passed
 * validation. After a valid submit the fragment pops itself off the back stack.
 */
package co.selrania.base.more.usagealerts.channels

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.selrania.android.utils.hideKeyboard
import co.selrania.android.utils.showKeyboard
import co.selrania.base.R
import co.selrania.base.core.model.to04
import co.selrania.base.core.util.validation.EmailAddressValidationUtil
import co.selrania.base.core.util.validation.MsisdnUtil
import co.selrania.base.core.view.MainFragment
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.usagealert.UsageAlertChannelType
import co.selrania.base.databinding.CoreFragmentSingleforminputBinding
import co.selrania.base.model.Text
import co.selrania.base.model.toTextOrNull
import co.selrania.base.ui.component.button.PrimaryButtonView
import co.selrania.base.ui.component.topbar.TopBarModel
import dev.chrisbanes.insetter.applyInsetter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AddUsageAlertChannelFragment :
    MainFragment(R.layout.core_fragment_singleforminput) {
    private val args by navArgs<AddUsageAlertChannelFragmentArgs>()
    /**
     * Read lazily from the navigation arguments on first use.
     */
    private val channelType by lazy { args.channelType }

    /**
     * Koin's sharedViewModel scopes this to the activity, so the channel added here reaches the
     * screen that opened the form.
     */
    private val viewModel: UsageAlertChannelViewModel by sharedViewModel()

    private val msisdnUtil by lazy { MsisdnUtil(requireContext()) }

    /**
     * Set in onViewCreated and cleared in onDestroyView; inputString, the click handler and onStop
     * dereference it with !!, so they must run only while the view exists.
     */
    private var binding: CoreFragmentSingleforminputBinding? = null

    // Phone numbers are typed without the +32 prefix; leading zeros are dropped before normalizing
    private val inputString
        get() = when (channelType) {
            // Typing 0471 gives +32471 before to04 is applied.
            UsageAlertChannelType.SMS -> "+32${binding!!.input.text?.trimStart('0')}".to04()
            UsageAlertChannelType.Email -> binding!!.input.text
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userHasPermissionOrPopBackStack(Permission.USAGE_NOTIFICATIONS_MANAGE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = CoreFragmentSingleforminputBinding.bind(view)
        this.binding = binding

        binding.topBar.bind(
            TopBarModel(
                navIcon = TopBarModel.NavigationIcon.CROSS,
                onClick = { findNavController().navigateUp() }
            )
        )

        setUpForm(view)
        // Posting defers the keyboard request until the input view has been attached and laid out.
        binding.input.post { this.binding!!.input.editText.showKeyboard() }
    }

    private fun setUpForm(view: View) {
        binding!!.run {
            // SMS gets the mobile-number title; the email type falls through to the email title.
            txtHeader.setTitle(
                R.string.more_usagealerts_alertchannel_addmobilenumber_header_title.takeIf {
                    channelType == UsageAlertChannelType.SMS
                }?.let { Text.fromStringRes(it) }
                    ?: Text.fromStringRes(R.string.more_usagealerts_alertchannel_addemail_header_title)
            )

            input.setLabel(
                Text.fromStringRes(R.string.core_label_phonenumber).takeIf {
                    channelType == UsageAlertChannelType.SMS
                } ?: Text.fromStringRes(R.string.core_label_email)
            )
            // SMS gets a null hint.
            input.setHint(
                Text.fromStringRes(R.string.core_hint_email).takeIf {
                    channelType == UsageAlertChannelType.Email
                }
            )
            input.setPrefix(
                "+32 ".takeIf { channelType == UsageAlertChannelType.SMS }.toTextOrNull()
            )
            // Validators read inputString, so SMS checks the prefixed, zero-stripped number rather
            // than the raw text.
            input.setInputValidation {
                when (channelType) {
                    UsageAlertChannelType.SMS -> msisdnUtil.validateBelgianMsisdn(inputString)
                    UsageAlertChannelType.Email -> EmailAddressValidationUtil.validateEmailAddress(
                        inputString
                    )
                }
            }
            input.setInputType(
                InputType.TYPE_CLASS_PHONE.takeIf { channelType == UsageAlertChannelType.SMS }
                    ?: InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
            )

            val submitButton = view.findViewById<PrimaryButtonView>(
                R.id.bottomSubmissionRowButton
            ).apply {
                // Bottom margin tracks status bar, navigation bar and keyboard insets so the
                // button stays above the IME; consume(false) leaves the insets for other views.
                applyInsetter {
                    type(statusBars = true, navigationBars = true, ime = true) {
                        margin(bottom = true)
                    }
                    consume(false)
                }
            }
            submitButton.setLabel(Text.fromStringRes(R.string.core_button_add))
            submitButton.setOnClickListener { addUsageAlertChannel() }
        }
    }

    private fun addUsageAlertChannel() {
        // Invalid input ends here: nothing reaches the view model and the screen stays open.
        if (!binding!!.input.validateInput(true)) return

        viewModel.addChannel(channelType, inputString!!)

        // Returns to the previous screen only after the channel has been handed to the shared view
        // model.
        findNavController().popBackStack()
    }

    override fun onStop() {
        super.onStop()
        binding!!.input.hideKeyboard()
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no view references once its view is gone.
        binding = null
        super.onDestroyView()
    }
}
