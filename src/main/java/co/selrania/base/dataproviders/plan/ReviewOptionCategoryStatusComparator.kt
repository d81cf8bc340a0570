/*
 * Sorts review option categories by status: Updated first, then Added, then Removed, and any other
 * status last.
 */
package co.selrania.base.dataproviders.plan


import co.selrania.base.data.models.sales.ReviewOptionCategory
internal class ReviewOptionCategoryStatusComparator : Comparator<ReviewOptionCategory> {

    override fun compare(
        o1: ReviewOptionCategory,
        o2: ReviewOptionCategory,
    ): Int {
        // Any unlisted status ranks 10, so such categories tie with each other and follow Removed;
        // equal ranks compare as 0.
        val o1Order = when (o1.status) {
            ReviewOptionCategory.Status.Updated -> 0
            ReviewOptionCategory.Status.Added -> 1
            ReviewOptionCategory.Status.Removed -> 2
            else -> 10
        }

        val o2Order = when (o2.status) {
            ReviewOptionCategory.Status.Updated -> 0
            ReviewOptionCategory.Status.Added -> 1
            ReviewOptionCategory.Status.Removed -> 2
            else -> 10
        }

        return compareValues(o1Order, o2Order)
    }
}
