/*
 * Returns true only when no SIM card is active and at least one is in activation.
 */
package co.selrania.base.domain.usecases.simActivation

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.models.customer.SimCard
import co.selrania.base.data.repositories.UserRepository
import kotlinx.coroutines.flow.lastOrNull

class IsSimCardActivationRequiredUseCase(
    private val userRepository: UserRepository
) {
    suspend fun execute(
        fetchPolicy: FetchPolicy = FetchPolicy.normal
    ): Boolean {
        // Uses the last list the flow emits; a flow with no emissions counts as no cards.
        val simCards = userRepository
            .getSimCards(fetchPolicy)
            .unwrap()
            .lastOrNull()
            .orEmpty()

        // A single active card makes the result false, even if others are still activating.
        if (simCards.any { it.isActive }) return false
        if (simCards.isEmpty()) return false
        return simCards.any { it.isActivationInProgress }
    }
}
