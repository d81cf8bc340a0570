/*
 * Declares the Koin definitions for mobile onboarding as standalone values and gathers them into
 * one module. View model definitions build their objects from dependencies that Koin resolves by
 * type. Use case definitions look up the application object in the container and return the use
 * case held in its registry. Only the identification view model reads parameters passed in by the
 * caller.
 */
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
import co.selrania.base.domain.usecases.business.SearchBusinessEntityUseCase
import co.selrania.base.domain.usecases.customer.CreateCustomerUseCase
import co.selrania.base.domain.usecases.customer.SearchCustomerUseCase
import co.selrania.base.domain.usecases.customer.UpdateCustomerContactInfoUseCase
import co.selrania.base.domain.usecases.customer.ValidateCustomerUseCase
import co.selrania.base.domain.usecases.mobileonboarding.GetMobileOnboardingIdentificationMethodsUseCase
import co.selrania.base.domain.usecases.simOrder.GetMobileOnboardingEligiblePlansUseCase
import co.selrania.base.domain.usecases.simOrder.GetMobileOnboardingPlanDetailsUseCase
import org.koin.core.definition.Definition
import org.koin.dsl.module

/**
 * Needs nothing from the container; each run of this lambda builds a new MODataHolder, so whether
 * screens share one depends on how it is registered.
 */
internal val mODataHolderDefinition: Definition<MODataHolder> = { MODataHolder() }

/**
 * The single get() is resolved from the constructor's parameter type, and no injection parameters
 * are read.
 */
internal val simActivationSelectionViewModelDefinition: Definition<SimActivationSelectionViewModel> = { SimActivationSelectionViewModel(get()) }

internal val addressQueryViewModelDefinition: Definition<AddressQueryViewModel> = { AddressQueryViewModel(get()) }

// UseCases
internal val searchCustomerUseCaseDefinition: Definition<SearchCustomerUseCase> = { get<MyBaseApp>().useCases.customer.search }
/**
 * Like the other use case definitions, this needs MyBaseApp to be registered in the same
 * container, or the use case cannot be resolved.
 */
internal val validateCustomerUseCaseDefinition: Definition<ValidateCustomerUseCase> = { get<MyBaseApp>().useCases.customer.validate }
internal val createCustomerUseCaseDefinition: Definition<CreateCustomerUseCase> = { get<MyBaseApp>().useCases.customer.create }
internal val updateCustomerContactInfoUseCaseDefinition: Definition<UpdateCustomerContactInfoUseCase> = { get<MyBaseApp>().useCases.customer.updateContactInfo }
internal val searchBusinessEntityUseCaseDefinition: Definition<SearchBusinessEntityUseCase> = { get<MyBaseApp>().useCases.business.searchBusinessEntity }
internal val getMobileOnboardingEligiblePlansUseCaseDefinition: Definition<GetMobileOnboardingEligiblePlansUseCase> = { get<MyBaseApp>().useCases.simOrder.getPlans }
internal val getMobileOnboardingPlanDetailsUseCaseDefinition: Definition<GetMobileOnboardingPlanDetailsUseCase> = { get<MyBaseApp>().useCases.simOrder.getPlanDetails }

/**
 * Each get() is inferred from the matching constructor parameter's type, so all four types must
 * have definitions in the container.
 */
internal val planSelectionViewModelDefinition: Definition<PlanSelectionViewModel> = { PlanSelectionViewModel(get(), get(), get(), get()) }
internal val planDetailViewModelDefinition: Definition<PlanDetailViewModel> = { PlanDetailViewModel(get()) }

internal val getMobileOnboardingIdentificationMethodsUseCaseDefinition: Definition<GetMobileOnboardingIdentificationMethodsUseCase> = { get<MyBaseApp>().useCases.mobileOnboarding.getIdentificationMethods }

/**
 * flowType, planType and simType come from the parameters passed at injection; the error is the
 * first IdentificationError among those values, or null when none was passed.
 */
internal val identificationMethodsViewModelDefinition: Definition<IdentificationMethodsViewModel> = { params ->
    val flowType = params.get<MOFlowType>()
    val planType = params.get<MOPlanType>()
    val simType = params.get<SimType>()
    // The identification error is an optional parameter
    val error = params.values.find { it is IdentificationError } as IdentificationError?
    IdentificationMethodsViewModel(flowType, planType, simType, error, get())
}

/**
 * The onboarding's one Koin module: every definition is added by [MobileOnboardingModuleInit], which
 * takes the ones above by name.
 * Declared after them: the file's values are set in order, and the module is built at once.
 */
val mobileOnboardingModule = module { MobileOnboardingModuleInit(this) }
