/*
 * Two customer categories, each paired with a string equal to its name.
 */
package co.selrania.base.mybase.mobileonboarding.model

enum class CustomerCategory(val value: String) {
    Residential("Residential"),
    Business("Business")
}
