/*
 * Five fixed status constants, carrying no data or behavior of their own.
 */
package co.selrania.base.data.models.migration

enum class EligibleOptionStatus {
    Active,
    Inactive,
    ToActivate,
    ToDeactivate,
    InsufficientCredit
}
