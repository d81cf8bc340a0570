/*
 * Shows the user's voicemail messages as a list and lets them play, download, share, extend or
 * delete each one. onViewCreated collects six view-model flows on the view lifecycle scope. The
 * main list state is rendered as a skeleton, messages, empty or error list, each led by the same
 * header and settings button. The other flows show and hide a LoadingDialog and post bottom
 * alerts. A VoicemailPlayerManager lives from onViewCreated to onDestroyView, and the list
 * callbacks and player bindings dereference it with `!!`, so they rely on firing only while the
 * view exists.
 */
package co.selrania.base.more.voicemail.messages

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import co.selrania.base.R
import co.selrania.base.core.contacts.getRequestContactsPermissionLauncher
import co.selrania.base.core.contacts.requestContactsPermission
import co.selrania.base.core.contracts.CreateTypedDocument
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.navigation.ExternalActionType
import co.selrania.base.core.navigation.ExternalDestination
import co.selrania.base.core.navigation.ExternalNavigationUtil
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.core.util.toErrorModel
import co.selrania.base.core.view.LoadingDialog
import co.selrania.base.core.view.MainListFragment
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.voicemail.VoicemailMessage
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.more.MoreCoordinator
import co.selrania.base.more.voicemail.messages.component.VoicemailMessageListItemModel
import co.selrania.base.more.voicemail.messages.component.VoicemailPlayerDelegate
import co.selrania.base.more.voicemail.messages.model.SavedVoicemailMessage
import co.selrania.base.more.voicemail.messages.model.VoicemailMessageExtensionState
import co.selrania.base.more.voicemail.messages.model.VoicemailMessagesState
import co.selrania.base.support.message.MyBaseBottomSheetDialogFragment
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.component.button.TertiaryButtonListItemModel
import co.selrania.base.ui.component.button.TertiaryButtonModel
import co.selrania.base.ui.component.empty.EmptyStateBlockModel
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.listitem.ListItemModel
import co.selrania.base.ui.component.loading.SkeletonLoadingModel
import co.selrania.base.ui.component.topbar.TopBarModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A list screen built on MainListFragment, whose `adapter` and `topBar` receive every model built
 * here.
 */
class VoicemailMessagesFragment : MainListFragment() {

    /**
     * The view model comes from Koin through `by viewModel()` and is scoped to this fragment, so
     * it outlives view recreation while the player manager does not.
     */
    private val viewModel: VoicemailMessagesViewModel by viewModel()
    /**
     * This is lazy because findNavController needs the fragment attached to a navigation host, and
     * the coordinator is first used only when the settings button is clicked.
     */
    private val coordinator by lazy { MoreCoordinator(findNavController()) }
    /**
     * This is nullable because it is tied to the view: it is created in onViewCreated and disposed
     * and cleared in onDestroyView. A `!!` access outside that window throws.
     */
    private var voicemailPlayerManager: VoicemailPlayerManager? = null

    /**
     * Activity-result launchers must be registered before the fragment is created, hence this
     * property initializer. The lambda passed here forwards to the view model's
     * onContactsPermissionGranted.
     */
    private val contactsPermissionLauncher =
        getRequestContactsPermissionLauncher({
            viewModel.onContactsPermissionGranted()
        })
    /**
     * This is launched from bindSaveAsState with a suggested file name. A cancelled picker yields
     * a null uri, which is passed on as a null string.
     */
    private val saveAsLocationLauncher =
        registerForActivityResult(CreateTypedDocument.CreateAudioMpeg) { uri ->
            viewModel.onSelectedLocation(uri?.toString())
        }

    /**
     * One flow is shared by every list item as its accordion state, so it holds at most one
     * expanded message at a time, or null when all are collapsed.
     */
    private val currentMessageExpanded: MutableStateFlow<VoicemailMessage?> =
        MutableStateFlow(null)

    /**
     * The header and settings button are built once and reused as the first two entries of every
     * list submitted to the adapter.
     */
    private val header = HeaderModel(
        title = Text.fromStringRes(R.string.more_voicemail_messages_title)
    )

    private val goToSettings = TertiaryButtonListItemModel(
        TertiaryButtonModel(
            label = Text.fromStringRes(R.string.more_voicemail_messages_go_to_settings)
        ) { coordinator.onClickVoicemailSettings() }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The permission check runs in onCreate, before any view is built or any message is
        // fetched.
        userHasPermissionOrPopBackStack(Permission.VOICEMAIL_VIEW)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs before the top bar, player manager and flow collection are set up.
        isPrimaryLineOrPopBackStack()
        bindTopBarView()

        // The manager is created before any flow is collected, because bindPlayerState and
        // bindDeleteStateToView dereference it with `!!`.
        voicemailPlayerManager = VoicemailPlayerManager()

        // onStart runs fetchMessages each time collection begins, so every new view, such as one
        // recreated when returning from the back stack, triggers a fresh fetch.
        viewModel.state
            .onStart {
                viewModel.fetchMessages()
            }
            .onEach(::bindStateToView)
            .launchIn(viewLifecycleScope)
        // Each of these collections ends with the view lifecycle, so dialogs and alerts are never
        // driven for a destroyed view.
        viewModel.extensionState
            .onEach(::bindExtensionStateToView)
            .launchIn(viewLifecycleScope)
        viewModel.shareState
            .onEach(::bindShareStateToView)
            .launchIn(viewLifecycleScope)
        viewModel.saveAsState
            .onEach(::bindSaveAsState)
            .launchIn(viewLifecycleScope)
        viewModel.deleteState
            .onEach(::bindDeleteStateToView)
            .launchIn(viewLifecycleScope)
        viewModel.playerAsState
            .onEach(::bindPlayerState)
            .launchIn(viewLifecycleScope)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The manager is disposed before the reference is cleared, so playback resources are
        // released together with the view.
        voicemailPlayerManager?.dispose()
        voicemailPlayerManager = null
    }

    private fun bindTopBarView() {
        topBar.bind(
            TopBarModel(
                title = Text.fromStringRes(R.string.more_voicemail_messages_title),
                onClick = { findNavController().navigateUp() },
            )
        )
    }

    /**
     * This maps the list state to one adapter submission. Success also starts a
     * contacts-permission request, on every Success emission and before the messages are drawn.
     */
    private fun bindStateToView(state: VoicemailMessagesState) {
        when (state) {
            is VoicemailMessagesState.Loading -> {
                showSkeletonLoading()
            }
            is VoicemailMessagesState.Success -> {
                contactsPermissionLauncher.requestContactsPermission(this)
                showMessages(state)
            }
            is VoicemailMessagesState.Empty -> {
                showEmpty()
            }
            is VoicemailMessagesState.Error -> {
                showError(state)
            }
        }
    }

    private fun bindExtensionStateToView(state: VoicemailMessageExtensionState) {
        when (state) {
            is VoicemailMessageExtensionState.Idle -> {
                // Idle hides the dialog so an earlier Extending dialog does not stay on screen.
                LoadingDialog.hide(childFragmentManager)
            }
            is VoicemailMessageExtensionState.Extending -> {
                LoadingDialog.show(
                    childFragmentManager,
                    title = getString(R.string.more_voicemail_messages_extension_update_loading_title),
                    body = getString(R.string.more_voicemail_messages_extension_update_loading_body)
                )
            }
            is VoicemailMessageExtensionState.Extended -> {
                // Extended and Error both close the loading dialog before showing their alert, so
                // the alert is not hidden behind it.
                LoadingDialog.hide(childFragmentManager)
                showBottomAlert(
                    AlertModel(
                        title = Text.fromStringRes(R.string.core_confirmation_generic_title),
                        body = Text.fromStringRes(R.string.more_voicemail_messages_extension_updateconfirmation_body),
                        type = AlertType.SUCCESS
                    )
                )
            }
            is VoicemailMessageExtensionState.Error -> {
                LoadingDialog.hide(childFragmentManager)
                showBottomAlert(state.message.toAlertModel())
            }
        }
    }

    /**
     * This tracks the delete request started from the confirmation dialog. The else branch covers
     * GenericState subtypes not handled here.
     */
    private fun bindDeleteStateToView(state: GenericState<VoicemailMessage>) {
        when (state) {
            is GenericState.Idle -> {
                LoadingDialog.hide(childFragmentManager)
            }
            is GenericState.Loading -> {
                LoadingDialog.show(
                    childFragmentManager,
                    title = getString(R.string.more_voicemail_messages_delete_loading_title),
                    body = getString(R.string.more_voicemail_messages_delete_loading_body)
                )
            }
            is GenericState.Success -> {
                // The player's resources for the deleted message are released before the
                // confirmation is shown, using the message carried in the Success state.
                voicemailPlayerManager!!.release(state.value)
                LoadingDialog.hide(childFragmentManager)
                showBottomAlert(
                    AlertModel(
                        title = Text.fromStringRes(R.string.core_confirmation_generic_title),
                        body = Text.fromStringRes(R.string.more_voicemail_messages_delete_successful_body),
                        type = AlertType.SUCCESS
                    )
                )
            }
            is GenericState.Error -> {
                LoadingDialog.hide(childFragmentManager)
                showBottomAlert(state.message.toAlertModel())
            }
            else -> {}
        }
    }

    /**
     * Share and save-as both wait for a local copy of the audio as SavedVoicemailMessage. Idle and
     * any other subtypes fall through to the else branch without touching the dialog.
     */
    private fun bindShareStateToView(state: GenericState<SavedVoicemailMessage>) {
        when (state) {
            is GenericState.Loading -> {
                LoadingDialog.show(
                    childFragmentManager,
                    title = requireContext().getString(R.string.more_voicemail_messages_download_loading_title),
                    body = requireContext().getString(R.string.more_voicemail_messages_download_loading_body),
                    onCancelListener = {
                        viewLifecycleScope.launchWhenCreated {
                            // Cancelling the dialog invokes the state's optional onStop callback,
                            // if one is set, launched in the view lifecycle scope.
                            state.onStop?.invoke()
                        }
                    },
                )
            }
            is GenericState.Success -> {
                LoadingDialog.hide(childFragmentManager)
                // The saved file's uri is handed to another app as an MP3 SEND action. If
                // openExternalDestination returns false, an error alert is shown instead.
                if (!ExternalNavigationUtil.openExternalDestination(
                        requireContext(),
                        ExternalDestination.AudioMP3(
                            Uri.parse(state.value.uri),
                            actionType = ExternalActionType.SEND
                        )
                    )
                ) {
                    showBottomAlert(
                        AlertModel(
                            title = Text.fromStringRes(R.string.more_voicemail_messages_error_audio_share_title),
                            body = Text.fromStringRes(R.string.more_voicemail_messages_error_audio_share_body),
                            type = AlertType.ERROR
                        )
                    )
                }
            }
            is GenericState.Error -> {
                LoadingDialog.hide(childFragmentManager)
                showBottomAlert(state.message.toAlertModel())
            }
            else -> {}
        }
    }

    /**
     * This is the second half of "Download". A Success opens the system document creator, and the
     * location chosen there returns through saveAsLocationLauncher to onSelectedLocation.
     */
    private fun bindSaveAsState(state: GenericState<SavedVoicemailMessage>) {
        when (state) {
            is GenericState.Loading -> {
                LoadingDialog.show(
                    childFragmentManager,
                    title = requireContext().getString(R.string.more_voicemail_messages_download_loading_title),
                    body = requireContext().getString(R.string.more_voicemail_messages_download_loading_body),
                    onCancelListener = {
                        viewLifecycleScope.launchWhenCreated {
                            state.onStop?.invoke()
                        }
                    },
                )
            }
            is GenericState.Success -> {
                LoadingDialog.hide(childFragmentManager)
                // The display name is only the suggested file name shown in the picker.
                saveAsLocationLauncher.launch(state.value.displayName)
            }
            is GenericState.Error -> {
                LoadingDialog.hide(childFragmentManager)
                showBottomAlert(state.message.toAlertModel())
            }
            else -> {}
        }
    }

    /**
     * Play is a two-step flow. onPlayClicked asks the view model for a local copy, and its Success
     * here starts playback of that uri for the message it carries.
     */
    private fun bindPlayerState(state: GenericState<SavedVoicemailMessage>) {
        when (state) {
            is GenericState.Success -> {
                // The activity is passed with a safe cast, so it is null when the host is not an
                // AppCompatActivity.
                voicemailPlayerManager!!.play(
                    applicationContext = requireContext(),
                    uri = Uri.parse(state.value.uri),
                    voicemailMessage = state.value.message,
                    activityHolder = requireActivity() as? AppCompatActivity,
                )
            }
            is GenericState.Error -> {
                // Only Error touches the dialog here, since Loading shows nothing for playback.
                LoadingDialog.hide(childFragmentManager)
                showBottomAlert(state.message.toAlertModel())
            }
            is GenericState.Loading -> {
                // Nothing to do
            }
            else -> {}
        }
    }

    /**
     * Each message becomes one list item wired to the shared expansion flow, its own player
     * callbacks and its own player state flow from the manager.
     */
    private fun showMessages(state: VoicemailMessagesState.Success) {
        val messageAdapterList = buildList<IComponentModel> {
            add(header)
            add(goToSettings)
            addAll(
                state.value.map { details ->
                    VoicemailMessageListItemModel(
                        message = details,
                        accordionState = currentMessageExpanded,
                        onAccordionExpansionStateChanged = { expand ->
                            if (expand) {
                                currentMessageExpanded.value?.let(voicemailPlayerManager!!::pause)
                                currentMessageExpanded.value = details.message
                            } else {
                                currentMessageExpanded.value = null
                                voicemailPlayerManager!!.pause(details.message)
                            }
                        },
                        playerDelegate = VoicemailPlayerDelegate(
                            onActionsClicked = { showActions(details.message) },
                            onPlayClicked = {
                                voicemailPlayerManager!!.switchTo(details.message)
                                viewModel.onPlayClicked(details.message)
                            },
                            onPauseClicked = { voicemailPlayerManager!!.pause(details.message) },
                            onSpeakerEnabled = {
                                voicemailPlayerManager!!.playOnSpeaker(
                                    applicationContext = requireContext(),
                                    playOnSpeaker = true,
                                    voicemailMessage = details.message,
                                    activityHolder = requireActivity() as? AppCompatActivity,
                                )
                            },
                            onSpeakerDisabled = {
                                voicemailPlayerManager!!.playOnSpeaker(
                                    applicationContext = requireContext(),
                                    playOnSpeaker = false,
                                    voicemailMessage = details.message,
                                    activityHolder = requireActivity() as? AppCompatActivity,
                                )
                            },
                            onCallbackClicked = { phoneNumber ->
                                ExternalNavigationUtil.open(
                                    context = requireContext(),
                                    uri = Uri.parse("tel://$phoneNumber")
                                )
                            },
                            onDeleteClicked = { askUserToConfirmDeletion(details.message) },
                            onPositionChanged = { position ->
                                voicemailPlayerManager!!.seek(
                                    applicationContext = requireContext(),
                                    positionInMillis = position,
                                    voicemailMessage = details.message,
                                    activityHolder = requireActivity() as? AppCompatActivity,
                                )
                            },
                        ),
                        playerState = voicemailPlayerManager!!.getStateFlow(details.message)
                    )
                }
            )
        }

        // The built list replaces whatever the adapter held before, including skeleton, empty or
        // error content.
        adapter.submitList(messageAdapterList)
    }

    /**
     * Each action calls the view model first and then closes the sheet. Their results arrive
     * through saveAsState, shareState and extensionState.
     */
    private fun showActions(message: VoicemailMessage) {
        MyBaseBottomSheetDialogFragment.show(childFragmentManager,
            listOf(
                ListItemModel(
                    title = Text.fromStringRes(R.string.more_voicemail_messages_download),
                    imageLeading = Image.fromDrawableRes(R.drawable.ico_24_download),
                    onClick = {
                        viewModel.onSaveAsClicked(message)
                        hideActions()
                    }
                ),
                ListItemModel(
                    title = Text.fromStringRes(R.string.more_voicemail_messages_share),
                    imageLeading = Image.fromDrawableRes(R.drawable.ico_24_share),
                    onClick = {
                        viewModel.onShareClicked(message)
                        hideActions()
                    }
                ),
                ListItemModel(
                    title = Text.fromStringRes(R.string.more_voicemail_messages_extend),
                    imageLeading = Image.fromDrawableRes(R.drawable.ico_24_calendar),
                    onClick = {
                        viewModel.onExtensionClicked(message)
                        hideActions()
                    }
                )
            )
        )
    }

    /**
     * Deletion is requested only from the positive button. The neutral button has a null listener
     * and just dismisses the dialog.
     */
    private fun askUserToConfirmDeletion(message: VoicemailMessage) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.more_voicemail_messages_delete_confirmation_title)
            .setMessage(R.string.more_voicemail_messages_delete_confirmation_body)
            .setPositiveButton(R.string.more_voicemail_messages_delete) { _, _ ->
                viewModel.onDeleteClicked(message)
            }
            .setNeutralButton(R.string.core_button_cancel, null)
            .show()
    }

    private fun hideActions() {
        MyBaseBottomSheetDialogFragment.hide(childFragmentManager)
    }

    /**
     * The error block's retry action calls refreshVoicemailMessages, whose result reaches the list
     * through the state flow collected in onViewCreated.
     */
    private fun showError(error: VoicemailMessagesState.Error) {
        adapter.submitList(
            listOf(
                header,
                goToSettings,
                error.message.toErrorModel({ viewModel.refreshVoicemailMessages() })
            )
        )
    }

    /**
     * The header and settings button stay visible when there are no messages, so the settings link
     * is still reachable.
     */
    private fun showEmpty() {
        adapter.submitList(
            listOf(
                header,
                goToSettings,
                EmptyStateBlockModel(
                    title = Text.fromStringRes(R.string.more_voicemail_messages_empty),
                    image = Image.fromDrawableRes(R.drawable.ico_24_voicemail)
                )
            )
        )
    }

    /**
     * Two placeholder rows stand in for messages until the state moves past Loading.
     */
    private fun showSkeletonLoading() {
        adapter.submitList(
            listOf(
                header,
                goToSettings,
                SkeletonLoadingModel(SkeletonLoadingModel.Type.VOICEMAIL_MESSAGE_LISTITEM),
                SkeletonLoadingModel(SkeletonLoadingModel.Type.VOICEMAIL_MESSAGE_LISTITEM)
            )
        )
    }
}
