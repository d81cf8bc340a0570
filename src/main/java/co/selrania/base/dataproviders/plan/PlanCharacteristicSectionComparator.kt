/*
 * Sorts sections ascending by their type enum's declaration order. Equal types compare as zero.
 */
package co.selrania.base.dataproviders.plan

class PlanCharacteristicSectionComparator : Comparator<PlanCharacteristicSection> {
    override fun compare(o1: PlanCharacteristicSection, o2: PlanCharacteristicSection): Int {
        return compareValues(o1.type.ordinal, o2.type.ordinal)
    }
}
