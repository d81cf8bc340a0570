/*
 * Defers a Koin lookup of MsisdnUtil into a function object, which resolves it from the captured
 * scope, qualifier and parameters on every invoke call.
 */
package co.selrania.base.mobileonboarding.order.overview

import co.selrania.base.core.util.validation.MsisdnUtil
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ContactInfoListItemMsisdnUtilLambda(
    private val `$this_get`: Scope,
    private val `$qualifier`: Qualifier?,
    private val `$parameters`: ParametersDefinition?,
) : () -> MsisdnUtil {
    override fun invoke(): MsisdnUtil = `$this_get`.get(
        MsisdnUtil::class, `$qualifier`,
        `$parameters`
    )
}
