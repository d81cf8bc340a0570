/*
 * Two salutations, each holding its display text ending in a period.
 */
package co.selrania.base.mybase.mobileonboarding.model

enum class Salutation(val value: String) {
    Mr("Mr."),
    Mrs("Mrs.")
}
