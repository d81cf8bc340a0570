/*
 * Returns the current plan by taking the first value the migrations repository's plan flow emits
 * under the given fetch policy.
 */
package co.selrania.base.domain.usecases.plan

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.models.migration.MyPlan
import co.selrania.base.data.repositories.MigrationsRepository
import kotlinx.coroutines.flow.first

class GetCurrentPlanUseCase(private val migrationsRepository: MigrationsRepository) {
    suspend fun execute(policy: FetchPolicy = FetchPolicy.normal): MyPlan =
        migrationsRepository.getPlan(policy).first()
}
