/*
 * Holds the mobile-line overview screen state as a StateFlow that starts as null and then moves
 * through Loading, Success or Error. refreshMobileLines joins the available-lines and active-line
 * streams and publishes a Success for each combined pair. Any failure in that chain publishes a
 * generic error and logs the exception. switchToMobileLine is separate from the state: it suspends
 * until the first result of the switch request and returns it directly.
 */
package co.selrania.base.more.mobilelines

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.customer.UserInfo
import co.selrania.base.data.models.mobile.MobileLine
import co.selrania.base.domain.dataproviders.MobileLineDataProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class MobileLineOverviewViewModel(private val dataProvider: MobileLineDataProvider) : ViewModel() {

    private val _state = MutableStateFlow<State?>(null)
    val state: StateFlow<State?> = _state

    sealed class State {
        object Loading : State()
        class Error(val message: ErrorMessage) : State()
        data class Success(val mobileLines: List<MobileLine>, val activeLine: MobileLine) : State()
    }

    /**
     * Each call starts a new collection in viewModelScope and returns its Job so the caller can
     * cancel it. combine emits only after both sources have emitted, then re-pairs on every later
     * emission with the latest value of the other.
     */
    fun refreshMobileLines(): Job = combine(
        dataProvider.getAvailableLines().unwrap(),
        dataProvider.getActiveLine().unwrap()
    ) { lines: List<MobileLine>, activeLine ->
        lines to activeLine
    }.onStart {
        _state.value = State.Loading
    }.onEach {
        _state.value = State.Success(it.first, it.second)
    }.catch {
        _state.value = State.Error(ErrorMessage.generic)
        ExceptionLogger.logException(it)
    }.launchIn(viewModelScope)

    suspend fun switchToMobileLine(line: MobileLine): UserInfo {
        // first() takes only the first emitted value and stops collecting, and it throws if the
        // flow completes without emitting.
        return dataProvider.switchLines(line.msisdn).unwrap().first()
    }
}
