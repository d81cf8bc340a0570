/*
 * Fetches next best actions through the container's interactor and passes them through
 * applyCachePolicy against key-value storage under a single key. getTreatmentIdOrNull reads cache
 * else network and returns the first action's treatment, turning any exception into null.
 * postNextBestActionFeedback reads only the stored copy, so it depends on an entry under that same
 * key already being present. It then finds the action by treatment id and posts a feedback body
 * built from that action and the stored container fields.
 */
package co.selrania.base.mybase.cdh

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.mybase.ServiceContainer
import co.selrania.base.ocapi.nextbestaction.model.NextBestActionFeedbackBody
import co.selrania.base.ocapi.nextbestaction.model.NextBestActionOutcome
import co.selrania.base.data.models.nextbestactions.NextBestActions
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.storage.StorageKey
import co.selrania.base.storage.applyCachePolicy
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Handles next best actions cache
 */
class NextBestActionsService(
    private val container: ServiceContainer,
    private val storage: IKeyValueStorage
) {
    /**
     * The flow body runs the network call, and getOrThrow turns a failed result into an exception.
     * applyCachePolicy then receives that flow along with the policy, the storage key and the
     * serializer.
     */
    private suspend fun getNextBestActions(policy: FetchPolicy): Flow<NextBestActions> = flow {
        emit(container.nextBestActionsInteractor.getNextBestActions().getOrThrow().nextBestActions)
    }.applyCachePolicy(
        policy,
        storage,
        KEY_NEXTBESTACTIONS,
        NextBestActions.serializer()
    )

    //currently we expect having first one
    suspend fun getTreatmentIdOrNull(): String? {
        // Any exception from the network, from the cache, or from first on an empty flow yields
        // null. An empty actions list also yields null.
        return try {
            getNextBestActions(FetchPolicy.CACHE_ELSE_NETWORK)
                .first()
                .actions
                .firstOrNull()
                ?.treatment
        } catch (e: Exception) {
            null
        }
    }

    suspend fun postNextBestActionFeedback(
        treatmentId: String,
        outcome: NextBestActionOutcome
    ): HttpResponse {
        // Reads only storage and never the network. A missing entry fails with
        // IllegalStateException through error.
        val nextBestActions = storage.getOrNull(KEY_NEXTBESTACTIONS, NextBestActions.serializer(), true)
            ?: error("No next best actions stored")

        // When several actions share the treatment id, the first in list order wins. No match
        // throws IllegalStateException.
        val action = nextBestActions.actions.firstOrNull { it.treatment == treatmentId }
            ?: error("No action found for treatmentId $treatmentId")

        //TODO: isNoTrigger and instanceId unused yet
        val body = NextBestActionFeedbackBody(
            containerName = nextBestActions.containerName,
            name = action.name,
            group = action.group,
            issue = action.issue,
            interactionId = nextBestActions.interactionId,
            interactionType = "INBOUND",
            channel = nextBestActions.channel,
            outcome = outcome.value,
            rank = action.rank,
            treatmentId = action.treatment,
            isNoTrigger = null,
            instanceId = null,
        )

        // A failed result is rethrown by getOrThrow instead of being returned.
        return container.nextBestActionsInteractor.postNextBestActionFeedback(body).getOrThrow()
    }

    companion object {
        /**
         * The same key is used by the cached fetch and by the feedback lookup.
         */
        private val KEY_NEXTBESTACTIONS = StorageKey<NextBestActions>("NextBestActionService.NextBestActions")
    }
}
