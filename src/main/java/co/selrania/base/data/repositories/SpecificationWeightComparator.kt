/*
 * Orders specifications by weight converted with safeToDouble, ascending; a null weight compares
 * below any non-null value.
 */
package co.selrania.base.data.repositories

import co.selrania.base.data.models.product.omapi.Specification
import co.selrania.base.data.models.safeToDouble

class SpecificationWeightComparator<T> :
    Comparator<Specification> {
    override fun compare(a: Specification, b: Specification): Int =
        compareValues(a.weight?.safeToDouble(), b.weight?.safeToDouble())
}
