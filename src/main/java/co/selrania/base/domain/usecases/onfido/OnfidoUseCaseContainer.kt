/*
 * Exposes the Onfido use cases, with each getter building a new instance per read from the app's
 * Onfido repository. The check and customer creation use cases also take the app's language, and
 * applicant creation takes remote config.
 */
package co.selrania.base.domain.usecases.onfido

import co.selrania.base.MyBaseApp

/**
 * Onfido use case container.
 */
class OnfidoUseCaseContainer(private val app: MyBaseApp) {

    val createApplicant: CreateOnfidoApplicantUseCase
        get() = CreateOnfidoApplicantUseCase(app.repositories.onfido, app.remoteConfigDataSource)

    val createCheck: CreateOnfidoCheckUseCase
        get() = CreateOnfidoCheckUseCase(app.repositories.onfido, app.language)

    val getCheck: GetOnfidoCheckUseCase
        get() = GetOnfidoCheckUseCase(app.repositories.onfido)

    val getCheckReport: GetOnfidoCheckReportUseCase
        get() = GetOnfidoCheckReportUseCase(app.repositories.onfido)

    val createCustomer: CreateOnfidoCustomerUseCase
        get() = CreateOnfidoCustomerUseCase(app.repositories.onfido, app.language)
}
