/*
 * Plain category enum with no raw codes, unlike MessageReason's string values.
 */
package co.selrania.base.data.models.support

enum class ReasonCategory {
    Invoice,
    TariffPlan,
    PersonalData,
    SomethingElse
}
