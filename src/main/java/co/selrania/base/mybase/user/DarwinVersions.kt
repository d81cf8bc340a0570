/*
 * Holds a Darwin version per area; setAll sets both to one.
 */
package co.selrania.base.mybase.user

data class DarwinVersions(
    var topUp: DarwinVersion,
    var planAndOptions: DarwinVersion,
) {
    fun setAll(version: DarwinVersion) {
        this.topUp = version
        this.planAndOptions = version
    }
}
