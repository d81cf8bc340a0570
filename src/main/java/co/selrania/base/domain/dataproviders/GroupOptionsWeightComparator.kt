/*
 * Wraps a given comparator and, only when it returns 0, orders the two categories by ascending
 * weight instead.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.sales.ReviewOptionCategory

class GroupOptionsWeightComparator(private val comparator: Comparator<ReviewOptionCategory>) :
    Comparator<ReviewOptionCategory> {
    override fun compare(o: ReviewOptionCategory, o1: ReviewOptionCategory): Int =
        comparator.compare(o, o1).let {
            if (it == 0) compareValues(o.weight, o1.weight)
            else it
        }
}
