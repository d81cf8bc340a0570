/*
 * Orders specifications by weight, each passed through safeToDouble first, so the comparison is
 * between the values that conversion returns.
 */
package co.selrania.base.mybase.migrations

import co.selrania.base.mybase.core.safeToDouble
import co.selrania.base.data.models.product.omapi.Specification

class SpecificationWeightComparator<T> : Comparator<Specification> {
    /**
     * A missing weight compares as null and sorts before all others.
     */
    override fun compare(a: Specification, b: Specification): Int = compareValues(a.weight?.safeToDouble(), b.weight?.safeToDouble())
}
