/*
 * Drives the login screen by publishing a LoginViewState through a StateFlow that starts as
 * Loading. On creation it checks for an existing authenticated session with user data and moves to
 * Authenticated or Idle. checkLoginMethod probes for an implicit auth code to choose between
 * implicit and explicit login, and loginImplicit or loginExplicit then runs that login. Each
 * success path calls dataSyncManager.onAuthenticated before emitting Authenticated with the active
 * user's status and early login state. Failures emit Error carrying the caught exception, or
 * UnknownLoginException when none was captured.
 */
package co.selrania.base.login.view

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.base.analytics.MyBaseAnalyticsEnvironment
import co.selrania.base.api.authentication.Session
import co.selrania.base.api.authentication.SessionState
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.data.DataSyncManager
import co.selrania.base.data.models.customer.CustomerStatus
import co.selrania.base.data.models.customer.UserInfo
import co.selrania.base.data.repositories.UserRepository
import co.selrania.base.domain.usecases.authentication.GetImplicitAuthCodeUseCase
import co.selrania.base.domain.usecases.authentication.GetProfileCreationUrlUseCase
import co.selrania.base.domain.usecases.authentication.ImplicitLoginUseCase
import co.selrania.base.domain.usecases.authentication.earlylogin.ActivationNotRequired
import co.selrania.base.domain.usecases.authentication.earlylogin.EarlyLoginState
import co.selrania.base.domain.usecases.authentication.earlylogin.GetEarlyLoginStateUseCase
import co.selrania.base.login.usecase.ExplicitLoginUseCase
import co.selrania.base.login.usecase.SignOutAppUseCase
import co.selrania.base.login.view.model.LoginMethod
import co.selrania.base.login.view.model.LoginViewState
import co.selrania.base.login.view.model.UnknownLoginException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class LoginViewModel internal constructor(
    private val session: Session,
    private val userRepository: UserRepository,
    private val dataSyncManager: DataSyncManager,
    private val analyticsEnvironment: MyBaseAnalyticsEnvironment,
    private val explicitLoginUseCase: ExplicitLoginUseCase,
    private val implicitLoginUseCase: ImplicitLoginUseCase,
    private val getImplicitAuthCodeUseCase: GetImplicitAuthCodeUseCase,
    private val getProfileCreationUrlUseCase: GetProfileCreationUrlUseCase,
    private val getEarlyLoginStateUseCase: GetEarlyLoginStateUseCase,
    private val signOutAppUseCase: SignOutAppUseCase
) : ViewModel() {

    /**
     * Starts as Loading so observers see progress until the init coroutine decides between
     * Authenticated and Idle.
     */
    private val _viewState: MutableStateFlow<LoginViewState> by lazy {
        MutableStateFlow<LoginViewState>(LoginViewState.Loading)
    }

    val viewState: StateFlow<LoginViewState> by lazy { _viewState }

    init {
        viewModelScope.launch {
            // An authenticated session alone is not enough: if either the primary or active user
            // is missing, the screen falls back to Idle.
            if (session.state == SessionState.AUTHENTICATED && getHasUserData()) {
                dataSyncManager.onAuthenticated()
                _viewState.value = LoginViewState.Authenticated(
                    LoginMethod.AlreadyLoggedIn,
                    getActiveUserStatus() ?: CustomerStatus.Unknown,
                    getEarlyLoginState()
                )
            } else {
                _viewState.value = LoginViewState.Idle
            }
        }
    }

    /**
     * True only when both the primary and active user are present, since the active user supplies
     * the customer status reported on success.
     */
    private fun getHasUserData(): Boolean{
        return userRepository.primaryUser != null && userRepository.activeUser != null
    }

    private fun getActiveUserStatus(): CustomerStatus? {
        return userRepository.activeUser?.customerStatus
    }

    /**
     * A failed early login lookup never blocks login: the exception is logged and
     * ActivationNotRequired is returned, so Authenticated is still emitted.
     */
    private suspend fun getEarlyLoginState(): EarlyLoginState {
        return try {
            getEarlyLoginStateUseCase.execute(FetchPolicy.NETWORK_ELSE_CACHE)
        } catch (exception: Exception) {
            ExceptionLogger.logException(exception)
            ActivationNotRequired
        }
    }

    suspend fun signOut() {
        signOutAppUseCase.execute()
    }

    fun getProfileCreationUri(): Uri {
        return Uri.parse(getProfileCreationUrlUseCase.execute())
    }

    fun getExplicitLoginUri(): Uri {
        return explicitLoginUseCase.getExplicitLoginUri()
    }

    /**
     * Loading is set synchronously before the coroutine starts. Success needs an AUTHENTICATED
     * result plus user data; otherwise Error uses the result's exception, or UnknownLoginException
     * if it is null.
     */
    fun loginExplicit(url: String) {
        _viewState.value = LoginViewState.Loading
        viewModelScope.launch {
            val result = explicitLoginUseCase.loginExplicit(url)
            if (result.state == SessionState.AUTHENTICATED && getHasUserData()) {
                dataSyncManager.onAuthenticated()
                _viewState.value = LoginViewState.Authenticated(
                    LoginMethod.Explicit,
                    getActiveUserStatus() ?: CustomerStatus.Unknown,
                    getEarlyLoginState()
                )
            } else {
                _viewState.value = LoginViewState.Error(
                    LoginMethod.Explicit,
                    result.exception ?: UnknownLoginException
                )
            }
        }
    }

    /**
     * The fetched code itself is discarded; only whether execute throws matters. A normal return
     * selects Implicit, and any exception selects Explicit.
     */
    fun checkLoginMethod() {
        _viewState.value = LoginViewState.Loading
        viewModelScope.launch {
            try {
                getImplicitAuthCodeUseCase.execute()
                _viewState.value = LoginViewState.Login(LoginMethod.Implicit)
            } catch (ex: Exception) {
                _viewState.value = LoginViewState.Login(LoginMethod.Explicit)
            }
        }
    }

    fun loginImplicit() {
        // Stays null when every step in the try succeeds, so a session that is still not
        // authenticated afterwards reports UnknownLoginException.
        var errorException: Exception? = null
        _viewState.value = LoginViewState.Loading
        ServiceProvider.get(LoggingService::class.java)
            .log(TAG, "loginImplicit")
        viewModelScope.launch {
            try {
                implicitLoginUseCase.fetchImplicitCode()
                // fetch most up to date user details
                (userRepository.getPrimaryUserDetails(FetchPolicy.NETWORK_ONLY)
                    .first().getOrThrow() as UserInfo).let { primaryUser ->
                    analyticsEnvironment.update()
                    // Reached only when the fetched details cast to UserInfo; a failed cast throws
                    // ClassCastException into the catch below.
                    ExceptionLogger.setUserKeys(primaryUser)
                }
            } catch (exception: Exception) {
                // Any failure, whether fetching the code, loading details or casting, triggers
                // sign-out, then logs the exception and keeps it for the Error state.
                signOutAppUseCase.execute()
                ExceptionLogger.logException(exception)
                errorException = exception
            }
            // The outcome is decided by reading session.state after the try, not by whether the
            // try succeeded. The same value is logged at the end.
            val sessionState = session.state
            if (sessionState == SessionState.AUTHENTICATED && getHasUserData()) {
                dataSyncManager.onAuthenticated()
                _viewState.value = LoginViewState.Authenticated(
                    LoginMethod.Implicit,
                    getActiveUserStatus() ?: CustomerStatus.Unknown,
                    getEarlyLoginState()
                )
            } else {
                _viewState.value = LoginViewState.Error(
                    LoginMethod.Implicit,
                    errorException ?: UnknownLoginException
                )
            }
            // Runs after the view state is set, so the logged session state matches the one that
            // chose Authenticated or Error.
            ServiceProvider.get(LoggingService::class.java)
                .log(TAG, "loginImplicit sessionState:$sessionState")
        }
    }

    /**
     * TAG labels both LoggingService calls in loginImplicit.
     */
    companion object {
        private const val TAG = "LoginViewModel"
    }
}
