/*
 * Orders EligibleProduct values by weight alone; no second field is consulted, so equal weights
 * always tie.
 */
package co.selrania.base.mybase.migrations


import co.selrania.base.data.models.migration.EligibleProduct
class EligibleProductWeightComparator<T> : Comparator<EligibleProduct> {
    /**
     * Products ascend by weight, lower weight first, with null before any value.
     */
    override fun compare(a: EligibleProduct, b: EligibleProduct): Int = compareValues(a.weight, b.weight)
}
