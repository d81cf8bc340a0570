package co.selrania.base.dataproviders.alert

/**
 * Three usage alert categories, which kotlinx serialization encodes by their constant names.
 */
enum class UsageAlertCategoryType {
    inBundle, outOfBundle, options
}
