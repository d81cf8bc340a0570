/*
 * Section kinds for EligibleOptionsSection; kotlinx serialization writes them by constant name, so
 * renaming one changes the serialized form.
 */
package co.selrania.base.data.models.product

enum class EligibleOptionsType {
    Calling, Data, Other
}
