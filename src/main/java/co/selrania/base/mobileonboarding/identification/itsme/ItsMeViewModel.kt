/*
 * Drives itsme identification and exposes its outcome as Compose state. getAuthenticationUrl asks
 * the backend for a start url, requests it without following redirects, and turns the returned
 * location header into the Uri to open. When the callback arrives, onItsMeCallbackDataReceived
 * chooses between loading user info, the rejected state and a generic error. The login flow
 * fetches user info, validates the address only when it has no id, and publishes Success or Error.
 * The HTTP client belongs to this view model and is closed when the view model is cleared.
 */
package co.selrania.base.mobileonboarding.identification.itsme

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.navigation.MyBaseUris
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.domain.usecases.address.ValidateAddressUseCase
import co.selrania.base.domain.usecases.itsme.GetItsmeAuthenticationUrlUseCase
import co.selrania.base.domain.usecases.itsme.GetItsmeUserInfoUseCase
import co.selrania.base.mobileonboarding.order.edit.toAddressVo
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import kotlinx.coroutines.launch

typealias ItsMeUserInfoState = GenericState<ItsMeUserInfoWithAddress>

class ItsMeViewModel(private val getItsmeAuthenticationUrlUseCase: GetItsmeAuthenticationUrlUseCase,
                     private val getItsmeUserInfoUseCase: GetItsmeUserInfoUseCase,
                     private val validateAddressUseCase: ValidateAddressUseCase,
                     private val httpClientNoRedirect: HttpClient
) : ViewModel() {
    // Separate state for a user who declined at itsme, so the UI can handle it apart from a
    // generic error.
    object ItsmeRejected : GenericState.Custom<ItsMeUserInfoWithAddress>
    // Starts as Loading until a callback is handled, and only this class writes it.
    var itsMeUserInfoState by mutableStateOf<ItsMeUserInfoState>(GenericState.Loading())
        private set

    /**
     * Requests the authentication url of the backend service without following redirects
     * and returns the [Uri] from the "location" header of its response.
     */
    suspend fun getAuthenticationUrl(): Uri {
        val initialUrl = getItsmeAuthenticationUrlUseCase.execute(MyBaseUris.getItsMeRedirectUrl())
        val response = httpClientNoRedirect.get(initialUrl)
        // Throws IllegalStateException when the response has no location header, and that
        // exception reaches the caller.
        val locationHeader = checkNotNull(response.headers["location"])
        ServiceProvider[LoggingService::class.java].log(tag = "ItsmeViewModel", msg = "initial url: $initialUrl, ItsMe url: $locationHeader")
        return Uri.parse(locationHeader)
    }

    fun onItsMeCallbackDataReceived(callbackData: ItsMeCallbackData) {
        fun launchLoginFlow(code: String, state: String) {
            // Reset to Loading before launching, so a repeated callback shows progress instead of
            // the previous result.
            itsMeUserInfoState = GenericState.Loading()
            viewModelScope.launch {
                try {
                    val userInfo = getItsmeUserInfoUseCase.execute(code = code, state = state)
                    val contactAddress = userInfo.customerAddress.toContactAddress()
                    val validContactAddress =
                        if (contactAddress.addressID == null) {
                            try {
                                validateAddressUseCase.execute(contactAddress)
                            } catch (e: Exception) {
                                // Fall back to the unvalidated address
                                ExceptionLogger.logException(e)
                                contactAddress
                            }
                        } else contactAddress
                    itsMeUserInfoState = GenericState.Success(ItsMeUserInfoWithAddress(userInfo, validContactAddress.toAddressVo()))
                } catch (e: Exception) {
                    ExceptionLogger.logException(e)
                    itsMeUserInfoState = GenericState.Error(ErrorMessage.generic)
                }
            }
        }
        val code = callbackData.code
        val state = callbackData.state
        val error = callbackData.error
        when {
            // Example: code "a", state "b" and a null error start the login flow, while any
            // non-blank error or a missing code or state skips it.
            !code.isNullOrBlank() && !state.isNullOrBlank() && error.isNullOrBlank() -> launchLoginFlow(code, state)
            error == ItsmeErrorCodes.Rejected -> {
                itsMeUserInfoState = ItsmeRejected
                return
            }
            else -> itsMeUserInfoState = GenericState.Error(message = ErrorMessage.generic)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Any call to getAuthenticationUrl after this would use a closed client.
        httpClientNoRedirect.close()
    }
}
