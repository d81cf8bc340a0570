/*
 * Returns a new, empty mutable set of strings on every call.
 */
package co.selrania.base.domain.dataproviders

internal object CreatedPlanOrdersFactory : () -> MutableSet<String> {

    override fun invoke(): MutableSet<String> = mutableSetOf()

}
