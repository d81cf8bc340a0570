/*
 * Gives the identification screens the session state, the active user's details and a way to end
 * the session.
 */
package co.selrania.base.mobileonboarding.identification.methodselection

import androidx.lifecycle.ViewModel
import co.selrania.base.api.authentication.Session
import co.selrania.base.api.authentication.SessionState
import co.selrania.base.data.models.customer.UserInfo
import co.selrania.base.data.repositories.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class IdentificationViewModel(
	private val session: Session,
	private val userRepository: UserRepository,
) : ViewModel() {
	val sessionState: Flow<SessionState> = session.stateFlow.unwrap()
	/**
	 * Suspends until the repository's active-user flow emits its first value.
	 */
	suspend fun getUserInfo(): UserInfo = userRepository.getActiveUserDetails().unwrap().first()

	suspend fun destroySession(): Boolean = session.destroy()
}
