/*
 * Lists customer permissions as enum constants, each storing the roles passed to its constructor.
 * The arguments are either plain UserFeatures values, which the vararg type shows must be Role
 * instances, or Role.combinationOf results built from several features. Constants written without
 * arguments get an empty roles array. The enum only stores these arrays; nothing in it checks them
 * against a user.
 */
package co.selrania.base.data.models.customer

/**
 * Because roles is a vararg, it is an Array<Role> in argument order, and each argument is its own
 * element.
 */
enum class Permission(vararg val roles: Role) {
    USAGE_SEE_HISTORY,
    TOPUP_VIEW(UserFeatures.PREPAID),
    TOPUP_FOR_MYSELF(UserFeatures.PREPAID),

    TOPUP_FOR_SOMEBODY_ELSE,
    TOPUP_HISTORY(UserFeatures.PREPAID),
    INVOICES_VIEW(Role.combinationOf(UserFeatures.MASTER, UserFeatures.POSTPAID)),

    INVOICES_HISTORY(Role.combinationOf(UserFeatures.MASTER, UserFeatures.POSTPAID)),

    INVOICES_PAY_FOR_SOMEBODY_ELSE,

    INVOICES_PAY_FOR_MYSELF(Role.combinationOf(UserFeatures.MASTER, UserFeatures.POSTPAID)),

    INVOICES_PAY_PER_INVOICE(Role.combinationOf(UserFeatures.MASTER, UserFeatures.POSTPAID, UserFeatures.BUSINESS)),

    INVOICES_PAY_OUTSTANDING_AMOUNT(Role.combinationOf(UserFeatures.MASTER, UserFeatures.POSTPAID, UserFeatures.RESIDENTIAL)),

    INVOICES_ENABLE_ELECTRONIC_BILLING(Role.combinationOf(UserFeatures.MASTER, UserFeatures.POSTPAID)),

    INVOICES_REQUEST_DIRECT_DEBIT(Role.combinationOf(UserFeatures.MASTER, UserFeatures.POSTPAID)),

    MIGRATIONS_SEE_ELIGIBLE_OPTIONS,

    /**
     * These are two separate elements, MASTER and PREPAID, unlike the single combinationOf element
     * used by the invoice entries above.
     */
    MIGRATIONS_CHANGE_OPTIONS(UserFeatures.MASTER, UserFeatures.PREPAID),

    MIGRATIONS_SEE_ELIGIBLE_PLANS,

    MIGRATIONS_SEE_PREPAID_PLANS(UserFeatures.PREPAID),

    /**
     * The two forms are mixed here: one plain feature plus one combination gives a roles array of
     * size two.
     */
    MIGRATIONS_SEE_POSTPAID_PLANS(UserFeatures.PREPAID, Role.combinationOf(UserFeatures.POSTPAID, UserFeatures.RESIDENTIAL)),

    MIGRATIONS_SEE_BASEPRO_PLANS(UserFeatures.PREPAID, Role.combinationOf(UserFeatures.POSTPAID, UserFeatures.BUSINESS)),

    MIGRATIONS_CHANGE_PLAN(UserFeatures.MASTER),

    USAGE_NOTIFICATIONS_VIEW,
    USAGE_NOTIFICATIONS_MANAGE(
        UserFeatures.PREPAID,
        Role.combinationOf(UserFeatures.POSTPAID, UserFeatures.MASTER)
    ),
    SEE_PRICES_EXCL_VAT(UserFeatures.BUSINESS),
    USER_UPDATE_CONTACTINFO(UserFeatures.MASTER),
    BARRING_VIEW,
    BARRING_UPDATE(UserFeatures.MASTER),
    MOBILE_LINE_SWITCH(UserFeatures.MASTER),
    VOICEMAIL_VIEW,
    VOICEMAIL_SETTINGS_VIEW,
    FIVE_G_OVERVIEW_VIEW(UserFeatures.POSTPAID),
    FIVE_G_CHECK_ELIGIBILITY(UserFeatures.POSTPAID),
    FIVE_G_ACTIVATE(Role.combinationOf(UserFeatures.MASTER, UserFeatures.POSTPAID)),
    MO_ORDER_OR_ACTIVATE_EXTRA_SIM(UserFeatures.MASTER),
    OUT_OF_BUNDLE_LIMIT_VIEW(UserFeatures.POSTPAID),
    PREMIUM_SERVICES_LIMIT_VIEW(UserFeatures.POSTPAID, UserFeatures.PREPAID),
    BUDGET_CAPPING_UPDATE(UserFeatures.MASTER),

    PAY_BY_MOBILE_SUBSCRIPTIONS_VIEW(UserFeatures.POSTPAID),

    PAY_BY_MOBILE_TRANSACTIONS_VIEW(UserFeatures.PREPAID),

    PAY_BY_MOBILE_DETAIL_VIEW(UserFeatures.POSTPAID, UserFeatures.PREPAID),
    PAY_BY_MOBILE_NAVIGATION_INVOICES_OVERVIEW(UserFeatures.MASTER, UserFeatures.POSTPAID),
    PAY_BY_MOBILE_NAVIGATION_USAGE_OVERVIEW(UserFeatures.PREPAID),
    PAY_BY_MOBILE_NAVIGATION_USAGE_DETAILS(UserFeatures.POSTPAID),

    ELIGIBLE_FOR_BUSINESS_WEBDEAL_PROMOTION(Role.combinationOf(UserFeatures.POSTPAID, UserFeatures.BUSINESS)),

    ELIGIBLE_FOR_RESIDENTIAL_WEBDEAL_PROMOTION(Role.combinationOf(UserFeatures.POSTPAID, UserFeatures.RESIDENTIAL)),

    /**
     * Here combinationOf gets a single feature, yet it still yields a single element.
     */
    ELIGIBLE_FOR_PRE_TO_POST_MIGRATION_WEBDEAL_PROMOTION(Role.combinationOf(UserFeatures.PREPAID)),

    ELIGIBLE_FOR_OUT_OF_BUNDLE_CHECK_UP_FLOW(Role.combinationOf(UserFeatures.POSTPAID, UserFeatures.MASTER, UserFeatures.RESIDENTIAL)),

    PRIVACY_AND_SECURITY_MANAGE(UserFeatures.MASTER),

    SIM_REPLACE_TRANSFER_SWAP(UserFeatures.MASTER),

    REDEEM_REMAINING_CREDIT(UserFeatures.PREPAID)
}
