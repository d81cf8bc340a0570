/*
 * Gets next-best-action recommendations from the API data source, caches them under one storage
 * key through applyCachePolicy, and posts feedback on one action. getTreatmentIdOrNull reads the
 * cache first and falls back to the network, returning the first action's treatment.
 * postNextBestActionFeedback reads only the stored copy, so it fails unless actions are already
 * stored under that key.
 */
package co.selrania.base.data.repositories

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.datasources.NextBestActionsApiDataSource
import co.selrania.base.data.models.nextbestactions.NextBestActionFeedbackBody
import co.selrania.base.data.models.nextbestactions.NextBestActionOutcome
import co.selrania.base.data.models.nextbestactions.NextBestActions
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.storage.StorageKey
import co.selrania.base.storage.applyCachePolicy
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class NextBestActionsRepository(
    private val nextBestActionsApiDataSource: NextBestActionsApiDataSource,
    private val storage: IKeyValueStorage,
) {

    companion object {
        private val KEY_NEXTBESTACTIONS = StorageKey("NextBestActionService.NextBestActions")
    }

    /**
     * The request runs lazily when the flow is collected. A failed result is rethrown by
     * getOrThrow inside the flow.
     */
    private suspend fun getNextBestActions(policy: FetchPolicy): Flow<NextBestActions> {
        return flow {
            emit(
                nextBestActionsApiDataSource.getNextBestActions()
                    .getOrThrow().nextBestActions
            )
        }.applyCachePolicy(policy, storage, KEY_NEXTBESTACTIONS, NextBestActions.serializer())
    }

    suspend fun getTreatmentIdOrNull(): String? {
        // Any exception gives null, including a network failure or an empty flow, where first
        // throws. An empty action list also gives null.
        return try {
            getNextBestActions(FetchPolicy.CACHE_ELSE_NETWORK)
                .first().actions.firstOrNull()?.treatment
        } catch (e: Exception) {
            null
        }
    }

    suspend fun postNextBestActionFeedback(treatmentId: String, outcome: NextBestActionOutcome): HttpResponse {
        val nextBestActions: NextBestActions? =
            storage.getOrNull(KEY_NEXTBESTACTIONS, NextBestActions.serializer(), true)
        // checkNotNull throws IllegalStateException when no cached actions exist.
        checkNotNull(nextBestActions) { "No next best actions stored" }

        // If several actions share a treatment, the first in list order is used.
        val action = nextBestActions.actions.firstOrNull { it.treatment == treatmentId }
        checkNotNull(action) { "No action found for treatmentId $treatmentId" }

        // The arguments are positional, so their order must match the constructor. The channel
        // direction is always "INBOUND" and the last two fields are always null.
        val body = NextBestActionFeedbackBody(
            nextBestActions.containerName,
            action.name,
            action.group,
            action.issue,
            nextBestActions.interactionId,
            "INBOUND",
            nextBestActions.channel,
            outcome.value,
            action.rank,
            action.treatment,
            null,
            null,
        )
        // A failed post is rethrown instead of being returned.
        return nextBestActionsApiDataSource.postNextBestActionFeedback(body).getOrThrow()
    }
}
