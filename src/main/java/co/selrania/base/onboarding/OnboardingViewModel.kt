package co.selrania.base.onboarding

import co.selrania.base.R

/**
 * Each entry pairs an overview destination with its first-use title and body. They are internal
 * top-level values, so any file in the module can read them.
 */
internal val usageOverview = FirstUseScreenData(
    OnboardingScreenIds.USAGE_OVERVIEW,
    R.id.usageOverview,
    R.string.onboarding_firstuse_usage_title,
    R.string.onboarding_firstuse_usage_body
)

internal val invoicesOverview = FirstUseScreenData(
    OnboardingScreenIds.INVOICE_OVERVIEW,
    R.id.invoicesOverview,
    R.string.onboarding_firstuse_invoices_title,
    R.string.onboarding_firstuse_invoices_body
)

/**
 * The destination here is R.id.topUpOverview, the same target as FirstTopUpPromoAnnouncement.
 */
internal val topupOverview = FirstUseScreenData(
    OnboardingScreenIds.TOPUP_OVERVIEW,
    R.id.topUpOverview,
    R.string.onboarding_firstuse_topup_title,
    R.string.onboarding_firstuse_topup_body
)

internal val planOverview = FirstUseScreenData(
    OnboardingScreenIds.PLAN_OVERVIEW,
    R.id.planOverview,
    R.string.onboarding_firstuse_plan_title,
    R.string.onboarding_firstuse_plan_body
)

internal val supportOverview = FirstUseScreenData(
    OnboardingScreenIds.SUPPORT_OVERVIEW,
    R.id.supportOverview,
    R.string.onboarding_firstuse_support_title,
    R.string.onboarding_firstuse_support_body
)

internal val moreOverview = FirstUseScreenData(
    OnboardingScreenIds.MORE_OVERVIEW,
    R.id.moreOverview,
    R.string.onboarding_firstuse_more_title,
    R.string.onboarding_firstuse_more_body
)
