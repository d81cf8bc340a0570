/*
 * Orders eligible options by ascending weight alone, with no further tie-breaking.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.migration.EligibleOption

class ToReviewOptionCategoryWeightComparator() : Comparator<EligibleOption> {
    override fun compare(o: EligibleOption, o1: EligibleOption): Int {
        return compareValues(o.weight, o1.weight)
    }
}
