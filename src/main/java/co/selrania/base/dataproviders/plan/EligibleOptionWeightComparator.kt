/*
 * Orders eligible options by ascending weight; compareValues places null weights first.
 */
package co.selrania.base.dataproviders.plan

import co.selrania.base.mybase.migrations.EligibleOption

internal class EligibleOptionWeightComparator : Comparator<EligibleOption> {
    override fun compare(o1: EligibleOption, o2: EligibleOption): Int =
        compareValues(o1.weight, o2.weight)
}
