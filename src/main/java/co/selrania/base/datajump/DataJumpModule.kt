/*
 * Koin module that resolves three data jump use cases from the app's usage use cases and passes
 * them to DataJumpViewModel.
 */
package co.selrania.base.datajump

import co.selrania.base.MyBaseApp
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val dataJumpModule = module {
    factory { get<MyBaseApp>().useCases.usage.showDataJumpExperience }
    factory { get<MyBaseApp>().useCases.usage.hasShownDataJumpExperience }
    factory { get<MyBaseApp>().useCases.usage.getDataJumpAmount }
    viewModel { DataJumpViewModel(get(), get(), get()) }
}
