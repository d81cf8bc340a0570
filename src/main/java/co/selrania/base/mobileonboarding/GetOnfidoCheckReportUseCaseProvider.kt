/*
 * Supplies GetOnfidoCheckReportUseCase to Koin by resolving MyBaseApp from the scope and returning
 * useCases.onfido.getCheckReport. OnfidoViewModelProvider needs this type to be resolvable.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.MyBaseApp
import co.selrania.base.domain.usecases.onfido.GetOnfidoCheckReportUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetOnfidoCheckReportUseCaseProvider : (Scope, ParametersHolder) -> GetOnfidoCheckReportUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetOnfidoCheckReportUseCase =
        scope.get<MyBaseApp>().useCases.onfido.getCheckReport
}
