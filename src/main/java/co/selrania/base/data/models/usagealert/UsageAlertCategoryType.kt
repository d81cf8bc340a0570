/*
 * Lists the three alert category kinds; serialization encodes each by its constant name.
 */
package co.selrania.base.data.models.usagealert

enum class UsageAlertCategoryType {
    inBundle,
    outOfBundle,
    options
}
