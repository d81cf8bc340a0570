/*
 * Hands out the SIM activation use cases, each built from the app's SIM activation or user
 * repository. Every getter creates a fresh instance on each access, so callers share no use case
 * state, and isSimCardActivationRequired is visible only within the module.
 */
package co.selrania.base.domain.usecases.simActivation

import co.selrania.base.MyBaseApp

class SimActivationUseCaseContainer internal constructor(private val app: MyBaseApp) {

  val validateSim: ValidateSimUseCase
    get() = ValidateSimUseCase(app.repositories.simActivation)

  val activateSim: ActivateSimUseCase
    get() = ActivateSimUseCase(app.repositories.simActivation)

  val pollSimDetailsForActivationData: PollSimDetailsForActivationDataUseCase
    get() = PollSimDetailsForActivationDataUseCase(app.repositories.user)

  val getPendingSimsForActivation: GetPendingSimsForActivationUseCase
    get() = GetPendingSimsForActivationUseCase(app.repositories.user)

  internal val isSimCardActivationRequired: IsSimCardActivationRequiredUseCase
    get() = IsSimCardActivationRequiredUseCase(app.repositories.user)
}
