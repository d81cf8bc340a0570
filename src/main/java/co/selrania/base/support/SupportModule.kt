/*
 * Koin module for the support feature. Both repositories are singletons taken from the app's
 * repositories holder. View models receive them through get() by type. The coordinator is a
 * factory whose Context and NavController come as parameters when it is resolved.
 */
package co.selrania.base.support

import android.content.Context
import androidx.navigation.NavController
import co.selrania.base.MyBaseApp
import co.selrania.base.data.repositories.SupportMessageRepository
import co.selrania.base.data.repositories.SupportRepository
import co.selrania.base.support.message.SupportMessageCategoryViewModel
import co.selrania.base.support.message.SupportMessageViewModel
import co.selrania.base.support.overview.SupportViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val supportModule = module {
    single<SupportRepository> { get<MyBaseApp>().repositories.support }
    // A new coordinator is built on each request, bound to the caller's NavController.
    factory { (c: Context, n: NavController) -> SupportCoordinator(c, n) }
    viewModel { SupportViewModel(get()) }

    single<SupportMessageRepository> { get<MyBaseApp>().repositories.supportMessage }
    viewModel { SupportMessageCategoryViewModel(get()) }
    viewModel { SupportMessageViewModel(androidApplication(), get(), get()) }
}
