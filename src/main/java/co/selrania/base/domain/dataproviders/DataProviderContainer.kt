/*
 * Holds one instance of each data provider, all built from the same app. Each property is built on
 * first access through Kotlin's lazy, which is synchronized by default, and is reused afterwards.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.MyBaseApp

class DataProviderContainer(private val app: MyBaseApp) {
    val invoices: InvoiceDataProvider by lazy { InvoiceDataProvider(app) }
    val plan: PlanDataProvider by lazy { PlanDataProvider(app) }
    val usageAlert: UsageAlertDataProvider by lazy { UsageAlertDataProvider(app) }
    val usage: UsageDataProvider by lazy { UsageDataProvider(app) }
    val usageLimits: UsageLimitsDataProvider by lazy { UsageLimitsDataProvider(app) }
    val feed: FeedDataProvider by lazy { FeedDataProvider(app) }
    val freeDataDay: FreeDataDayDataProvider by lazy { FreeDataDayDataProvider(app) }
    val topup: TopUpDataProvider by lazy { TopUpDataProvider(app) }
    /**
     * BarringDataProvider's default constructor arguments read app.dataProviders.payByMobile, so
     * building it also builds that provider when the app resolves to this container.
     */
    val barring: BarringDataProvider by lazy { BarringDataProvider(app) }
    val mobileLines: MobileLineDataProvider by lazy { MobileLineDataProvider(app) }
    val voicemail: VoicemailDataProvider by lazy { VoicemailDataProvider(app) }
    val fiveG: FiveGDataProvider by lazy { FiveGDataProvider(app) }
    val payByMobile: PayByMobileDataProvider by lazy { PayByMobileDataProvider(app) }
    val notifications: NotificationsDataProvider by lazy { NotificationsDataProvider(app) }
    val dynamicImages: DynamicImageDataProvider by lazy { DynamicImageDataProvider(app) }
}
