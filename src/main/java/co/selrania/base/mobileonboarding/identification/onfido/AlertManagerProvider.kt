/*
 * Defers looking up an AlertManager in a Koin scope until the function is invoked, so holders keep
 * a plain function.
 */
package co.selrania.base.mobileonboarding.identification.onfido

import co.selrania.base.core.alert.AlertManager
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class AlertManagerProvider(
    private val scope: Scope, private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> AlertManager {
    /**
     * Each call does a new lookup with the stored qualifier and parameters, and the scope decides
     * which instance comes back.
     */
    override fun invoke(): AlertManager = scope.get(qualifier = qualifier, parameters = parameters)
}
