/*
 * Builds budget-capping use cases from the app's repositories, data providers and language.
 * getActiveMsisdnOrThrow is passed as a lambda, so the active MSISDN is read each time the use
 * case calls it.
 */
package co.selrania.base.domain.usecases.budgetcapping

import co.selrania.base.MyBaseApp

class BudgetCappingUseCaseContainer(
    private val app: MyBaseApp,
) {
    // A new use case instance is built on every access
    val getOutOfBundleCheckupData: GetOutOfBundleCheckupDataUseCase
        get() = GetOutOfBundleCheckupDataUseCase(
            userRepository = app.repositories.user,
            migrationsRepo = app.repositories.migrations,
            usageLimitsDataProvider = app.dataProviders.usageLimits,
            getActiveMsisdnOrThrow = { app.getActiveMsisdnOrThrow() },
            language = app.language,
        )
}
