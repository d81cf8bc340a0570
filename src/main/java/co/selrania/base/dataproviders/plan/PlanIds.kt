/*
 * Keeps plan ID codes in one place; outside this object, only base0 and internetAnyWherePlans can
 * be read.
 */
package co.selrania.base.dataproviders.plan

internal object PlanIds {
    const val base0 = "BASE0000"
    private const val Inta10 = "INTA0010"
    private const val Inta20 = "INTA0020"
    private const val Inta30 = "INTA0030"
    private const val ProInta28 = "PRIA0028"
    private const val ProInta20 = "PRIA0020"
    private const val ProInta12 = "PRIA0012"
    private const val ProInta08 = "PRIA0008"

    /**
     * A lookup on this seven-entry list matches exact, case-sensitive strings.
     */
    val internetAnyWherePlans = listOf(Inta10, Inta20, Inta30, ProInta28, ProInta20, ProInta12, ProInta08)
}
