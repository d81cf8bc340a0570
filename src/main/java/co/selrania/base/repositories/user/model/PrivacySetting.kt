/*
 * Privacy setting choices, each carrying a numeric string code as its value.
 */
package co.selrania.base.repositories.user.model

enum class PrivacySetting(
    val value: String,
) {
    GENERAL("1"),
    ORIENTED("2"),
}
