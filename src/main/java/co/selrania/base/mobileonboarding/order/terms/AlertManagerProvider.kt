/*
 * Wraps a Koin lookup as a no-argument function, so callers can fetch the AlertManager when needed
 * instead of at construction.
 */
package co.selrania.base.mobileonboarding.order.terms

import co.selrania.base.core.alert.AlertManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves the [AlertManager] from the given Koin [scope].
 */
public class AlertManagerProvider(
  private val scope: Scope,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : () -> AlertManager {
  /**
   * Resolves again on each call, passing the stored qualifier and parameters lambda to Koin as
   * they are, including when they are null.
   */
  override fun invoke(): AlertManager = scope.get(AlertManager::class, qualifier, parameters)
}
