/*
 * Orders EligibleOption values by their weight alone, with no other field consulted to break ties.
 */
package co.selrania.base.mybase.migrations

class EligibleOptionWeightSortByComparator<T> : Comparator<EligibleOption> {
    /**
     * Ascending by weight; equal weights return zero, so stable sorts keep input order.
     */
    override fun compare(a: EligibleOption, b: EligibleOption): Int = compareValues(a.weight, b.weight)
}
