/*
 * Names the user actions that feedback surveys can follow, each carrying the string sent as its
 * action name, and sorts them into three groups: NPS, CES and Play Store rating. Every constant
 * belongs to exactly one group (19 NPS, 10 CES and 1 Play Store), so the checks in
 * FeedbackActionKt are mutually exclusive. Adding an action without putting it in a set leaves all
 * three checks false.
 */
package co.selrania.base.core.feedback

/**
 * actionName is camelCase and does not always match the constant, e.g. PLAY_STORE_RATING sends
 * storeRating, so look up the string rather than deriving it.
 */
enum class FeedbackAction(val actionName: String) {
    UPDATE_VOICEMAIL_SETTINGS("updateVoicemailSettings"),
    UPDATE_PRIVACY_SETTINGS("updatePrivacySetting"),
    ACTIVATE_5G_SETTINGS("activate5GSetting"),
    SET_BARRING_SETTING("setBarringSetting"),
    UPDATE_OUT_OF_BUNDLE_LIMIT_BY_TYPE("updateOutOfBundleLimitByType"),
    UPDATE_ALERT_SETTINGS("updateAlertSettings"),
    UPDATE_ALERT_CHANNEL("updateAlertChannel"),
    UPDATE_EMAIL_ADDRESS("updateEmailAddress"),
    POST_NEXT_BEST_ACTION_FEEDBACK("postNextBestActionFeedback"),
    START_TOP_UP_PAYMENT("startTopupPayment"),
    UPDATE_CUSTOMER_DATA("updateCustomerData"),
    CREATE_PLAN_ORDER("createPlanOrder"),
    SUBMIT_ORDER("submitOrder"),
    SEND_MESSAGE("sendMessage"),
    UPDATE_INVOICE("updateInvoice"),
    GET_INVOICE_PDF("getInvoicePDF"),
    START_OUTSTANDING_AMOUNT_PAYMENT("startOutstandingAmountPayment"),
    START_INVOICE_PAYMENT("startInvoicePayment"),
    GET_USAGE_DETAIL("getUsageDetail"),
    PAY_AN_INVOICE("payAnInvoice"),
    TOP_UP("topUp"),
    TOP_UP_FOR_SOMEONE_ELSE("topUpForSomeoneElse"),
    CHANGE_TARIFF_PLAN("changeTariffPlan"),
    UPDATE_OPTIONS("updateOptions"),
    CHANGE_PRIVACY_SETTINGS("changePrivacySettings"),
    SET_USAGE_NOTIFICATIONS("setUsageNotifications"),
    BLOCK_A_SERVICE("blockAService"),
    ACTIVATE_5G("activate5G"),
    SET_A_BUDGET_OR_A_PREMIUM_CAP("setABudgetOrAPremiumCap"),
    PLAY_STORE_RATING("storeRating"),
    ;

    companion object {
        /**
         * Each set is built once, on first read, by a synchronized lazy delegate.
         */
        val npsActions by lazy {
            setOf(
                UPDATE_VOICEMAIL_SETTINGS,
                UPDATE_PRIVACY_SETTINGS,
                ACTIVATE_5G_SETTINGS,
                SET_BARRING_SETTING,
                UPDATE_OUT_OF_BUNDLE_LIMIT_BY_TYPE,
                UPDATE_ALERT_SETTINGS,
                UPDATE_ALERT_CHANNEL,
                UPDATE_EMAIL_ADDRESS,
                POST_NEXT_BEST_ACTION_FEEDBACK,
                START_TOP_UP_PAYMENT,
                UPDATE_CUSTOMER_DATA,
                CREATE_PLAN_ORDER,
                SUBMIT_ORDER,
                SEND_MESSAGE,
                UPDATE_INVOICE,
                GET_INVOICE_PDF,
                START_OUTSTANDING_AMOUNT_PAYMENT,
                START_INVOICE_PAYMENT,
                GET_USAGE_DETAIL
            )
        }

        /**
         * Holds the actions in the CES group; none of them overlaps npsActions.
         */
        val cesActions by lazy {
            setOf(
                PAY_AN_INVOICE,
                TOP_UP,
                TOP_UP_FOR_SOMEONE_ELSE,
                CHANGE_TARIFF_PLAN,
                UPDATE_OPTIONS,
                CHANGE_PRIVACY_SETTINGS,
                SET_USAGE_NOTIFICATIONS,
                BLOCK_A_SERVICE,
                ACTIVATE_5G,
                SET_A_BUDGET_OR_A_PREMIUM_CAP,
            )
        }

        /**
         * A single-member set, so the Play Store check works like the other two.
         */
        val playStoreActions by lazy {
            setOf(
                PLAY_STORE_RATING
            )
        }
    }
}
