package co.selrania.base.dataproviders.plan


import co.selrania.base.data.models.sales.ReviewOptionCategory
/**
 * Compares two [ReviewOptionCategory] objects with [primary] first, and by weight when [primary] finds them equal.
 */
internal class ReviewOptionCategoryWeightComparator(private val primary: Comparator<ReviewOptionCategory>) : Comparator<ReviewOptionCategory> {

    /**
     * Weight only breaks ties left by primary, with the lower weight first.
     */
    override fun compare(
        o1: ReviewOptionCategory,
        o2: ReviewOptionCategory,
    ): Int =
        primary.compare(o1, o2)
            .takeIf { it != 0 }
            ?: compareValues(o1.weight, o2.weight)
}
