/*
 * Keeps plan id strings as constants, exposing the base id and one list of internet anywhere ids.
 */
package co.selrania.base.data.models.product

object PlanIds {

    const val base0 = "BASE0000"

    /**
     * internet anyWhere plans
     */

    private const val Inta10 = "INTA0010"
    private const val Inta20 = "INTA0020"
    private const val Inta30 = "INTA0030"
    private const val ProInta08 = "PRIA0008"
    private const val ProInta12 = "PRIA0012"
    private const val ProInta20 = "PRIA0020"
    private const val ProInta28 = "PRIA0028"

    /**
     * The seven ids are private, so outside code can reach them only through this list.
     */
    val internetAnyWherePlans = listOf(
        Inta10, Inta20, Inta30, ProInta28, ProInta20, ProInta12, ProInta08
    )
}
