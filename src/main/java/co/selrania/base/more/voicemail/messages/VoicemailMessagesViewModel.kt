/*
 * Backs a voicemail list screen. It loads messages from the data provider, attaches contact
 * display names, and exposes one state flow each for the list, validity extension, share, save-as,
 * play and deletion. Each user action launches a flow in viewModelScope that writes its progress,
 * result or error into its own MutableStateFlow. Extension and deletion reload the list when they
 * finish. Share, save-as and play go through one download path, which reuses a locally stored mp3
 * when present and records the last saved file so that onSelectedLocation can copy it to a
 * user-chosen location.
 */
package co.selrania.base.more.voicemail.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.contacts.ContactsManager
import co.selrania.base.core.files.LocalFilesRepository
import co.selrania.base.core.files.withFileExtension
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.voicemail.VoicemailMessage
import co.selrania.base.domain.dataproviders.VoicemailDataProvider
import co.selrania.base.more.voicemail.messages.model.MessageWithSenderDetails
import co.selrania.base.more.voicemail.messages.model.SavedVoicemailMessage
import co.selrania.base.more.voicemail.messages.model.VoicemailMessageExtensionState
import co.selrania.base.more.voicemail.messages.model.VoicemailMessagesState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class VoicemailMessagesViewModel(
        private val voicemailDP: VoicemailDataProvider,
        private val contactsManager: ContactsManager,
        private val localFilesRepository: LocalFilesRepository
) : ViewModel() {

    companion object {
        private const val VOICEMAIL_FILE_EXTENSION = "mp3"
        private const val VOICEMAIL_LOCAL_DIRECTORY = "voicemail"
    }

    /**
     * Holds the list from the most recent fetchMessages emission so onContactsPermissionGranted
     * can re-resolve sender names without fetching again; it stays null until the first emission.
     */
    private var lastMessagesLoaded: List<VoicemailMessage>? = null
    /**
     * Set by every successful download, whichever of share, save-as or play started it, so
     * onSelectedLocation always copies the most recent download.
     */
    private var lastDownloadedMessage: SavedVoicemailMessage? = null

    /**
     * Starts as Loading so the screen shows progress before the first fetch result arrives.
     */
    private val _state: MutableStateFlow<VoicemailMessagesState> = MutableStateFlow(VoicemailMessagesState.Loading)
    val state: StateFlow<VoicemailMessagesState> get() = _state

    private val _extensionState: MutableStateFlow<VoicemailMessageExtensionState> = MutableStateFlow(VoicemailMessageExtensionState.Idle)
    val extensionState: Flow<VoicemailMessageExtensionState> get() = _extensionState

    private val _shareState = MutableStateFlow<GenericState<SavedVoicemailMessage>>(GenericState.Idle())
    val shareState: Flow<GenericState<SavedVoicemailMessage>> get() = _shareState

    private val _saveAsState = MutableStateFlow<GenericState<SavedVoicemailMessage>>(GenericState.Idle())
    val saveAsState: Flow<GenericState<SavedVoicemailMessage>> get() = _saveAsState

    private val _playerAsState = MutableStateFlow<GenericState<SavedVoicemailMessage>>(GenericState.Idle())
    val playerAsState: Flow<GenericState<SavedVoicemailMessage>> get() = _playerAsState

    private val _deleteState = MutableStateFlow<GenericState<VoicemailMessage>>(GenericState.Idle())
    val deleteState: Flow<GenericState<VoicemailMessage>> get() = _deleteState

    // ---
    // Fetch data
    // ---

    fun fetchMessages() {
        // For each emitted list, an empty list becomes Empty, otherwise Success with sender names
        // looked up in the contacts manager at that moment.
        voicemailDP
                .getMessages()
                .unwrap()
                .onEach { messages ->
                    lastMessagesLoaded = messages
                    _state.value = when {
                        messages.isEmpty() -> VoicemailMessagesState.Empty
                        else -> VoicemailMessagesState.Success(messages.toMessageWithSenderDetails())
                    }
                }
                .catch {
                    // catch ends collection, so after an error the list only updates again through
                    // another fetch.
                    ExceptionLogger.logException(it)
                    _state.value = VoicemailMessagesState.Error(ErrorMessage.generic)
                }
                .launchIn(viewModelScope)
    }

    fun refreshVoicemailMessages() {
        // Resets to Loading first so a reload shows progress instead of the previous list or
        // error.
        _state.value = VoicemailMessagesState.Loading
        fetchMessages()
    }

    fun onContactsPermissionGranted() {
        viewModelScope.launch {
            // With no messages cached (null or empty), contacts are refreshed and the whole list
            // is reloaded; otherwise the cached messages are only re-mapped after the contact
            // refresh, so names appear without another network request.
            if (lastMessagesLoaded.isNullOrEmpty()) {
                _state.value = VoicemailMessagesState.Loading
                contactsManager.refreshContacts()
                refreshVoicemailMessages()
            } else {
                contactsManager.refreshContacts()
                _state.value = VoicemailMessagesState.Success(lastMessagesLoaded.orEmpty().toMessageWithSenderDetails())
            }
        }
    }

    /**
     * Pairs each message with the display name of the contact matching its senderMsisdn, or null
     * when no contact matches.
     */
    private fun List<VoicemailMessage>.toMessageWithSenderDetails(): List<MessageWithSenderDetails> {
        return map { message ->
            MessageWithSenderDetails(
                    message,
                    contactsManager
                            .getContactForMsisdn(message.senderMsisdn)
                            ?.displayName
            )
        }
    }

    // ---
    // Handle voicemail extension
    // ---

    fun onExtensionClicked(message: VoicemailMessage) {
        // Extending is set before the request starts and Extended on each emission. onCompletion
        // runs after both success and a caught error, so the list is reloaded either way and shows
        // the new validity.
        voicemailDP
                .extendMessageValidity(message.id)
                .unwrap()
                .onStart { _extensionState.value = VoicemailMessageExtensionState.Extending }
                .onEach { _extensionState.value = VoicemailMessageExtensionState.Extended }
                .catch {
                    ExceptionLogger.logException(it)
                    _extensionState.value = VoicemailMessageExtensionState.Error(ErrorMessage.generic)
                }
                .onCompletion { refreshVoicemailMessages() }
                .launchIn(viewModelScope)
    }

    // ---
    // share, save and play usecases
    // ---

    fun onShareClicked(message: VoicemailMessage) {
        downloadAndUpdate(message, _shareState)
    }

    fun onSaveAsClicked(message: VoicemailMessage) {
        downloadAndUpdate(message, _saveAsState)
    }

    fun onPlayClicked(message: VoicemailMessage) {
        downloadAndUpdate(message, _playerAsState)
    }


    /**
     * share, save-as and play each pass their own state flow, but all of them write the shared
     * lastDownloadedMessage.
     */
    private fun downloadAndUpdate(message: VoicemailMessage, mStateFlow: MutableStateFlow<GenericState<SavedVoicemailMessage>>) {

        // job is declared before Loading is published so that Loading's callback can capture it;
        // invoking that callback cancels the download and puts this flow back to Idle.
        var job: Job? = null
        mStateFlow.value = GenericState.Loading {
            job?.cancel()
            mStateFlow.value = GenericState.Idle()
        }

        // Emits a local file location: the stored file when retrieve returns non-null, otherwise
        // the downloaded bytes are stored and the location returned by store is emitted.
        job = flow<String> {
            localFilesRepository
                    .retrieve(VOICEMAIL_LOCAL_DIRECTORY, message.id, VOICEMAIL_FILE_EXTENSION)?.let {
                        emit(it)
                    }
                    ?: let {
                        // Storing under the same directory, id and extension means a later request
                        // for this message finds the file through retrieve and skips the download.
                        voicemailDP.downloadMessage(message.id)
                                .unwrap()
                                .map { bytes ->
                                    localFilesRepository.store(VOICEMAIL_LOCAL_DIRECTORY, message.id, VOICEMAIL_FILE_EXTENSION, bytes)
                                }
                                .let { emitAll(it) }
                    }


        }
                .onEach { uri ->
                    SavedVoicemailMessage(message, message.id.withFileExtension(VOICEMAIL_FILE_EXTENSION), uri).let {
                        lastDownloadedMessage = it
                        mStateFlow.value = GenericState.Success(it)
                    }
                }
                .catch {
                    ExceptionLogger.logException(it)
                    mStateFlow.value = GenericState.Error(ErrorMessage.generic)
                }
                .launchIn(viewModelScope)
    }

    /**
     * Does nothing when the chosen location is null or blank, or when nothing has been downloaded
     * yet; the copy result is not reported through any state flow.
     */
    fun onSelectedLocation(selectedLocationURI: String?) {
        if (!selectedLocationURI.isNullOrBlank()) {
            // Takes the third component of the last SavedVoicemailMessage, the local uri passed to
            // its constructor in downloadAndUpdate.
            val (_, _, uri) = lastDownloadedMessage ?: return
            viewModelScope.launch {
                localFilesRepository.copy(uri, selectedLocationURI)
            }
        }
    }

    fun onDeleteClicked(voicemailMessage: VoicemailMessage) {
        voicemailDP
                .deleteMessage(voicemailMessage.id)
                .unwrap()
                .onStart {
                    // Loading is set before the delete request is sent.
                    _deleteState.value = GenericState.Loading()
                }
                .onEach {
                    // The local copy is deleted before Success is published, so a later play or
                    // share cannot reuse the file of a deleted message.
                    localFilesRepository.deleteFile(VOICEMAIL_LOCAL_DIRECTORY, voicemailMessage.id, VOICEMAIL_FILE_EXTENSION)
                    _deleteState.value = GenericState.Success(voicemailMessage)
                }
                .catch {
                    ExceptionLogger.logException(it)
                    _deleteState.value = GenericState.Error.getGeneric()
                }
                .onCompletion {
                    // Runs after success and after a caught error alike, so the list is reloaded
                    // in both cases.
                    refreshVoicemailMessages()
                }
                .launchIn(viewModelScope)
    }
}
