/*
 * App-side usage alert categories that titles are chosen from.
 */
package co.selrania.base.more.usagealerts

enum class UsageAlertCategoryTypeApp {
  InBundle,
  ForBundle,
  OutBundle,
  Options
}
