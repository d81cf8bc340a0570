/*
 * Shows a one-field form for editing the user's email address and saves it through
 * PersonalInfoViewModel. When the view is created it collects the view model's state, and starting
 * that collection triggers a refresh of user details. A fetch result fills in the field; an update
 * result shows an alert and sends analytics, and a successful update also posts a feedback event
 * and closes the screen. The screen-source navigation argument decides whether back and the close
 * icon can leave the screen, and which analytics status is reported. The binding exists only
 * between onViewCreated and onDestroyView, and every `binding!!` depends on that.
 */
package co.selrania.base.more.personalinfo

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.selrania.android.utils.KeyboardUtils
import co.selrania.android.utils.showKeyboard
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.feedback.FeedbackAction
import co.selrania.base.core.feedback.FeedbackEvent
import co.selrania.base.core.feedback.postFeedbackEvent
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.core.util.validation.EmailAddressValidationUtil
import co.selrania.base.core.view.MainFragment
import co.selrania.base.core.view.clearNavControllerDeepLink
import co.selrania.base.core.view.navControllerDeepLinkUri
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.databinding.CoreFragmentSingleforminputBinding
import co.selrania.base.formatting.substitutePlaceholders
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.model.toTextOrNull
import co.selrania.base.more.personalinfo.model.UpdateEmailScreenSource
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.component.button.PrimaryButtonView
import co.selrania.base.ui.component.topbar.TopBarModel
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class UpdateEmailFragment :
    MainFragment(layout = R.layout.core_fragment_singleforminput) {
    private val viewModel: PersonalInfoViewModel by viewModel()
    private val analytics: MyBaseAnalytics by inject()

    private val args by navArgs<UpdateEmailFragmentArgs>()
    private var binding: CoreFragmentSingleforminputBinding? = null
    private lateinit var button: PrimaryButtonView
    /**
     * Computed on first use, so the navigation arguments are read only when needed. Only the
     * REQUIRED_PID source makes the email mandatory.
     */
    private val isEmailMandatory by lazy {
        args.updateEmailScreenSource == UpdateEmailScreenSource.REQUIRED_PID
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is enabled from the start and tied to the fragment's lifecycle, so it
        // always takes the back press. In mandatory mode it does nothing, so back is swallowed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!isEmailMandatory) {
                    findNavController().popBackStack()
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CoreFragmentSingleforminputBinding.bind(view)
        button = view.findViewById(R.id.bottomSubmissionRowButton)
        // Hidden until the branch below decides whether a close icon is offered.
        binding!!.topBar.isInvisible = true

        // onStart calls refreshUserDetails each time collection begins, before the first state
        // arrives. filterNotNull keeps null states away from updateUi.
        viewModel.state.onStart {
            viewModel.refreshUserDetails()
        }.filterNotNull().onEach { uiState ->
            updateUi(uiState)
        }.launchIn(viewLifecycleScope)

        // In mandatory mode there is no close icon and back is swallowed, so the screen leaves
        // only after a successful update.
        if (isEmailMandatory) {
            binding!!.topBar.isInvisible = true
        } else {
            binding!!.topBar.bind(
                TopBarModel(
                    navIcon = TopBarModel.NavigationIcon.CROSS,
                    onClick = {
                        finish()
                    }
                )
            )
            binding!!.topBar.isVisible = true
        }

        setUpForm()
        // post defers the call until the current message queue runs, so the keyboard opens once
        // the input is attached.
        binding!!.input.post {
            binding!!.input.showKeyboard()
        }
        // The state event is sent on every view creation, including when the view is recreated.
        val eventStatus = getAnalyticsEventStatus()
        analytics.trackGeneralUpdateEmailState(
            eventStatus,
            eventStatus.value
        )

        if (navControllerDeepLinkUri != null) {
            clearNavControllerDeepLink()
        }
    }

    private fun setUpForm() {
        binding!!.txtHeader.setTitle(Text.fromStringRes(R.string.more_personalinfo_updateemail_title))
        binding!!.input.apply {
            setInputValidation(EmailAddressValidationUtil::validateEmailAddress)
            setHint(Text.fromStringRes(R.string.core_hint_email))
            setLabel(Text.fromStringRes(R.string.core_label_email))
            setShakeOnError(true)
        }

        // Keeps the button above the system bars and keyboard by applying their insets to its bottom margin
        button.applyInsetter {
            type(true, true, true) {
                margin(false, false, false, true)
            }
            // Not consuming the insets leaves them available to other views in the hierarchy.
            consume(false)
        }
        button.setLabel(Text.fromStringRes(R.string.core_button_save))
        button.setOnClickListener {
            updateEmailAddress()
        }
    }

    /**
     * Each state ends in showLoading, so any state other than Loading clears the button's loading
     * indicator.
     */
    private fun updateUi(state: PersonalInfoViewModel.State) {
        when (state) {
            is PersonalInfoViewModel.State.Success.FetchSuccess -> {
                // Fills in the field with the fetched address.
                binding!!.input.setText(state.value.emailAddress.toTextOrNull())
            }
            is PersonalInfoViewModel.State.Success.UpdateSuccess -> {
                showSuccessAlert()
                analytics.trackGeneralUpdateEmailAction(
                    MyBaseAnalytics.GeneralUpdateEmailActionDigitaldataEventEventinfoEventstatus.SUCCESS,
                    getAnalyticsEventStatus().value
                )
                postFeedbackEvent(
                    feedbackEvent = FeedbackEvent.NPS_Q3_2022,
                    feedbackAction = FeedbackAction.UPDATE_EMAIL_ADDRESS,
                )
                // Navigating up happens even in mandatory mode, because a saved email satisfies
                // the requirement.
                finish()
            }
            is PersonalInfoViewModel.State.Error.FetchError -> {
                showBottomAlert(state.message.toAlertModel())
            }
            is PersonalInfoViewModel.State.Error.UpdateError -> {
                showBottomAlert(state.message.toAlertModel())
                analytics.trackGeneralUpdateEmailAction(
                    MyBaseAnalytics.GeneralUpdateEmailActionDigitaldataEventEventinfoEventstatus.FAILED,
                    getAnalyticsEventStatus().value
                )
            }
            PersonalInfoViewModel.State.Loading -> Unit
        }
        showLoading(state == PersonalInfoViewModel.State.Loading)
    }

    /**
     * Maps the navigation source to an analytics status. Any source other than the two PID values,
     * such as the more menu, reports OTHER_MORE_MENU.
     */
    private fun getAnalyticsEventStatus() = when (args.updateEmailScreenSource) {
        UpdateEmailScreenSource.REQUIRED_PID -> MyBaseAnalytics.GeneralUpdateEmailStateDigitaldataEventEventinfoEventstatus.REQUIRED_PID
        UpdateEmailScreenSource.OPTIONAL_PID -> MyBaseAnalytics.GeneralUpdateEmailStateDigitaldataEventEventinfoEventstatus.OPTIONAL_PID
        else -> MyBaseAnalytics.GeneralUpdateEmailStateDigitaldataEventEventinfoEventstatus.OTHER_MORE_MENU
    }

    private fun updateEmailAddress() {
        // One validation result drives both the inline error alert and whether the update is sent.
        val isInputValid = binding!!.input.validateInput(true)

        showInputError(isInputValid)

        if (isInputValid) {
            // Reached only after validation passed, and the input text is asserted non-null here.
            viewModel.updateEmailAddress(binding!!.input.text!!)
        }
    }

    private fun showLoading(isLoading: Boolean) {
        button.isLoading = isLoading
    }

    private fun showInputError(isInputValid: Boolean) {
        if (isInputValid) {
            // clearAnimation stops any slide-down still running before the alert is hidden.
            binding!!.inputErrorAlert.apply {
                clearAnimation()
                isGone = true
            }
        } else {
            val inputErrorAlert = binding!!.inputErrorAlert
            // The animation is passed with the model, so the alert slides in each time validation
            // fails.
            val slideDownAnim =
                AnimationUtils.loadAnimation(context, R.anim.anim_slides_down)
            inputErrorAlert.bind(
                AlertModel(
                    title = Text.fromStringRes(R.string.core_error_invalidemail_title),
                    body = Text.fromStringRes(R.string.core_error_invalidemail_body),
                    type = AlertType.ERROR,
                    animation = slideDownAnim
                )
            )
        }
    }

    /**
     * The same email label fills both strings. For the body it is lowercased in the default
     * locale, so a label "Email" reads "email" mid-sentence.
     */
    private fun showSuccessAlert() {
        val attribute = getString(R.string.core_label_email)
        val title = getString(R.string.core_confirmation_update_title).substitutePlaceholders(attribute)
        val message = getString(R.string.core_confirmation_update_body)
            .substitutePlaceholders(attribute.lowercase(Locale.getDefault()))
        showBottomAlert(
            AlertModel(
                title = title.toText(),
                body = message.toText(),
                type = AlertType.SUCCESS
            )
        )
    }

    override fun onDestroyView() {
        // Cleared before super, so the fragment does not keep the destroyed view. Any binding
        // access after this throws through `!!`.
        binding = null
        super.onDestroyView()
    }

    private fun finish() {
        // The keyboard is hidden while the view still exists. If there is no view, this step is
        // skipped and only navigation runs.
        view?.let {
            KeyboardUtils.hideKeyboard(it)
        }
        findNavController().navigateUp()
    }
}
