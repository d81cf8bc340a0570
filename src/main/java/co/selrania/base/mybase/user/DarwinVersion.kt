/*
 * Two version tags, each carrying its textual number as value.
 */
package co.selrania.base.mybase.user

enum class DarwinVersion(val value: String) {
    V1dot1("1.1"),
    V1dot2("1.2"),
}
