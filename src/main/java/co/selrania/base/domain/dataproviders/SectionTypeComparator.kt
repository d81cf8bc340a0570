/*
 * Sorts sections into the declaration order of their type's enum constants, and sections of the
 * same type compare equal.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.product.PlanCharacteristicSection

/**
 * Orders [PlanCharacteristicSection]s by the ordinal of their type
 */
internal class SectionTypeComparator : Comparator<PlanCharacteristicSection> {

    override fun compare(section1: PlanCharacteristicSection, section2: PlanCharacteristicSection): Int {
        // A type at ordinal 0 gives a negative result against ordinal 2.
        return compareValues(section1.type.ordinal, section2.type.ordinal)
    }
}
