/*
 * Headings for message reasons; getMessageReasons uses each once, in this order.
 */
package co.selrania.base.repositories.messaging

enum class ReasonCategory {
    Invoice,
    TariffPlan,
    PersonalData,
    SomethingElse,
}
