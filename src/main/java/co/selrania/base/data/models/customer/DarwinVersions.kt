/*
 * Pairs two mutable DarwinVersion values; setAll assigns one version to both.
 */
package co.selrania.base.data.models.customer

data class DarwinVersions(
    var topUp: DarwinVersion,
    var planAndOptions: DarwinVersion,
) {
    fun setAll(version: DarwinVersion) {
        topUp = version
        planAndOptions = version
    }
}
