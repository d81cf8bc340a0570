/*
 * Reads the active user's email address from UserRepository and exposes it as a Compose-observable
 * GenericState, which moves from Loading to Success or Error; resetState returns it to Idle.
 */
package co.selrania.base.esim.swap

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.firstOrNull
import co.selrania.base.core.util.orNullIfBlank
import co.selrania.base.data.repositories.UserRepository
import kotlinx.coroutines.launch

class EmailViewModel(private val repo: UserRepository) : ViewModel() {
    var state by mutableStateOf<GenericState<String?>>(GenericState.Idle())
        private set

    fun getCustomerEmail() {
        viewModelScope.launch {
            state = GenericState.Loading()
            // Loading is assigned before the try, so observers see it while the repository call
            // suspends.
            state = try {
                // Only the first element of getActiveUserDetails is used. An empty result or a
                // missing or blank address yields Success(null), which stays distinct from Error.
                val customer = repo.getActiveUserDetails().firstOrNull()
                val email = customer?.emailAddress?.orNullIfBlank()
                GenericState.Success(email)
            } catch (exception: Exception) {
                ExceptionLogger.logException(exception)
                GenericState.Error(ErrorMessage.generic)
            }
        }
    }

    fun resetState() {
        state = GenericState.Idle()
    }
}
