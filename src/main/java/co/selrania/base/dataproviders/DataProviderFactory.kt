/*
 * Holds one lazily built instance of each data provider, each constructed from the same app object
 * passed to the factory. A provider is created on the first read of its property, and later reads
 * return that same instance, so providers that are never read are never built. Kotlin's default
 * lazy mode is synchronized, so concurrent first reads still yield a single instance per factory.
 * No call order is required between the properties.
 */
package co.selrania.base.dataproviders

import co.selrania.base.MyBaseApp
import co.selrania.base.dataproviders.alert.UsageAlertDataProvider
import co.selrania.base.domain.dataproviders.BarringDataProvider
import co.selrania.base.dataproviders.feed.FeedDataProvider
import co.selrania.base.domain.dataproviders.FiveGDataProvider
import co.selrania.base.domain.dataproviders.FreeDataDayDataProvider
import co.selrania.base.dataproviders.images.DynamicImageDataProvider
import co.selrania.base.dataproviders.invoices.InvoiceDataProvider
import co.selrania.base.dataproviders.mobilelines.MobileLineDataProvider
import co.selrania.base.dataproviders.mobileonboarding.MobileOnboardingDataProvider
import co.selrania.base.dataproviders.mobileonboarding.onfido.OnfidoDataProvider
import co.selrania.base.dataproviders.mobileonboarding.onfido.OnfidoDataProviderImpl
import co.selrania.base.dataproviders.notifications.NotificationsDataProvider
import co.selrania.base.dataproviders.paybymobile.PayByMobileDataProvider
import co.selrania.base.dataproviders.plan.PlanDataProvider
import co.selrania.base.dataproviders.topup.TopUpDataProvider
import co.selrania.base.dataproviders.usage.UsageDataProvider
import co.selrania.base.domain.dataproviders.UsageLimitsDataProvider
import co.selrania.base.domain.dataproviders.VoicemailDataProvider

/**
 * The app passed here is the only input any provider receives; a second factory would build its
 * own separate set of providers.
 */
class DataProviderFactory(private val app: MyBaseApp) {

    /**
     * If a provider constructor throws, the property stays uninitialized and the next read
     * attempts construction again.
     */
    val invoices by lazy { InvoiceDataProvider(app) }
    val plan by lazy { PlanDataProvider(app) }
    val usageAlert by lazy { UsageAlertDataProvider(app) }
    val usage by lazy { UsageDataProvider(app) }
    val usageLimits by lazy { UsageLimitsDataProvider(app) }
    val feed by lazy { FeedDataProvider(app) }
    val freeDataDay by lazy { FreeDataDayDataProvider(app) }
    val topup by lazy { TopUpDataProvider(app) }
    val barring by lazy { BarringDataProvider(app) }
    val mobileLines by lazy { MobileLineDataProvider(app) }
    val voicemail by lazy { VoicemailDataProvider(app) }
    val mobileOnboarding by lazy { MobileOnboardingDataProvider(app) }
    val fiveG by lazy { FiveGDataProvider(app) }
    val payByMobile by lazy { PayByMobileDataProvider(app) }
    /**
     * The interface type hides the concrete implementation from callers, so only this line names
     * the implementation class.
     */
    val onfido: OnfidoDataProvider by lazy { OnfidoDataProviderImpl(app) }
    val notifications by lazy { NotificationsDataProvider(app) }
    val dynamicImages by lazy { DynamicImageDataProvider(app) }
}
