/*
 * Sorts EligibleOption values by weight only; two options of equal weight compare as zero.
 */
package co.selrania.base.mybase.migrations

class EligibleOptionWeightComparator<T> : Comparator<EligibleOption> {
    /**
     * Ascending by weight; compareValues puts a null weight before any value.
     */
    override fun compare(a: EligibleOption, b: EligibleOption): Int = compareValues(a.weight, b.weight)
}
