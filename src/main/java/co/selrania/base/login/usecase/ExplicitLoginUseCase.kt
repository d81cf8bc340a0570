/*
 * Drives an explicit login in two steps. getExplicitLoginUri starts a session login request, keeps
 * it and returns its URL as a Uri. loginExplicit then passes the redirect URL to that request and
 * fetches the primary user from the network. On success it refreshes analytics and the
 * exception-logging user keys; on failure it destroys the session and keeps the exception. Both
 * calls must run in that order on the same instance, because the pending request lives only in a
 * field.
 */
package co.selrania.base.login.usecase

import android.net.Uri
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.base.analytics.MyBaseAnalyticsEnvironment
import co.selrania.base.api.authentication.LoginRequest
import co.selrania.base.api.authentication.Session
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.data.models.customer.UserInfo
import co.selrania.base.data.repositories.UserRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first

class ExplicitLoginUseCase(
    private val session: Session,
    private val userRepository: UserRepository,
    private val analyticsEnvironment: MyBaseAnalyticsEnvironment,
) {

    companion object {

        private const val TAG = "ExplicitLoginUseCase"
    }

    /**
     * Set by getExplicitLoginUri and reset by loginExplicit, so a request is held only between the
     * two calls.
     */
    private var explicitLoginRequest: LoginRequest? = null

    fun getExplicitLoginUri(): Uri =
        session.explicitLogin().also {
            explicitLoginRequest = it
        }
            .also { request ->
                ServiceProvider.get(LoggingService::class.java)
                    .log(TAG, "getExplicitLoginUri - uri:" + request.url)
            }
            .url
            .let { Uri.parse(it) }

    suspend fun loginExplicit(url: String): LoginResult {
        ServiceProvider.get(LoggingService::class.java).log(TAG, "loginExplicit url:$url")
        // If no URI was requested first, the redirect is skipped without error, but the user fetch
        // below still runs.
        explicitLoginRequest?.onRedirect(url)
        // Clearing the field stops a later call from sending a second redirect to the same
        // request.
        explicitLoginRequest = null
        var ex: Exception? = null
        val user: UserInfo? = try {
            userRepository.getPrimaryUserDetails(FetchPolicy.NETWORK_ONLY)
                .first()
                .getOrThrow()
                .also { user ->
                    analyticsEnvironment.update()
                    ExceptionLogger.setUserKeys(user)
                }
        } catch (e: CancellationException) {
            // Cancellation is rethrown, so a cancelled coroutine does not destroy the session or
            // count as a failed login.
            throw e
        } catch (e: Exception) {
            // Any other failure, including a failed Result from getOrThrow, ends the session, so
            // the state read below reflects that.
            session.destroy()
            ex = e
            ExceptionLogger.logException(e)
            null
        }
        return session.state.also { state ->
            ServiceProvider.get(LoggingService::class.java)
                .log(TAG, "loginExplicit result:$state; user:$user")
        }.let { state ->
            LoginResult(
                state = state,
                user = user,
                exception = ex,
            )
        }
    }
}
