/*
 * Defines the reasons a customer message can give; each carries the raw string that sendMessage
 * puts into the complaint body as the reason.
 */
package co.selrania.base.repositories.messaging

enum class MessageReason(val raw: String) {
    Bills("BILL"),
    SocialTariff("SOCIAL_TARIFF"),
    ChangeSubscription("CHANGE_SUBSCRIPTION"),
    ChangeOwnership("CHANGE_OWNERSHIP"),
    CancelSubscription("CANCEL_SUBSCRIPTION"),
    ChangeOfAddress("CHANGE_OF_ADDRESS"),
    NumberPortabilty("MNP"),
    TechnicalQuestion("TECHNICAL_QUESTION"),
    Complaint("COMPLAINTS"),
    SomethingElse("FOLLOW_UP_WEBFORM")
}
