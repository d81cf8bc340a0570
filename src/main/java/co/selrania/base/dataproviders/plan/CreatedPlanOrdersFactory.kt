/*
 * Creates a fresh, empty mutable string set on every call.
 */
package co.selrania.base.dataproviders.plan

internal object CreatedPlanOrdersFactory : () -> MutableSet<String> {
    override fun invoke(): MutableSet<String> {
        return mutableSetOf()
    }
}
