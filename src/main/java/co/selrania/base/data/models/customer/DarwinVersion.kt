/*
 * Names two version labels, each constant holding its string in value.
 */
package co.selrania.base.data.models.customer

enum class DarwinVersion(val value: String) {
    V1dot1("1.1"),
    V1dot2("1.2")
}
