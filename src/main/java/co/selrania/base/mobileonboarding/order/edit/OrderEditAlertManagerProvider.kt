/*
 * Wraps a Koin lookup as a plain function: each invoke asks the stored scope for an AlertManager
 * using the kept qualifier and parameters.
 */
package co.selrania.base.mobileonboarding.order.edit

import co.selrania.base.core.alert.AlertManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class OrderEditAlertManagerProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AlertManager {
    override fun invoke(): AlertManager = scope.get(AlertManager::class, qualifier, parameters)
}
