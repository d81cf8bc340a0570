/*
 * Groups the app's use-case containers behind one object, each built on first access from the
 * shared MyBaseApp and then reused. Callers reach a feature's use cases through the matching
 * property, so nothing is constructed until that feature is used. Every container except
 * environment receives the whole app, while environment is given only the app's environment
 * repository and remote config data source.
 */
package co.selrania.base.domain.usecases

import co.selrania.base.MyBaseApp
import co.selrania.base.domain.usecases.address.AddressUseCaseContainer
import co.selrania.base.domain.usecases.authentication.AuthenticationUseCaseContainer
import co.selrania.base.domain.usecases.budgetcapping.BudgetCappingUseCaseContainer
import co.selrania.base.domain.usecases.business.BusinessUseCaseContainer
import co.selrania.base.domain.usecases.customer.CustomerUseCaseContainer
import co.selrania.base.domain.usecases.environment.EnvironmentUseCaseContainer
import co.selrania.base.domain.usecases.inbox.InboxUseCaseContainer
import co.selrania.base.domain.usecases.itsme.ItsmeUseCaseContainer
import co.selrania.base.domain.usecases.mobileonboarding.MobileOnboardingUseCaseContainer
import co.selrania.base.domain.usecases.onfido.OnfidoUseCaseContainer
import co.selrania.base.domain.usecases.plan.PlanUseCaseContainer
import co.selrania.base.domain.usecases.sales.SalesUseCaseContainer
import co.selrania.base.domain.usecases.simActivation.SimActivationUseCaseContainer
import co.selrania.base.domain.usecases.simOrder.ProductUseCaseContainer
import co.selrania.base.domain.usecases.simOrder.SimOrderUseCaseContainer
import co.selrania.base.domain.usecases.smsVerification.SmsVerificationUseCaseContainer
import co.selrania.base.domain.usecases.usage.UsageUseCaseContainer
import co.selrania.base.domain.usecases.user.UserUseCaseContainer

/**
 * Holds app only to pass it to child containers; nothing reads it during construction.
 */
class UseCaseContainer(private val app: MyBaseApp) {

    /**
     * lazy uses the default synchronized mode, so concurrent first reads still build one
     * OnfidoUseCaseContainer and every later read returns that same instance.
     */
    val onfido by lazy {
        OnfidoUseCaseContainer(app)
    }

    val itsme by lazy {
        ItsmeUseCaseContainer(app)
    }

    val sales by lazy {
        SalesUseCaseContainer(app)
    }

    val simOrder by lazy {
        SimOrderUseCaseContainer(app)
    }

    val simActivation by lazy {
        SimActivationUseCaseContainer(app)
    }

    val mobileOnboarding by lazy {
        MobileOnboardingUseCaseContainer(app)
    }

    val customer by lazy {
        CustomerUseCaseContainer(app)
    }

    val business by lazy {
        BusinessUseCaseContainer(app)
    }

    val address by lazy {
        AddressUseCaseContainer(app)
    }

    val product by lazy {
        ProductUseCaseContainer(app)
    }

    val user by lazy {
        UserUseCaseContainer(app)
    }

    val budgetCapping by lazy {
        BudgetCappingUseCaseContainer(app)
    }

    val authentication by lazy {
        AuthenticationUseCaseContainer(app)
    }

    val smsVerification by lazy {
        SmsVerificationUseCaseContainer(app)
    }

    val usage by lazy {
        UsageUseCaseContainer(app)
    }

    val plan by lazy {
        PlanUseCaseContainer(app)
    }

    val inbox by lazy {
        InboxUseCaseContainer(app)
    }

    /**
     * Resolves app.repositories.environment and app.remoteConfigDataSource on the first access of
     * this property, not when UseCaseContainer is built, so the values present at that moment are
     * the ones kept.
     */
    val environment by lazy {
        EnvironmentUseCaseContainer(app.repositories.environment, app.remoteConfigDataSource)
    }
}
