/*
 * Orders review option categories by status: Updated first, then Added, then Removed, and any
 * other status after all three.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.sales.ReviewOptionCategory
import co.selrania.base.data.models.sales.ReviewOptionCategory.Status

class GroupOptionsStatusComparator : Comparator<ReviewOptionCategory> {
    override fun compare(o: ReviewOptionCategory, o1: ReviewOptionCategory): Int {
        val comparableElement1 = when (o.status) {
            Status.Updated -> 0
            Status.Added -> 1
            Status.Removed -> 2
            else -> 10
        }
        val comparableElement2 = when (o1.status) {
            Status.Updated -> 0
            Status.Added -> 1
            Status.Removed -> 2
            else -> 10
        }
        // Ranks compare as Ints, so Added (1) against Removed (2) gives a negative result, and two
        // unlisted statuses both rank 10 and tie.
        return compareValues(comparableElement1, comparableElement2)
    }
}
