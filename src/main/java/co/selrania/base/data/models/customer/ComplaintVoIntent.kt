/*
 * Fixed string codes for kinds of customer request, each code equal to its own constant name.
 */
package co.selrania.base.data.models.customer

/**
 * These are plain String constants, not an enum, so ComplaintVo.intent, also a String, can hold
 * values outside this set.
 */
object ComplaintVoIntent {
    const val CANCEL_SUBSCRIPTION = "CANCEL_SUBSCRIPTION"
    const val CHANGE_OWNERSHIP = "CHANGE_OWNERSHIP"
    const val CHANGE_OF_ADDRESS = "CHANGE_OF_ADDRESS"
    const val RIGHT_TO_DATA_PORTABILITY = "RIGHT_TO_DATA_PORTABILITY"
    const val CHANGE_SUBSCRIPTION = "CHANGE_SUBSCRIPTION"
    const val MNP = "MNP"
    const val RIGHT_TO_ERASURE = "RIGHT_TO_ERASURE"
    const val COMPLAINTS = "COMPLAINTS"
    const val FOLLOW_UP_WEBFORM = "FOLLOW_UP_WEBFORM"
    const val RIGHT_TO_INFORM = "RIGHT_TO_INFORM"
    const val RIGHT_TO_OBJECT = "RIGHT_TO_OBJECT"
    const val SOCIAL_TARIFF = "SOCIAL_TARIFF"
    const val TECHNICAL_QUESTION = "TECHNICAL_QUESTION"
    const val BILL = "BILL"
    const val RIGHT_OF_CORRECTION = "RIGHT_OF_CORRECTION"
}
