/*
 * Names two customer categories, each carrying a string value equal to its constant's name.
 */
package co.selrania.base.data.models.customer

enum class CustomerCategory(val value: String) {
    Residential("Residential"),
    Business("Business")
}
