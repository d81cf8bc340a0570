/*
 * Registers the out-of-bundle check-up wiring with Koin: the data use case is read from the app's
 * use-case graph and handed to the view model.
 */
package co.selrania.base.checkup

import co.selrania.base.MyBaseApp
import co.selrania.base.checkup.outofbundle.OutOfBundleCheckUpViewModel
import co.selrania.base.domain.usecases.budgetcapping.GetOutOfBundleCheckupDataUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val checkUpModule = module {
    // As a factory, every resolution reads the property from the MyBaseApp instance again.
    factory<GetOutOfBundleCheckupDataUseCase> { get<MyBaseApp>().useCases.budgetCapping.getOutOfBundleCheckupData }
    viewModel { OutOfBundleCheckUpViewModel(get(), get()) }
}
