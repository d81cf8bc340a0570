/*
 * Holds the personal-info screen's user data and decides whether to ask the primary user for an
 * email address. Fetching details and updating contact info both run repository flows in the
 * view-model scope and write Loading, then Success or Error, into one shared state flow, so
 * whichever call emits last wins. Email-collection eligibility is computed synchronously into a
 * second flow from the primary user and stored preference counters. The overlay check recomputes
 * that flow and reads it straight away.
 */
package co.selrania.base.more.personalinfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.data.CorePrefsManager
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.customer.ContactInfoVo
import co.selrania.base.data.models.customer.EmailIdVo
import co.selrania.base.data.models.customer.UserInfo
import co.selrania.base.data.repositories.UserRepository
import co.selrania.base.more.personalinfo.model.EmailAddressState
import co.selrania.base.overlay.OverlayManager
import co.selrania.base.overlay.OverlayType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class PersonalInfoViewModel(
    private val repo: UserRepository,
    private val prefsManager: CorePrefsManager
) : ViewModel(), OverlayManager<OverlayType.EmailCollection> {

    companion object {
        /**
         * Maximum number of times the overlay to collect the email address is shown.
         * Once the shown count reaches this value, it isn't shown anymore.
         */
        private const val MAX_COUNT_EMAILCOLLECTION_OVERLAY_COUNT = 5
    }

    /**
     * Stays null until the first fetch or update starts, so observers must handle a null state.
     */
    private val _state: MutableStateFlow<State?> = MutableStateFlow(null)
    val state: StateFlow<State?> = _state

    /**
     * Starts Idle and changes only when refreshEmailAddressState runs.
     */
    private val _emailAddressState: MutableStateFlow<EmailAddressState> by lazy {
        MutableStateFlow(EmailAddressState.Idle)
    }
    val emailAddressState: StateFlow<EmailAddressState> by lazy {
        _emailAddressState
    }

    /**
     * Fetch existing user details
     *
     * @return [Job]
     */
    fun refreshUserDetails(): Job {
        return repo
            .getActiveUserDetails()
            .unwrap()
            .onStart { _state.value = State.Loading }
            .onEach { _state.value = State.Success.FetchSuccess(it) }
            .catch {
                ExceptionLogger.logException(it)
                // If a user was already emitted, a later failure leaves that user on screen. If
                // the state is still Loading, or an earlier UpdateSuccess is showing, it is
                // replaced with FetchError.
                if (_state.value !is State.Success.FetchSuccess) {
                    _state.value = State.Error.FetchError(ErrorMessage.generic)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Update the email address for the active user
     *
     * @param email The email address
     *
     * @return [Job]
     */
    fun updateEmailAddress(email: String): Job {
        // The payload carries only this single email.
        val contactDetails = ContactInfoVo(
            emails = listOf(
                EmailIdVo(
                    value = email
                )
            )
        )
        return repo
            .updateContactInfo(contactDetails)
            .unwrap()
            .onStart { _state.value = State.Loading }
            .onEach { _state.value = State.Success.UpdateSuccess(it) }
            .catch {
                ExceptionLogger.logException(it)
                // Unlike a fetch failure, any update failure overwrites the state, even one that
                // already showed a successful user.
                _state.value = State.Error.UpdateError(ErrorMessage.generic)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Check if Email address must be collected
     *
     * @param ignoreCounter Ignore [MAX_COUNT_EMAILCOLLECTION_OVERLAY_COUNT]
     * @param oncePerSession If true, the request to collect email will only happen once per session
     */
    fun refreshEmailAddressState(
        ignoreCounter: Boolean = false,
        oncePerSession: Boolean = false
    ) {
        val userInfo = repo.primaryUser
        // Only a master primary user can be asked. No primary user, or a non-master one, gives
        // NotApplicable.
        _emailAddressState.value = if (userInfo != null && userInfo.isMaster) {
            val userEmail = userInfo.emailAddress
            // All three conditions must hold: the email is null, empty or whitespace; the shown
            // count is below 5 or ignoreCounter is set; and oncePerSession is off or the overlay
            // hasn't been seen this session. For example, a count of 5 without ignoreCounter gives
            // NotApplicable.
            if (userEmail.isNullOrBlank() &&
                (ignoreCounter ||
                        prefsManager.emailCollectionOverlayCount < MAX_COUNT_EMAILCOLLECTION_OVERLAY_COUNT) &&
                (!oncePerSession || !prefsManager.emailCollectionOverlaySeenThisSession)
            ) {
                EmailAddressState.Optional
            } else {
                EmailAddressState.NotApplicable
            }
        } else {
            EmailAddressState.NotApplicable
        }
    }

    /**
     * The overlay path always keeps the counter limit and turns on the once-per-session limit.
     */
    override suspend fun shouldShowOverlay(type: OverlayType.EmailCollection): Boolean {
        refreshEmailAddressState(oncePerSession = true)
        // The refresh above sets the value synchronously, so first() returns that freshly computed
        // state without suspending.
        return emailAddressState.first().isMissing
    }

    /**
     * State of the View bound to [PersonalInfoViewModel]
     */
    sealed class State {
        object Loading : State()
        /**
         * The two subclasses let the view tell whether the user came from a fetch or from an
         * update.
         */
        sealed class Success(open val value: UserInfo) : State() {
            class FetchSuccess(override val value: UserInfo) : Success(value)
            class UpdateSuccess(override val value: UserInfo) : Success(value)
        }
        sealed class Error(open val message: ErrorMessage) : State() {
            class FetchError(override val message: ErrorMessage) : Error(message)
            class UpdateError(override val message: ErrorMessage) : Error(message)
        }
    }
}
