/*
 * Resolves an AlertManager from a Koin scope as a no-argument factory. Every call repeats the
 * lookup with the qualifier and parameters captured at construction.
 */
package co.selrania.base.mobileonboarding.identification.onfido

import co.selrania.base.core.alert.AlertManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

private class SdkLaunchDialogAlertManagerProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AlertManager {
    override fun invoke(): AlertManager {
        // Whether each call returns a new or a shared instance depends on the Koin definition.
        return scope.get(AlertManager::class, qualifier, parameters)
    }
}
