/*
 * Supplies fixed sample value objects for previewing the pay-by-mobile screens without loading
 * data. These are one transaction, an active and an expired subscription, and a company support
 * entry. Every title, subtitle and details field repeats the product alias.
 */
package co.selrania.base.more.paybymobile

import co.selrania.base.data.models.mobile.CompanySupportVo
import co.selrania.base.data.models.mobile.DurationVo
import co.selrania.base.data.models.mobile.ServiceTextVo
import co.selrania.base.data.models.mobile.SubscriptionVo
import co.selrania.base.data.models.mobile.TransactionVo

object PayByMobilePreviewFixtures {
    /**
     * The price is kept as a string with a comma as the decimal separator, for example "4,99" with
     * the code EUR. The date is an ISO-8601 local date-time with no offset.
     */
    val transaction = TransactionVo(
        id = 105273,
        type = "Create subscription",
        price = "4,99",
        date = "2022-11-01T12:38:32",
        productAlias = "CloudVideos-S",
        text = ServiceTextVo(
            title = "CloudVideos-S",
            subtitle = "CloudVideos-S",
            details = "CloudVideos-S"
        ),
        currencyCode = "EUR"
    )

    /**
     * The active and expired subscriptions share every field except isActive and
     * subscriptionStatus. This lets a preview compare the two states with all other values held
     * equal. Here the duration is 7 days.
     */
    val subscriptionActive = SubscriptionVo(
        id = 105273,
        nextBillingDate = "2022-11-25",
        price = "4,99",
        isActive = true,
        duration = DurationVo(7, "days"),
        productAlias = "CloudVideos-S",
        text = ServiceTextVo(
            title = "CloudVideos-S",
            subtitle = "CloudVideos-S",
            details = "CloudVideos-S"),
        subscriptionDate = "2022-11-01",
        subscriptionStatus = "ACTIVE",
        currencyCode = "EUR",
    )

    val subscriptionExpired = SubscriptionVo(
        id = 105273,
        nextBillingDate = "2022-11-25",
        price = "4,99",
        isActive = false,
        duration = DurationVo(7, "days"),
        productAlias = "CloudVideos-S",
        text = ServiceTextVo(
            title = "CloudVideos-S",
            subtitle = "CloudVideos-S",
            details = "CloudVideos-S"),
        subscriptionDate = "2022-11-01",
        subscriptionStatus = "EXPIRED",
        currencyCode = "EUR",
    )

    /**
     * Sample support details, holding an email contact and a terms-of-service web address as plain
     * strings.
     */
    val companySupport = CompanySupportVo(
        companyName = "Silicon Valley",
        description = "AppleStore - Apple MV9XM3M7D0",
        contactInformation = "support@apple.com",
        termsOfServiceUrl = "https://www.apple.com"
    )
}
