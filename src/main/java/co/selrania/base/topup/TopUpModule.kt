/*
 * Registers the top-up Koin bindings: one shared data provider taken from the app's dataProviders,
 * and a fresh view model per request with it injected.
 */
package co.selrania.base.topup

import co.selrania.base.MyBaseApp
import co.selrania.base.domain.dataproviders.TopUpDataProvider
import co.selrania.base.topup.history.TopUpHistoryViewModel
import co.selrania.base.topup.overview.TopUpOverviewViewModel

import org.koin.dsl.module

val topUpModule = module {
    single<TopUpDataProvider> { get<MyBaseApp>().dataProviders.topup }

    factory { TopUpOverviewViewModel(get()) }
    factory { TopUpHistoryViewModel(get()) }
}
