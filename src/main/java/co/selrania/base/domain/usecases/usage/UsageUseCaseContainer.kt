/*
 * Supplies the three data jump use cases, building a new instance on every property read from the
 * app's shared usage and feature flag repositories. Only the show check also receives the remote
 * config source. Only the amount use case also receives the current-plan use case from the plan
 * container.
 */
package co.selrania.base.domain.usecases.usage

import co.selrania.base.MyBaseApp

class UsageUseCaseContainer(private val app: MyBaseApp) {

    val showDataJumpExperience: ShowDataJumpExperienceUseCase
        get() = ShowDataJumpExperienceUseCase(
            usage = app.repositories.usage,
            featureFlagsRepo = app.repositories.featureFlags,
            remoteConfigDataSource = app.remoteConfigDataSource,
        )

    val getDataJumpAmount: GetDataJumpAmountUseCase
        get() = GetDataJumpAmountUseCase(
            usageRepo = app.repositories.usage,
            featureFlagsRepo = app.repositories.featureFlags,
            getCurrentPlanUseCase = app.useCases.plan.getCurrentPlan,
        )

    val hasShownDataJumpExperience: HasShownDataJumpExperienceUseCase
        get() = HasShownDataJumpExperienceUseCase(
            usage = app.repositories.usage,
            featureFlagsRepo = app.repositories.featureFlags,
        )

}
