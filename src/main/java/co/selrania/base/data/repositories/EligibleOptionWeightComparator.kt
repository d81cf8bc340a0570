/*
 * Orders eligible options by ascending weight via compareValues, lowest weight first when sorting.
 */
package co.selrania.base.data.repositories

import co.selrania.base.data.models.migration.EligibleOption

class EligibleOptionWeightComparator<T> :
    Comparator<EligibleOption> {
    override fun compare(a: EligibleOption, b: EligibleOption): Int = compareValues(a.weight, b.weight)
}
