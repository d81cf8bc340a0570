/*
 * Orders eligible products by ascending weight via compareValues, so lower-weighted products sort
 * first.
 */
package co.selrania.base.data.repositories

import co.selrania.base.data.models.migration.EligibleProduct

class EligibleProductWeightComparator<T> :
    Comparator<EligibleProduct> {
    override fun compare(a: EligibleProduct, b: EligibleProduct): Int = compareValues(a.weight, b.weight)
}
