/*
 * Two salutations, each holding its abbreviated form ending in a period.
 */
package co.selrania.base.data.models.customer

enum class Salutation(val value: String) {
    Mr("Mr."),
    Mrs("Mrs.")
}
