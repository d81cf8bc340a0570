/*
 * Lists app permissions, each with the roles that grant it, checked by MyBaseUser.hasPermission. A
 * permission with no roles is open to everyone. Each role listed is an alternative: holding any
 * one is enough. A role built with Role.combinationOf is a single requirement whose bits must all
 * be present together.
 */
package co.selrania.base.mybase.user

enum class Permission(vararg val roles: Role) {
    //HOME
    USAGE_SEE_HISTORY,
    TOPUP_VIEW(UserFeatures.PREPAID),
    TOPUP_FOR_MYSELF(UserFeatures.PREPAID),
    TOPUP_FOR_SOMEBODY_ELSE,
    TOPUP_HISTORY(UserFeatures.PREPAID),
    INVOICES_VIEW(Role.combinationOf(UserFeatures.MASTER, UserFeatures.POSTPAID)),
    INVOICES_HISTORY(Role.combinationOf(UserFeatures.MASTER, UserFeatures.POSTPAID)),
    INVOICES_PAY_FOR_SOMEBODY_ELSE,
    INVOICES_PAY_FOR_MYSELF(Role.combinationOf(UserFeatures.MASTER, UserFeatures.POSTPAID)),
    /**
     * Needs MASTER, POSTPAID and BUSINESS at once, value 134; a master postpaid residential user
     * (70) gets 70 and 134 = 6, so is refused.
     */
    INVOICES_PAY_PER_INVOICE(Role.combinationOf(UserFeatures.MASTER, UserFeatures.POSTPAID, UserFeatures.BUSINESS)),
    INVOICES_PAY_OUTSTANDING_AMOUNT(Role.combinationOf(UserFeatures.MASTER, UserFeatures.POSTPAID, UserFeatures.RESIDENTIAL)),
    INVOICES_ENABLE_ELECTRONIC_BILLING(Role.combinationOf(UserFeatures.MASTER, UserFeatures.POSTPAID)),
    INVOICES_REQUEST_DIRECT_DEBIT(Role.combinationOf(UserFeatures.MASTER, UserFeatures.POSTPAID)),

    //UPGRADE
    MIGRATIONS_SEE_ELIGIBLE_OPTIONS,
    /**
     * Two separate alternatives: a MASTER user or a PREPAID user each pass on their own.
     */
    MIGRATIONS_CHANGE_OPTIONS(UserFeatures.MASTER, UserFeatures.PREPAID),
    MIGRATIONS_SEE_ELIGIBLE_PLANS,
    MIGRATIONS_SEE_PREPAID_PLANS(UserFeatures.PREPAID),
    /**
     * Either prepaid alone, or postpaid together with residential (66); a postpaid user without
     * RESIDENTIAL has value 2, which fails both.
     */
    MIGRATIONS_SEE_POSTPAID_PLANS(UserFeatures.PREPAID, Role.combinationOf(UserFeatures.POSTPAID, UserFeatures.RESIDENTIAL)),
    MIGRATIONS_SEE_BASEPRO_PLANS(UserFeatures.PREPAID, Role.combinationOf(UserFeatures.POSTPAID, UserFeatures.BUSINESS)),
    MIGRATIONS_CHANGE_PLAN(UserFeatures.MASTER),

    //USAGE NOTIFICATIONS
    USAGE_NOTIFICATIONS_VIEW,
    /**
     * Prepaid alone, or postpaid combined with master.
     */
    USAGE_NOTIFICATIONS_MANAGE(UserFeatures.PREPAID, Role.combinationOf(UserFeatures.POSTPAID, UserFeatures.MASTER)),

    //PLAN DETAIL
    SEE_PRICES_EXCL_VAT(UserFeatures.BUSINESS),

    //CONTACT INFO
    USER_UPDATE_CONTACTINFO(UserFeatures.MASTER),

    //whitelisting
    BARRING_VIEW,
    BARRING_UPDATE(UserFeatures.MASTER),
    MOBILE_LINE_SWITCH(UserFeatures.MASTER),

    //VOICEMAIL
    VOICEMAIL_VIEW,
    VOICEMAIL_SETTINGS_VIEW,

    //5G
    FIVE_G_OVERVIEW_VIEW(UserFeatures.POSTPAID),
    FIVE_G_CHECK_ELIGIBILITY(UserFeatures.POSTPAID),
    FIVE_G_ACTIVATE(Role.combinationOf(UserFeatures.MASTER, UserFeatures.POSTPAID)),

    //Multi device
    MO_VIEW_EXTRA_SIM(UserFeatures.RESIDENTIAL),
    MO_ORDER_OR_ACTIVATE_EXTRA_SIM(Role.combinationOf(UserFeatures.MASTER, UserFeatures.RESIDENTIAL)),

    //buckets
    OUT_OF_BUNDLE_LIMIT_VIEW(UserFeatures.POSTPAID),
    PREMIUM_SERVICES_LIMIT_VIEW(UserFeatures.POSTPAID, UserFeatures.PREPAID),
    BUDGET_CAPPING_UPDATE(UserFeatures.MASTER),

    //PBM
    PAY_BY_MOBILE_SUBSCRIPTIONS_VIEW(UserFeatures.POSTPAID),
    PAY_BY_MOBILE_TRANSACTIONS_VIEW(UserFeatures.PREPAID),
    PAY_BY_MOBILE_DETAIL_VIEW(UserFeatures.POSTPAID, UserFeatures.PREPAID),
    /**
     * MASTER alone or POSTPAID alone grants it, unlike the combined master-postpaid requirement
     * used for invoices.
     */
    PAY_BY_MOBILE_NAVIGATION_INVOICES_OVERVIEW(UserFeatures.MASTER, UserFeatures.POSTPAID),
    PAY_BY_MOBILE_NAVIGATION_USAGE_OVERVIEW(UserFeatures.PREPAID),
    PAY_BY_MOBILE_NAVIGATION_USAGE_DETAILS(UserFeatures.POSTPAID),

    //WEBDEALS
    ELIGIBLE_FOR_BUSINESS_WEBDEAL_PROMOTION( Role.combinationOf(UserFeatures.POSTPAID, UserFeatures.BUSINESS)),
    /**
     * Only a combined requirement, so POSTPAID or RESIDENTIAL alone is not enough.
     */
    ELIGIBLE_FOR_RESIDENTIAL_WEBDEAL_PROMOTION( Role.combinationOf(UserFeatures.POSTPAID, UserFeatures.RESIDENTIAL))
}
