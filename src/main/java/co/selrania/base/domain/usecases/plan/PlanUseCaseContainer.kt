/*
 * Every read builds a new GetCurrentPlanUseCase on the app's migrations repository.
 */
package co.selrania.base.domain.usecases.plan

import co.selrania.base.MyBaseApp

class PlanUseCaseContainer(private val app: MyBaseApp) {
    val getCurrentPlan: GetCurrentPlanUseCase
        get() = GetCurrentPlanUseCase(app.repositories.migrations)
}
