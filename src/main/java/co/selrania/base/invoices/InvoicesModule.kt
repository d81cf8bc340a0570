/*
 * Koin module for the invoices feature: the invoice data provider comes from the app's data
 * providers, and there is one shared preferences manager, while view models and coordinators are
 * created fresh on each injection.
 */
package co.selrania.base.invoices

import androidx.navigation.NavController
import co.selrania.base.MyBaseApp
import co.selrania.base.domain.dataproviders.InvoiceDataProvider
import co.selrania.base.invoices.detail.InvoiceDetailViewModel
import co.selrania.base.invoices.overview.InvoicesViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val invoicesModule = module {
    single<InvoiceDataProvider> { get<MyBaseApp>().dataProviders.invoices }

    single { InvoicesPrefsManager(androidContext()) }

    factory { InvoicesViewModel(get(), get(), get(), get(), get()) }
    // Each caller must pass the invoice id as an injection parameter, so every detail screen gets
    // its own view model.
    factory { (invoiceId: String) -> InvoiceDetailViewModel(androidContext(), get(), invoiceId) }

    factory { (navController: NavController) -> InvoicesCoordinator(navController) }
}
