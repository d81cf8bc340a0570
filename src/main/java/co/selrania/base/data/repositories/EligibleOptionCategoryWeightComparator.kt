/*
 * Orders eligible option categories by ascending weight through compareValues, so sorting with it
 * places lower weights first.
 */
package co.selrania.base.data.repositories

import co.selrania.base.data.models.migration.EligibleOptionCategory

class EligibleOptionCategoryWeightComparator<T> :
    Comparator<EligibleOptionCategory> {
    override fun compare(a: EligibleOptionCategory, b: EligibleOptionCategory): Int =
        compareValues(a.weight, b.weight)
}
