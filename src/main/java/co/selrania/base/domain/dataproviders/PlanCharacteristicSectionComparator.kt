/*
 * Orders plan characteristic sections by the enum declaration order of their type. A null argument
 * throws NullPointerException.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.product.PlanCharacteristicSection

class PlanCharacteristicSectionComparator : Comparator<PlanCharacteristicSection> {
    override fun compare(first: PlanCharacteristicSection?, second: PlanCharacteristicSection?): Int {
        return compareValues(first!!.type.ordinal, second!!.type.ordinal)
    }
}
