/*
 * Orders EligibleOptionCategory values by their weight alone, for any sort taking a Comparator; no
 * other field breaks ties.
 */
package co.selrania.base.mybase.migrations


import co.selrania.base.data.models.migration.EligibleOptionCategory
class EligibleOptionCategoryWeightComparator<T> : Comparator<EligibleOptionCategory> {
    /**
     * Categories ascend by weight; a null weight would sort first.
     */
    override fun compare(a: EligibleOptionCategory, b: EligibleOptionCategory): Int = compareValues(a.weight, b.weight)
}
