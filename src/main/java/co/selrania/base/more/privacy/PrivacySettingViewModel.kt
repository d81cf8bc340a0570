/*
 * Turns privacy-setting reads and writes from UserRepository into a single StateFlow of State
 * values. Each method collects a repository flow in viewModelScope and writes to the shared
 * _state, so overlapping fetch and update calls overwrite each other in the order their results
 * arrive. A fetch that fails with an unknown setting becomes an empty success. Other failures are
 * logged and become a generic error.
 */
package co.selrania.base.more.privacy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.customer.PrivacySetting
import co.selrania.base.data.models.customer.UnknownPrivacySettingException
import co.selrania.base.data.repositories.UserRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class PrivacySettingViewModel(
  private val repo: UserRepository
) : ViewModel() {

  sealed class State {
    class FetchSuccess(val value: PrivacySetting?) : State()
    class UpdateSuccess(val value: PrivacySetting) : State()
    class Error(val message: ErrorMessage) : State()
    object Loading : State()
  }

  /**
   * The flow starts as FetchSuccess(null), the same state an unknown setting produces, so
   * observers see "no setting" before the first fetch finishes.
   */
  private val _state = MutableStateFlow<State>(State.FetchSuccess(value = null))
  val state: StateFlow<State> = _state

  /**
   * Unlike the update, a fetch never emits Loading. The returned Job lets the caller cancel
   * collection.
   */
  fun fetchPrivacySetting(): Job = repo
      .getPrivacySetting()
      .unwrap()
      .onEach { setting -> _state.value = State.FetchSuccess(value = setting) }
      .catch { throwable ->
        _state.value = when (throwable) {
          is UnknownPrivacySettingException -> State.FetchSuccess(value = null)
          else -> {
            // Only failures other than UnknownPrivacySettingException are logged.
            ExceptionLogger.logException(throwable)
            State.Error(ErrorMessage.generic)
          }
        }
      }
      .launchIn(viewModelScope)

  /**
   * onStart sets Loading before the repository emits, and each emitted setting then replaces it
   * with UpdateSuccess.
   */
  fun updatePrivacySetting(setting: PrivacySetting): Job = repo
      .updatePrivacySetting(setting = setting)
      .unwrap()
      .onStart { _state.value = State.Loading }
      .onEach { _state.value = State.UpdateSuccess(value = it) }
      .catch {
        ExceptionLogger.logException(it)
        _state.value = State.Error(message = ErrorMessage.generic)
      }
      .launchIn(viewModelScope)
}
