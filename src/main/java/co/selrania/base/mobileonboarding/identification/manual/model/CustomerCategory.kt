/*
 * Names two customer categories, each carrying a fixed capitalized string value.
 */
package co.selrania.base.mobileonboarding.identification.manual.model

enum class CustomerCategory(val value: String) {
    RESIDENTIAL("Residential"),
    BUSINESS("Business")
}
