/*
 * Resolves a UserPermissionChecker from the stored Koin scope whenever invoked, forwarding the
 * optional qualifier and parameter factory, so the lookup can be passed around as a plain
 * function.
 */
package co.selrania.base.checkup.outofbundle.entry

import co.selrania.base.core.permission.UserPermissionChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

public class OutOfBundleCheckUpIntroPermissionCheckerInject(
  private val scope: Scope,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : () -> UserPermissionChecker {
  override fun invoke(): UserPermissionChecker =
      scope.get(qualifier, parameters = parameters)
}
