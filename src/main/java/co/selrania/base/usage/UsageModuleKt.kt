/*
 * Declares a Koin module that wires the usage screens and the inbox screens reached from them.
 * Most bindings are taken from the MyBaseApp instance resolved from the container, so that binding
 * must exist when these resolve. A single is built once per container, while a factory is rebuilt
 * on each request.
 */
@file:JvmName("UsageModuleKt")

package co.selrania.base.usage

import co.selrania.base.MyBaseApp
import co.selrania.base.core.alert.AlertManager
import co.selrania.base.inboxmessages.details.InboxMessageDetailsViewModel
import co.selrania.base.inboxmessages.overview.InboxMessagesOverviewViewModel
import co.selrania.base.usage.detail.UsageDetailViewModel
import co.selrania.base.usage.history.UsageHistoryViewModel
import co.selrania.base.usage.overview.UsageOverviewViewModel
import co.selrania.base.domain.dataproviders.UsageDataProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Dependency modules provider for usage feature screens
 */
val usageModule = module {

    single { UsageDataProvider(get<MyBaseApp>()) }

    // A factory, so each injection reads the use case from the app again instead of caching it.
    factory { get<MyBaseApp>().useCases.inbox.getInboxMessagesList }

    // Each get() is resolved by its parameter type, so each type needs exactly one matching
    // binding.
    viewModel { UsageOverviewViewModel(get(), get()) }
    viewModel { UsageDetailViewModel(get()) }
    viewModel { UsageHistoryViewModel(get(), get()) }

    // The inbox, opened from the usage overview
    factory { get<MyBaseApp>().useCases.inbox.sendInboxMessagesActivity }
    viewModel { InboxMessagesOverviewViewModel(get(), get()) }
    viewModel { InboxMessageDetailsViewModel(get(), get()) }

    single { get<MyBaseApp>().dataProviders.feed }
    single { AlertManager() }
}
