/*
 * Enumerates the app's fourteen feature toggles as FeatureFlag constants. Each carries a string
 * key, a display title, an explanation and a Boolean default. The keys are distinct and all begin
 * with flag_feature_. Four constants default to true: MobileOnboarding, MobileOnboardingPostpaid,
 * Notifications and DataJumpExperience. toList returns every constant in declaration order, so
 * adding a constant is enough to include it there.
 */
package co.selrania.base.featureflag

/**
 * Suppresses unused warnings for constants that are only reached through toList or values().
 */
@Suppress("unused")
enum class RemoteFeatureFlag(override val key: String, override val title: String, override val explanation: String, override val defaultValue: Boolean) : FeatureFlag {
    /**
     * Although the explanation says iOS only, this constant is still listed, so toList includes
     * it.
     */
    AppStoreReview(
        key = "flag_feature_appstore_review",
        title = "AppStore Review",
        explanation = "iOS only - Show AppStore review prompt from usps (budget control, free data day, data jump)",
        defaultValue = false
    ),
    PlayStoreReview(
        key = "flag_feature_playstore_review",
        title = "PlayStore Review",
        explanation = "Android only - Show PlayStore review prompt from usps (budget control, free data day, data jump)",
        defaultValue = false
    ),
    EsimSwap(
        key = "flag_feature_esim_swap",
        title = "E-sim swap",
        explanation = "Show esim swap in the sim details screen",
        defaultValue = false
    ),
    EsimAcquisition(
        key = "flag_feature_esim_acquisition",
        title = "E-sim acquisition",
        explanation = "Show esim acquisition flow in mobile onboarding",
        defaultValue = false
    ),
    MobileOnboarding(
        key = "flag_feature_mobile_onboarding",
        title = "Mobile Onboarding",
        explanation = "Show mobile onboarding flow.",
        defaultValue = true
    ),
    MobileOnboardingPostpaid(
        key = "flag_feature_mobile_onboarding_postpaid",
        title = "Postpaid Mobile Onboarding",
        explanation = "Allow the user to order a postpaid SIM in the mobile onboarding flow",
        defaultValue = true
    ),
    WebdealResidentialActive(
        key = "flag_feature_webdeal_residential_active",
        title = "Web deal residential visibility",
        explanation = "Show or hide the web deal for residential customers in migration screen and order review screen",
        defaultValue = false
    ),
    WebdealBusinessActive(
        key = "flag_feature_webdeal_business_active",
        title = "Web deal business visibility",
        explanation = "Show or hide the web deal for business customers in migration screen and order review screen",
        defaultValue = false
    ),
    /**
     * The key says migrations, in the plural, while the constant name does not; anything matching
     * on the key must use this exact string.
     */
    WebdealPreToPostMigrationActive(
        key = "flag_feature_webdeal_pre_to_post_migrations_active",
        title = "Web deal pre to post migration visibility",
        explanation = "Show or hide the web deal for pre to post migration in migration screen and order review screen",
        defaultValue = false
    ),
    Notifications(
        key = "flag_feature_notifications",
        title = "Notifications",
        explanation = "Enable and disable the features related to notification",
        defaultValue = true
    ),
    /**
     * This flag and PidInternalTesting are separate constants with their own defaults, both false,
     * so turning on one does not change the other.
     */
    Pid(
        key = "flag_feature_pid",
        title = "PID",
        explanation = "Enable / disable PID logic and features, if you want to force an environment that has not migrated yet, please enable \"Pid Internal Testing\"",
        defaultValue = false
    ),
    PidInternalTesting(
        key = "flag_feature_pid_internal_testing",
        title = "PID Internal Testing",
        explanation = "Enable / disable PID forced redirection to \"login2\" for internal testing purpose",
        defaultValue = false
    ),
    InboxMessages(
        key = "flag_feature_inboxmessages",
        title = "Inbox Messages",
        explanation = "Enable / disable inbox messages",
        defaultValue = false
    ),
    DataJumpExperience(
        key = "flag_feature_data_jump_experience",
        title = "Data Jump Experience",
        explanation = "Enable / disable the new Data Jump Experience",
        defaultValue = true
    ),
    /**
     * The lone semicolon ends the constant list so the companion object can follow.
     */
    ;

    companion object {
        /**
         * values() returns a new array on each call and asList wraps it, so every call gives a
         * fresh list in declaration order.
         */
        fun toList() = values().asList()
    }
}
