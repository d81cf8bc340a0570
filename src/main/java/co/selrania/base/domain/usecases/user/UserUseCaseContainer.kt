/*
 * Builds user-related use cases from the app's repositories, logger and session. Each getter
 * creates a new instance on every read, so nothing is cached or shared between calls.
 */
package co.selrania.base.domain.usecases.user

import co.selrania.base.MyBaseApp

class UserUseCaseContainer(
    private val app: MyBaseApp
) {
    val getPidUserDetailsUseCase: GetPidUserDetailsUseCase
        get() = GetPidUserDetailsUseCase(app.repositories.user)

    val getActiveUserInfo: GetActiveUserInfoUseCase
        get() = GetActiveUserInfoUseCase(app.repositories.user)

    /**
     * Each read also builds a fresh GetPidUserDetailsUseCase and reads the product container's
     * subscriptions use case.
     */
    val getPrimaryMsisdnUseCase: GetPrimaryMsisdnUseCase
        get() = GetPrimaryMsisdnUseCase(
            app.logger,
            app.session,
            app.repositories.featureFlags,
            app.repositories.user,
            getPidUserDetailsUseCase,
            app.useCases.product.getProductSubscriptionsUseCase
        )
}
