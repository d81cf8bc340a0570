/*
 * Two privacy settings, each carrying its string code in value.
 */
package co.selrania.base.data.models.customer

enum class PrivacySetting(val value: String) {
    GENERAL("1"),
    ORIENTED("2")
}
