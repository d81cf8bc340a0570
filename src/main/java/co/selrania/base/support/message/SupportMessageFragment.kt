/*
 * Builds the screen for writing a support message: a breadcrumb from the navigation arguments, an
 * optional email field with a save checkbox, a message field capped at 5000 characters, a list of
 * attachments and a send button. Attachments come from the camera (after a permission check), an
 * image picker or a document picker. Each path goes through an activity result launcher that hands
 * the result to the view model, whose attachmentState flow then redraws the list and enables or
 * disables the attachment button. Sending validates the fields and shows a cancellable loading
 * dialog while the view model sends the message, then reports success or failure through alerts
 * and analytics. The close icon and system back share one check that asks before throwing away
 * typed text or attachments.
 */
package co.selrania.base.support.message

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.selrania.android.utils.KeyboardUtils
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.feedback.FeedbackAction
import co.selrania.base.core.feedback.FeedbackEvent
import co.selrania.base.core.feedback.postFeedbackEvent
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.MyBaseActivityResultContracts
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.core.util.validation.EmailAddressValidationUtil
import co.selrania.base.core.view.LoadingDialog
import co.selrania.base.core.view.MainFragment
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.databinding.SupportFragmentNewMessageBinding
import co.selrania.base.formatting.substitutePlaceholders
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.support.SupportCoordinator
import co.selrania.base.support.message.model.title
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.component.breadcrumb.BreadcrumbModel
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.button.TertiaryButtonModel
import co.selrania.base.ui.component.form.SubMissionRowModel
import co.selrania.base.ui.component.input.InputValidationError
import co.selrania.base.ui.component.listitem.ListItemModel
import co.selrania.base.ui.component.listitem.MediaUploadListItemModel
import co.selrania.base.ui.component.listitem.MediaUploadListItemView
import co.selrania.base.ui.component.topbar.TopBarModel
import co.selrania.base.ui.core.setMargin
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import co.selrania.base.ui.core.applySystemWindowInsetsToPadding
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.CancellationException

class SupportMessageFragment : MainFragment(R.layout.support_fragment_new_message) {

    /**
     * Set in onViewCreated and cleared in onDestroyView; every binding!! access in this class
     * assumes it runs between those two calls.
     */
    private var binding: SupportFragmentNewMessageBinding? = null
    /**
     * Lazy, so requireContext and findNavController run on first use, after the fragment is
     * attached, and the same coordinator is reused afterwards.
     */
    private val coordinator by lazy { SupportCoordinator(requireContext(), findNavController()) }
    internal val viewModel: SupportMessageViewModel by viewModel()
    private val analytics: MyBaseAnalytics by inject()
    /**
     * Supplies the category and reason: their title resources make up the breadcrumb, and the
     * reason is passed to sendMessage.
     */
    private val args: SupportMessageFragmentArgs by navArgs()

    // START: Activity results

    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { result ->
        if (result) {
            // Permission is granted. Continue the action or workflow in your
            // app.
            pictureCaptureLauncher.launch(viewModel.getTempPictureFileUri())
        } else {
            // Reached when camera permission is refused, so no capture starts; on grant the
            // capture launches with a fresh temp file URI, just as the camera list item does when
            // permission is already held.
            showBottomAlert(ErrorMessage.generic.toAlertModel())
        }
    }

    /**
     * Launchers are registered as field initialisers because the Activity Result API needs
     * registration before the fragment reaches STARTED.
     */
    private val fileSelectionLauncher = registerForActivityResult(
        MyBaseActivityResultContracts.GetMultipleAttachments()
    ) { uris ->
        if (uris.isNotEmpty()) {
            // An empty list, such as when the picker is dismissed, does nothing; otherwise every
            // value the returned flow emits is shown as a bottom alert, and collection stops with
            // the view's lifecycle.
            viewModel.onFilesChosen(uris)
                .onEach {
                    showBottomAlert(it.toAlertModel())
                }
                .catch {
                    // Any error from the flow, including one thrown while showing an alert, is
                    // logged and turned into the generic error alert.
                    ExceptionLogger.logException(it)
                    showBottomAlert(ErrorMessage.generic.toAlertModel())
                }
                .launchIn(viewLifecycleScope)
        }
    }

    private val pictureCaptureLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { hasAddedPictureSuccessfully ->
        if (hasAddedPictureSuccessfully) {
            // TakePicture has already written to the URI from getTempPictureFileUri; the block
            // waits until the view is started before asking the view model to take up that file.
            viewLifecycleScope.launchWhenStarted {
                try {
                    // A null result means there is nothing to tell the user; a non-null one is
                    // shown as an alert.
                    viewModel.onPictureTaken()?.let {
                        showBottomAlert(it.toAlertModel())
                    }
                } catch (exception: Exception) {
                    ExceptionLogger.logException(exception)
                    // Capture failures use the attachment-specific error rather than the generic
                    // one used by the pickers.
                    showBottomAlert(ErrorMessage.attachmentsGeneric.toAlertModel())
                }
            }
        }
    }

    /**
     * Handles picked images in the same way as fileSelectionLauncher handles documents; only the
     * contract and its input differ.
     */
    private val pictureSelectionLauncher = registerForActivityResult(
        MyBaseActivityResultContracts.PickPictures()
    ) { uris ->
        if (uris.isNotEmpty()) {
            viewModel.onFilesChosen(uris)
                .onEach {
                    showBottomAlert(it.toAlertModel())
                }
                .catch {
                    ExceptionLogger.logException(it)
                    showBottomAlert(ErrorMessage.generic.toAlertModel())
                }
                .launchIn(viewLifecycleScope)
        }
    }

    // END: Activity results

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Enabled from the start and tied to this fragment's lifecycle through addCallback(this,
        // ...), so system back runs the same discard check as the close icon.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showDiscardDialogOrNavigateUp()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound before the setup calls below, since each of them reads binding!!.
        binding = SupportFragmentNewMessageBinding.bind(view)

        setUpTopBar()
        setUpBreadcrumb()
        setUpForm()

        // Trigger the analytics tracking for the support message view.
        analytics.trackSupportSendmessageState()
    }

    private fun setUpTopBar() = binding!!.topBar.bind(
        TopBarModel(
            navIcon = TopBarModel.NavigationIcon.CROSS,
            onClick = { showDiscardDialogOrNavigateUp() }
        )
    )

    private fun setUpBreadcrumb() = binding!!.breadcrumb.bind(
        BreadcrumbModel(
            breadcrumbs = listOf(
                Text.fromStringRes(args.category.title),
                Text.fromStringRes(args.reason.title)
            )
        )
    )

    private fun setUpForm() {
        binding!!.inputEmail.apply {
            // The email field and checkbox share showEmailInput; when it is false, onSendClick
            // skips email validation and sends a null address and saveEmail = false.
            visibility = if (viewModel.showEmailInput) View.VISIBLE else View.GONE
            setInputValidation(EmailAddressValidationUtil::validateEmailAddress)
        }

        binding!!.checkboxEmail.apply {
            visibility = if (viewModel.showEmailInput) View.VISIBLE else View.GONE
            // Every toggle is tracked, in both directions, always with SUCCESS status.
            setOnCheckedChangeListener { _, isChecked ->
                analytics.trackSupportSendmessageSaveEmailAction(
                    isChecked,
                    MyBaseAnalytics.SupportSendmessageSaveEmailActionDigitaldataEventEventinfoEventstatus.SUCCESS
                )
            }
        }


        binding!!.inputMessage.apply {
            // A non-null InputValidationError marks the field invalid; null, empty or
            // whitespace-only text fails, and anything else passes.
            setInputValidation {
                if (it.isNullOrBlank()) {
                    InputValidationError(
                        Text.fromStringRes(R.string.support_message_new_error_emptymessage_body)
                    )
                } else null
            }
            // The length filter stops input at MAX_CHARACTER_COUNT, so the remaining count below
            // never drops under zero.
            addInputFilter(InputFilter.LengthFilter(MAX_CHARACTER_COUNT))
            characterCount.observe(viewLifecycleOwner) { currentCharacterCount ->
                val remainingCharacters = MAX_CHARACTER_COUNT - currentCharacterCount
                // With 5000 allowed and a threshold of 25, 4975 typed characters leave 25 and show
                // the alert, while 4974 leave 26 and clear it by passing null.
                val showAlert = remainingCharacters <= CHARACTERS_REMAINING_THRESHOLD

                binding!!.submissionRow.setAlert(
                    if (showAlert) {
                        context.getString(R.string.support_message_new_alert_remainingcharacters)
                            .substitutePlaceholders(remainingCharacters.toString())
                            .toText()
                    } else null
                )
            }
        }

        // Each emission rebuilds the whole attachment list and updates the button, so list and
        // button always follow the latest state.
        viewModel.attachmentState
            .onEach { attachmentState ->
                showAttachments(attachmentState)

                binding!!.btnAttachment.isEnabled = attachmentState.canAddAttachment
            }
            .launchIn(viewLifecycleScope)

        binding!!.btnAttachment.apply {
            // Set from the current value right away, so the button is correct before the first
            // emission is collected.
            isEnabled = viewModel.attachmentState.value.canAddAttachment
            setOnClickListener { onAttachmentBtnClick() }
        }

        binding!!.submissionRow.apply {
            bind(
                SubMissionRowModel(
                    button = PrimaryButtonModel(
                        label = Text.fromStringRes(R.string.support_message_new_btn_send),
                        state = IComponentModel.State.ENABLED,
                        onClick = { onSendClick() })
                )
            )
            // Bottom insets are applied as padding so the send row stays above the system
            // navigation area.
            applySystemWindowInsetsToPadding(bottom = true)
        }
    }

    private fun showAttachments(attachmentState: SupportMessageViewModel.AttachmentState) {
        // Every state change clears and rebuilds all rows instead of updating them one by one.
        binding!!.layoutAttachments.removeAllViews()

        val attachments = attachmentState
            .attachments
            .mapIndexed { index, attachment ->
                MediaUploadListItemModel(
                    title = attachment.name.toText(),
                    imageLeading = Image.fromDrawableRes(attachment.icon),
                    button = TertiaryButtonModel(
                        label = Text.fromStringRes(R.string.core_button_remove),
                        onClick = {
                            showRemoveAttachmentDialog(attachment.name) {
                                // The index is captured when the row is built; it stays correct
                                // because any removal emits a new state, which rebuilds the rows
                                // with fresh indexes.
                                viewModel.removeAttachment(index)
                            }
                        }
                    ),
                    state = if (attachment.isLoading) {
                        // A loading attachment shows its row in the loading state; otherwise the
                        // row is enabled.
                        IComponentModel.State.LOADING
                    } else IComponentModel.State.ENABLED
                )
            }

        attachments.forEach { model ->
            MediaUploadListItemView(binding!!.layoutAttachments.context).apply {
                bind(model)
                // Each row gets the grid_10 dimension as its bottom margin, converted from pixels
                // to an Int.
                setMargin(bottom = resources.getDimension(R.dimen.grid_10).toInt())
            }.also {
                binding!!.layoutAttachments.addView(it)
            }
        }
    }

    private fun onAttachmentBtnClick() {
        // Shows a bottom sheet with three sources; each item tries to launch its source and then
        // always hides the sheet, even if the launch failed.
        MyBaseBottomSheetDialogFragment.show(childFragmentManager, components = listOf<IComponentModel>(
            ListItemModel(
                title = Text.fromStringRes(R.string.support_message_new_attachment_source_camera),
                imageLeading = Image.fromDrawableRes(R.drawable.ico_24_camera),
                onClick = {
                    try {
                        // If the camera permission is already held, capture starts at once; if
                        // not, the request result continues the flow in permissionLauncher.
                        if (ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.CAMERA
                            )
                            == PackageManager.PERMISSION_GRANTED
                        ) {
                            pictureCaptureLauncher.launch(viewModel.getTempPictureFileUri())
                        } else {
                            permissionLauncher.launch(Manifest.permission.CAMERA)
                        }
                    } catch (exception: ActivityNotFoundException) {
                        // Thrown when no activity can handle the camera or permission intent; it
                        // is logged and shown as a generic error instead of crashing.
                        ExceptionLogger.logException(exception)
                        showBottomAlert(ErrorMessage.generic.toAlertModel())
                    }
                    MyBaseBottomSheetDialogFragment.hide(childFragmentManager)
                }
            ),
            ListItemModel(
                title = Text.fromStringRes(R.string.support_message_new_attachment_source_image),
                imageLeading = Image.fromDrawableRes(R.drawable.ico_24_image),
                onClick = {
                    try {
                        pictureSelectionLauncher.launch("image/*")
                    } catch (exception: ActivityNotFoundException) {
                        ExceptionLogger.logException(exception)
                        showBottomAlert(ErrorMessage.generic.toAlertModel())
                    }
                    MyBaseBottomSheetDialogFragment.hide(childFragmentManager)
                }
            ),
            ListItemModel(
                title = Text.fromStringRes(R.string.support_message_new_attachment_source_document),
                imageLeading = Image.fromDrawableRes(R.drawable.ico_24_document),
                onClick = {
                    try {
                        // The wildcard MIME type lets the document picker return files of any
                        // type.
                        fileSelectionLauncher.launch("*/*")
                    } catch (exception: ActivityNotFoundException) {
                        ExceptionLogger.logException(exception)
                        showBottomAlert(ErrorMessage.generic.toAlertModel())
                    }
                    MyBaseBottomSheetDialogFragment.hide(childFragmentManager)
                }
            ),
        ))
    }

    private fun onSendClick() {
        // Email is only validated while its field is shown; otherwise it counts as valid.
        val isEmailValid = when {
            viewModel.showEmailInput -> binding!!.inputEmail.validateInput(showError = true)
            else -> true
        }
        // Both fields are validated before they are combined, so the email and message errors can
        // appear at the same time instead of stopping at the first one.
        val isMessageValid = binding!!.inputMessage.validateInput(showError = true)

        if (isEmailValid && isMessageValid) {
            analytics.trackSupportSendmessageSendAction(
                MyBaseAnalytics.SupportSendmessageSendActionDigitaldataEventEventinfoEventstatus.SUCCESS
            )
            // Runs in the fragment's lifecycleScope and suspends while the fragment is not
            // started.
            lifecycleScope.launchWhenStarted {
                // The cancel listener cancels this coroutine, so a sendMessage that is still
                // suspended ends with a CancellationException.
                LoadingDialog.show(
                    fmManager = childFragmentManager,
                    title = getString(R.string.support_message_new_loading_title),
                    body = getString(R.string.support_message_new_loading_body),
                    onCancelListener = { cancel() }
                )
                try {
                    // The message text is non-null here because validation rejected null and blank
                    // input; the returned email address is inserted into the success alert.
                    val successEmail = viewModel.sendMessage(
                        context = requireContext(),
                        reason = args.reason,
                        message = binding!!.inputMessage.text!!,
                        emailAddress = when {
                            viewModel.showEmailInput -> binding!!.inputEmail.text
                            else -> null
                        },
                        saveEmail = when {
                            viewModel.showEmailInput -> binding!!.checkboxEmail.isChecked
                            else -> false
                        }
                    )

                    // The coordinator is told about success before the success alert is shown.
                    coordinator.onMessageSuccess()

                    showSuccessAlert(successEmail)

                    analytics.trackSupportSendmessageSuccessAction(
                        MyBaseAnalytics.SupportSendmessageSuccessActionDigitaldataEventEventinfoEventstatus.SUCCESS
                    )

                    postFeedbackEvent(
                        FeedbackEvent.NPS_Q3_2022,
                        FeedbackAction.SEND_MESSAGE
                    )
                } catch (cancellation: CancellationException) {
                    // Cancelled sending is not reported as an error.
                } catch (exception: Exception) {
                    // Any other exception ends the send: it is logged, an error alert is shown and
                    // the failure is tracked.
                    ExceptionLogger.logException(exception)

                    showErrorAlert()

                    analytics.trackSupportSendmessageFailedAction(
                        MyBaseAnalytics.SupportSendmessageFailedActionDigitaldataEventEventinfoEventstatus.FAILED
                    )
                }
                // Reached after success and after either caught exception, so the loading dialog
                // is dismissed on every path that is caught.
                LoadingDialog.hide(childFragmentManager)
            }

        } else {
            // On invalid input nothing is sent; the keyboard is hidden and the send attempt is
            // tracked as FAILED.
            KeyboardUtils.hideKeyboard(binding!!.inputMessage)

            analytics.trackSupportSendmessageSendAction(
                MyBaseAnalytics.SupportSendmessageSendActionDigitaldataEventEventinfoEventstatus.FAILED
            )
        }
    }

    /**
     * The email address returned by sendMessage replaces the placeholder in the confirmation body.
     */
    private fun showSuccessAlert(email: String) = showBottomAlert(
        AlertModel(
            title = Text.fromStringRes(R.string.support_message_new_sendconfirmation_title),
            body = requireContext().getString(R.string.support_message_new_sendconfirmation_body)
                .substitutePlaceholders(email)
                .toText(),
            type = AlertType.SUCCESS
        )
    )

    private fun showErrorAlert() = showBottomAlert(
        ErrorMessage(
            title = Text.fromStringRes(R.string.support_message_new_failed_error_title),
            body = Text.fromStringRes(R.string.support_message_new_failed_error_body)
        ).toAlertModel()
    )

    private fun showRemoveAttachmentDialog(
        name: String,
        onRemove: () -> Unit
    ) {
        // Replaces the literal {{fileName}} token with the attachment name, unlike the other
        // strings here, which use substitutePlaceholders.
        val message =
            requireContext().getString(R.string.support_message_new_dialog_removeattachment_body)
                .replace("{{fileName}}", name)

        // onRemove runs only from the positive button; the neutral button has no listener and just
        // closes the dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.support_message_new_dialog_removeattachment_title)
            .setMessage(message)
            .setPositiveButton(R.string.core_button_remove) { _, _ -> onRemove() }
            .setNeutralButton(R.string.core_button_cancel, null)
            .show()
    }

    /**
     * Text that is not blank or at least one attachment in the list triggers the confirmation;
     * otherwise the screen closes at once.
     */
    private fun showDiscardDialogOrNavigateUp() {
        // Ask before discarding a typed message or added attachments
        if (
            binding!!.inputMessage.text.isNullOrBlank().not() ||
            viewModel.attachmentState.value.attachments.isNotEmpty()
        ) {
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.support_message_new_dialog_exit_body)
                .setPositiveButton(R.string.support_message_new_dialog_exit_btn_discard) { _, _ ->
                    findNavController().navigateUp()
                }
                .setNeutralButton(R.string.support_message_new_dialog_exit_btn_cancel, null)
                .show()
        } else {
            // Nothing would be lost, so navigation goes up without asking.
            findNavController().navigateUp()
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard whenever the fragment stops, such as when a picker or camera app
        // comes to the front.
        KeyboardUtils.hideKeyboard(binding!!.inputMessage)
    }

    override fun onDestroyView() {
        // Cleared before super.onDestroyView so the released view is no longer referenced; any
        // later binding!! access would throw.
        binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Limits the message length, and together with the threshold below decides when the
         * remaining-characters alert appears.
         */
        private const val MAX_CHARACTER_COUNT = 5000
        private const val CHARACTERS_REMAINING_THRESHOLD = 25
    }
}
