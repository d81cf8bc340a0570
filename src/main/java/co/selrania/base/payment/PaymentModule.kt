/*
 * Registers the payment flow's coordinator, repository and view models in Koin. Every binding is a
 * factory, so each lookup builds a new instance and no view model state is shared between
 * requests. Two bindings need a runtime parameter from the caller; the rest resolve data providers
 * and the contacts manager from elsewhere in the graph.
 */
package co.selrania.base.payment

import androidx.navigation.NavController
import co.selrania.base.MyBaseApp
import co.selrania.base.core.contacts.ContactsManager
import co.selrania.base.data.repositories.UserRepository
import co.selrania.base.domain.dataproviders.InvoiceDataProvider
import co.selrania.base.domain.dataproviders.TopUpDataProvider
import co.selrania.base.payment.details.PaymentSummaryViewModel
import co.selrania.base.payment.details.PaymentViewModel
import co.selrania.base.payment.model.PaymentType
import co.selrania.base.payment.someoneelse.ContactSelectionViewModel
import co.selrania.base.payment.someoneelse.PhoneNumberInputViewModel
import co.selrania.base.payment.someoneelse.PhoneNumberSelectionViewModel
import co.selrania.base.payment.someoneelse.TopUpAmountSelectionViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val paymentModule = module {

    // Callers must pass the NavController with parametersOf when resolving this.
    factory { (navController: NavController) ->
        PaymentCoordinator(
            navController
        )
    }

    factory {
        // Resolution needs MyBaseApp in the graph; the binding's type is whatever type the payment
        // repository has.
        get<MyBaseApp>().repositories.payment
    }

    factory {
        // androidApplication() fails unless Koin was started with an Android context.
        PaymentViewModel(
            androidApplication(),
            get<InvoiceDataProvider>(),
            get<TopUpDataProvider>()
        )
    }

    factory {
        PhoneNumberInputViewModel(get<InvoiceDataProvider>(), get<TopUpDataProvider>())
    }

    // The PaymentType must be supplied as a parameter.
    factory { (paymentType: PaymentType) ->
        PhoneNumberSelectionViewModel(
            paymentType,
            get<TopUpDataProvider>(),
            get<InvoiceDataProvider>(),
            get<ContactsManager>()
        )
    }

    factory {
        ContactSelectionViewModel(get<ContactsManager>(), get<TopUpDataProvider>(), get<InvoiceDataProvider>())
    }

    factory {
        TopUpAmountSelectionViewModel(get<TopUpDataProvider>())
    }

    factory {
        PaymentSummaryViewModel(
            get<InvoiceDataProvider>(),
            get<UserRepository>(),
            get<ContactsManager>()
        )
    }
}
