/*
 * Builds the mobile onboarding use case from the app's remote config data source anew on every
 * property read.
 */
package co.selrania.base.domain.usecases.mobileonboarding

import co.selrania.base.MyBaseApp

class MobileOnboardingUseCaseContainer(
    private val app: MyBaseApp
) {
    val getIdentificationMethods: GetMobileOnboardingIdentificationMethodsUseCase
        get() = GetMobileOnboardingIdentificationMethodsUseCase(app.remoteConfigDataSource)
}
