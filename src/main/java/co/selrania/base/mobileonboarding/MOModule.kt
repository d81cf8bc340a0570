package co.selrania.base.mobileonboarding

import co.selrania.base.MyBaseApp
import co.selrania.base.esim.swap.SimType
import co.selrania.base.mobileonboarding.core.addressinput.AddressQueryViewModel
import co.selrania.base.mobileonboarding.core.model.MOPlanType
import co.selrania.base.mobileonboarding.identification.methodselection.IdentificationError
import co.selrania.base.mobileonboarding.identification.methodselection.IdentificationMethodsViewModel
import co.selrania.base.mobileonboarding.intent.simselection.SimActivationSelectionViewModel
import co.selrania.base.mobileonboarding.plandetail.PlanDetailViewModel
import co.selrania.base.mobileonboarding.planselection.PlanSelectionViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val mobileOnboardingModule = module {

    // A single instance is shared by every screen that injects it, so data stored here persists
    // across the onboarding flow.
    single { MODataHolder() }

    viewModel { SimActivationSelectionViewModel(get()) }

    viewModel { AddressQueryViewModel(get()) }

    // UseCases
    factory { get<MyBaseApp>().useCases.customer.search }
    factory { get<MyBaseApp>().useCases.customer.validate }
    factory { get<MyBaseApp>().useCases.customer.create }
    factory { get<MyBaseApp>().useCases.customer.updateContactInfo }
    factory { get<MyBaseApp>().useCases.business.searchBusinessEntity }
    factory { get<MyBaseApp>().useCases.simOrder.getPlans }
    factory { get<MyBaseApp>().useCases.simOrder.getPlanDetails }

    // Each get() is resolved by its constructor parameter's type, so every use case type needs a
    // definition.
    viewModel { PlanSelectionViewModel(get(), get(), get(), get()) }
    viewModel { PlanDetailViewModel(get()) }

    factory { get<MyBaseApp>().useCases.mobileOnboarding.getIdentificationMethods }

    // Callers must pass flow, plan and SIM types; without one, resolution fails, while the error
    // may be omitted and then arrives as null.
    viewModel { params ->
        val flowType = params.get<MOFlowType>()
        val planType = params.get<MOPlanType>()
        val simType = params.get<SimType>()
        // The identification error is an optional parameter
        val error = params.values.find { it is IdentificationError } as IdentificationError?
        IdentificationMethodsViewModel(flowType, planType, simType, error, get())
    }
}
