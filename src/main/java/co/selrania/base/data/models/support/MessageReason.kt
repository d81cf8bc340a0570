/*
 * Support message reasons, each with a raw string code that can differ from the constant's name.
 */
package co.selrania.base.data.models.support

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
    /**
     * Shares its name with a ReasonCategory constant but is a separate type.
     */
    SomethingElse("FOLLOW_UP_WEBFORM");
}
