/*
 * Registers the mobile onboarding dependencies into a Koin module: a data holder, an HTTP client
 * with a qualifier, a repository, and many use cases and view models. Each type is bound to a
 * definition value declared elsewhere in the package. When invoked with a Module, the object adds
 * one definition per run block. Three types use single and all the others use factory. Nothing is
 * built here: Koin runs a definition only when its type is requested, passing the resolving Scope
 * and any caller parameters. Because lookup happens at request time, the order of the blocks does
 * not limit which type may depend on which.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.data.repositories.AddressSearchRepository
import co.selrania.base.domain.usecases.address.ValidateAddressUseCase
import co.selrania.base.domain.usecases.authentication.ImplicitLoginUseCase
import co.selrania.base.domain.usecases.business.SearchBusinessEntityUseCase
import co.selrania.base.domain.usecases.customer.CreateCustomerUseCase
import co.selrania.base.domain.usecases.customer.SearchCustomerUseCase
import co.selrania.base.domain.usecases.customer.UpdateCustomerContactInfoUseCase
import co.selrania.base.domain.usecases.customer.ValidateCustomerUseCase
import co.selrania.base.domain.usecases.itsme.GetItsmeAuthenticationUrlUseCase
import co.selrania.base.domain.usecases.itsme.GetItsmeUserInfoUseCase
import co.selrania.base.domain.usecases.mobileonboarding.GetMobileOnboardingIdentificationMethodsUseCase
import co.selrania.base.domain.usecases.onfido.CreateOnfidoApplicantUseCase
import co.selrania.base.domain.usecases.onfido.CreateOnfidoCheckUseCase
import co.selrania.base.domain.usecases.onfido.CreateOnfidoCustomerUseCase
import co.selrania.base.domain.usecases.onfido.GetOnfidoCheckReportUseCase
import co.selrania.base.domain.usecases.onfido.GetOnfidoCheckUseCase
import co.selrania.base.domain.usecases.sales.SubmitOrderUseCase
import co.selrania.base.domain.usecases.simActivation.ActivateSimUseCase
import co.selrania.base.domain.usecases.simActivation.GetPendingSimsForActivationUseCase
import co.selrania.base.domain.usecases.simActivation.ValidateSimUseCase
import co.selrania.base.domain.usecases.simOrder.CreateSimOrderUseCase
import co.selrania.base.domain.usecases.simOrder.CreateStartVoucherOrderUseCase
import co.selrania.base.domain.usecases.simOrder.GetMobileOnboardingEligiblePlansUseCase
import co.selrania.base.domain.usecases.simOrder.GetMobileOnboardingPlanDetailsUseCase
import co.selrania.base.domain.usecases.simOrder.UpdateBillingAddressUseCase
import co.selrania.base.domain.usecases.simOrder.UpdateOrderWithPortInMsisdnUseCase
import co.selrania.base.domain.usecases.simOrder.UpdateOrderWithStartVoucherUseCase
import co.selrania.base.domain.usecases.simOrder.ValidatePortInMsisdnUseCase
import co.selrania.base.domain.usecases.simOrder.ValidateSimNumberUseCase
import co.selrania.base.mobileonboarding.activation.SimActivationViewModel
import co.selrania.base.mobileonboarding.activation.esim.ESimActivationViewModel
import co.selrania.base.mobileonboarding.activation.input.SimActivationInputViewModel
import co.selrania.base.mobileonboarding.activation.input.portin.SimActivationPortInTypeSelectionViewModel
import co.selrania.base.mobileonboarding.core.addressinput.AddressQueryViewModel
import co.selrania.base.mobileonboarding.identification.itsme.ItsMeViewModel
import co.selrania.base.mobileonboarding.identification.manual.ManualIdentificationViewModel
import co.selrania.base.mobileonboarding.identification.manual.steps.address.ManualIdentificationAddressInputViewModel
import co.selrania.base.mobileonboarding.identification.manual.steps.companyinfo.ManualIdentificationCompanyInfoInputViewModel
import co.selrania.base.mobileonboarding.identification.manual.steps.contactinfo.ManualIdentificationContactInfoInputViewModel
import co.selrania.base.mobileonboarding.identification.manual.steps.dateofbirth.ManualIdentificationDateOfBirthInputViewModel
import co.selrania.base.mobileonboarding.identification.manual.steps.idcard.ManualIdentificationIdentityCardInputViewModel
import co.selrania.base.mobileonboarding.identification.methodselection.IdentificationMethodsViewModel
import co.selrania.base.mobileonboarding.identification.methodselection.IdentificationViewModel
import co.selrania.base.mobileonboarding.identification.onfido.OnfidoViewModel
import co.selrania.base.mobileonboarding.identification.onfido.address.OnfidoAddressInputViewModel
import co.selrania.base.mobileonboarding.identification.onfido.contactinfo.OnfidoContactInfoInputViewModel
import co.selrania.base.mobileonboarding.intent.simselection.SimActivationSelectionViewModel
import co.selrania.base.mobileonboarding.msisdnportin.MsisdnPortInViewModel
import co.selrania.base.mobileonboarding.order.creation.OrderCreationViewModel
import co.selrania.base.mobileonboarding.order.edit.OrderEditViewModel
import co.selrania.base.mobileonboarding.order.terms.OrderSubmissionViewModel
import co.selrania.base.mobileonboarding.plandetail.PlanDetailViewModel
import co.selrania.base.mobileonboarding.planselection.PlanSelectionViewModel
import co.selrania.base.mobileonboarding.topup.FirstTopUpPromoViewModel
import co.selrania.base.mobileonboarding.topup.MOTopUpViewModel
import co.selrania.base.mobileonboarding.topup.payment.MOTopUpPaymentViewModel

import io.ktor.client.HttpClient

import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Implementing Function1<Module, Unit> lets this object be passed wherever a plain function from
 * Module to Unit is accepted, or be called directly as MobileOnboardingModuleInit(module). It
 * keeps no state of its own; everything it contributes lives in the definitions it adds to the
 * given module.
 */
internal object MobileOnboardingModuleInit : Function1<Module, Unit> {
  /**
   * Each block first assigns the definition to a local explicitly typed as Function2<Scope,
   * ParametersHolder, T>. That type annotation makes the compiler check that the definition value
   * really produces T before it is handed to Koin. Koin's Scope.(ParametersHolder) -> T lambda
   * type is the same Function2 type, so no conversion is needed. Wrapping each step in run
   * confines its local named definition to that block, so the name can be reused below.
   */
  override fun invoke(module: Module) {
    run {
			// MODataHolder is one of only three single registrations. Every consumer resolving it
			// from the same Koin container gets one shared instance. The view models below are
			// factories and are rebuilt on each request, but any of them that resolve this holder
			// read and write the same object, so its state outlives any single view model.
			val definition: Function2<Scope, ParametersHolder, MODataHolder> = mODataHolderDefinition
			module.single<MODataHolder>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, SimActivationSelectionViewModel> = simActivationSelectionViewModelDefinition
			// With factory, Koin runs the definition again on every request and caches nothing.
			// For example, two requests for SimActivationSelectionViewModel return two independent
			// objects.
			module.factory<SimActivationSelectionViewModel>(definition = definition)
		}
    run {
			// The qualifier becomes part of the lookup key. This HttpClient is returned only to
			// requests that pass named("ItsmeHttpClient") with exactly this string, and a plain
			// HttpClient request does not match it. Changing the string here breaks every caller
			// that still uses the old one.
			val qualifier = named("ItsmeHttpClient")
			val definition: Function2<Scope, ParametersHolder, HttpClient> = HttpClientDefinition
			// As a factory, each qualified request gets a newly built client rather than a shared
			// one.
			module.factory<HttpClient>(qualifier, definition)
		}
    run {
			// The provider value is typed to return ImplicitLoginUseCase, so the factory
			// registration resolves under that type alone, with no qualifier.
			val definition: Function2<Scope, ParametersHolder, ImplicitLoginUseCase> = ImplicitLoginUseCaseProvider
			module.factory<ImplicitLoginUseCase>(definition = definition)
		}
    run {
			// This use case is a single despite the Factory suffix on its provider's name. The
			// first request runs ValidatePortInMsisdnUseCaseFactory once, and every later request
			// reuses that instance. Whatever the instance holds therefore persists for the
			// container's lifetime.
			val definition: Function2<Scope, ParametersHolder, ValidatePortInMsisdnUseCase> = ValidatePortInMsisdnUseCaseFactory
			module.single<ValidatePortInMsisdnUseCase>(definition = definition)
		}
    run {
			// The port-in view model is a factory, so each screen that resolves it starts from a
			// fresh instance, unlike the shared port-in validator registered above.
			val definition: Function2<Scope, ParametersHolder, MsisdnPortInViewModel> = MsisdnPortInViewModelFactory
			module.factory<MsisdnPortInViewModel>(definition = definition)
		}
    run {
			// The third and last single. Every use case or view model that resolves
			// AddressSearchRepository from this container shares one repository instance. This
			// holds while each address view model below is created anew.
			val definition: Function2<Scope, ParametersHolder, AddressSearchRepository> = AddressSearchRepositoryFactory
			module.single<AddressSearchRepository>(definition = definition)
		}
    run {
			// This binds the domain-layer ValidateAddressUseCase, the one imported from
			// co.selrania.base.domain.usecases.address, to AddressValidateUseCaseFactory.
			val definition: Function2<Scope, ParametersHolder, ValidateAddressUseCase> = AddressValidateUseCaseFactory
			module.factory<ValidateAddressUseCase>(definition = definition)
		}
    run {
			// This is a different class with the same simple name, from
			// co.selrania.base.mobileonboarding.core. It is written fully qualified because the
			// imported name already refers to the domain-layer class. Koin keys definitions by
			// class, so the two registrations do not collide. A caller receives whichever class
			// its requested type names.
			val definition: Function2<Scope, ParametersHolder, co.selrania.base.mobileonboarding.core.ValidateAddressUseCase> = ValidateAddressUseCaseFactory
			module.factory<co.selrania.base.mobileonboarding.core.ValidateAddressUseCase>(definition = definition)
		}
    run {
			// AddressQueryViewModel is a factory, so each address input screen gets its own query
			// state. The repository and address use cases it may resolve are looked up by type
			// through the Scope.
			val definition: Function2<Scope, ParametersHolder, AddressQueryViewModel> = addressQueryViewModelDefinition
			module.factory<AddressQueryViewModel>(definition = definition)
		}
    run {
			// The customer use cases from here through the business-entity search are all
			// factories. For example, two consumers requesting SearchCustomerUseCase receive two
			// distinct objects, while two requests for AddressSearchRepository receive the same
			// one.
			val definition: Function2<Scope, ParametersHolder, SearchCustomerUseCase> = searchCustomerUseCaseDefinition
			module.factory<SearchCustomerUseCase>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, ValidateCustomerUseCase> = validateCustomerUseCaseDefinition
			module.factory<ValidateCustomerUseCase>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, CreateCustomerUseCase> = createCustomerUseCaseDefinition
			module.factory<CreateCustomerUseCase>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, UpdateCustomerContactInfoUseCase> = updateCustomerContactInfoUseCaseDefinition
			module.factory<UpdateCustomerContactInfoUseCase>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, SearchBusinessEntityUseCase> = searchBusinessEntityUseCaseDefinition
			module.factory<SearchBusinessEntityUseCase>(definition = definition)
		}
    run {
			// The plan lookup use cases and the plan selection and detail view models are all
			// factories, so every request runs its definition again.
			val definition: Function2<Scope, ParametersHolder, GetMobileOnboardingEligiblePlansUseCase> = getMobileOnboardingEligiblePlansUseCaseDefinition
			module.factory<GetMobileOnboardingEligiblePlansUseCase>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, GetMobileOnboardingPlanDetailsUseCase> = getMobileOnboardingPlanDetailsUseCaseDefinition
			module.factory<GetMobileOnboardingPlanDetailsUseCase>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, PlanSelectionViewModel> = planSelectionViewModelDefinition
			module.factory<PlanSelectionViewModel>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, PlanDetailViewModel> = planDetailViewModelDefinition
			module.factory<PlanDetailViewModel>(definition = definition)
		}
    run {
			// The identification method lookup and the two method-selection view models are
			// registered separately. Each resolves only by its exact class, with no qualifier.
			val definition: Function2<Scope, ParametersHolder, GetMobileOnboardingIdentificationMethodsUseCase> = getMobileOnboardingIdentificationMethodsUseCaseDefinition
			module.factory<GetMobileOnboardingIdentificationMethodsUseCase>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, IdentificationMethodsViewModel> = identificationMethodsViewModelDefinition
			module.factory<IdentificationMethodsViewModel>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, IdentificationViewModel> = IdentificationViewModelDefinition
			module.factory<IdentificationViewModel>(definition = definition)
		}
    run {
			// The manual identification view model and its five step view models, covering contact
			// info, address, date of birth, identity card and company info, are each separate
			// factory registrations. Each step therefore receives its own instance, and any state
			// they share has to come from something registered as a single, such as MODataHolder.
			val definition: Function2<Scope, ParametersHolder, ManualIdentificationViewModel> = ManualIdentificationViewModelDefinition
			module.factory<ManualIdentificationViewModel>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, ManualIdentificationContactInfoInputViewModel> = ManualIdentificationContactInfoInputViewModelDefinition
			module.factory<ManualIdentificationContactInfoInputViewModel>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, ManualIdentificationAddressInputViewModel> = ManualIdentificationAddressInputViewModelDefinition
			module.factory<ManualIdentificationAddressInputViewModel>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, ManualIdentificationDateOfBirthInputViewModel> = ManualIdentificationDateOfBirthInputViewModelDefinition
			module.factory<ManualIdentificationDateOfBirthInputViewModel>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, ManualIdentificationIdentityCardInputViewModel> = ManualIdentificationIdentityCardInputViewModelDefinition
			module.factory<ManualIdentificationIdentityCardInputViewModel>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, ManualIdentificationCompanyInfoInputViewModel> = ManualIdentificationCompanyInfoInputViewModelDefinition
			module.factory<ManualIdentificationCompanyInfoInputViewModel>(definition = definition)
		}
    run {
			// The itsme use cases are registered without a qualifier, so they resolve by type
			// alone. Only the HttpClient above carries a name, and any definition that wants that
			// client has to ask for it with the same qualifier.
			val definition: Function2<Scope, ParametersHolder, GetItsmeAuthenticationUrlUseCase> = GetItsmeAuthenticationUrlDefinition
			module.factory<GetItsmeAuthenticationUrlUseCase>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, GetItsmeUserInfoUseCase> = GetItsmeUserInfoDefinition
			module.factory<GetItsmeUserInfoUseCase>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, ItsMeViewModel> = ItsMeViewModelDefinition
			module.factory<ItsMeViewModel>(definition = definition)
		}
    run {
			// Five Onfido use cases follow: applicant, check, check lookup, check report and
			// customer. All are factories bound to Provider values, with one registration per
			// class.
			val definition: Function2<Scope, ParametersHolder, CreateOnfidoApplicantUseCase> = CreateOnfidoApplicantUseCaseProvider
			module.factory<CreateOnfidoApplicantUseCase>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, CreateOnfidoCheckUseCase> = CreateOnfidoCheckUseCaseProvider
			module.factory<CreateOnfidoCheckUseCase>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, GetOnfidoCheckUseCase> = GetOnfidoCheckUseCaseProvider
			module.factory<GetOnfidoCheckUseCase>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, GetOnfidoCheckReportUseCase> = GetOnfidoCheckReportUseCaseProvider
			module.factory<GetOnfidoCheckReportUseCase>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, CreateOnfidoCustomerUseCase> = CreateOnfidoCustomerUseCaseProvider
			module.factory<CreateOnfidoCustomerUseCase>(definition = definition)
		}
    run {
			// The Onfido view model and its contact-info and address input view models are
			// factories too, so leaving and re-entering a step yields a new instance when Koin is
			// asked again.
			val definition: Function2<Scope, ParametersHolder, OnfidoViewModel> = OnfidoViewModelProvider
			module.factory<OnfidoViewModel>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, OnfidoContactInfoInputViewModel> = OnfidoContactInfoInputViewModelProvider
			module.factory<OnfidoContactInfoInputViewModel>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, OnfidoAddressInputViewModel> = OnfidoAddressInputViewModelProvider
			module.factory<OnfidoAddressInputViewModel>(definition = definition)
		}
    run {
			// The SIM order use cases run from here through the billing address update, covering
			// order creation, start voucher orders, SIM number validation, port-in number and
			// voucher updates, and billing address. Each is a factory, so callers never share one
			// of these instances through this module.
			val definition: Function2<Scope, ParametersHolder, CreateSimOrderUseCase> = CreateSimOrderUseCaseProvider
			module.factory<CreateSimOrderUseCase>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, CreateStartVoucherOrderUseCase> = CreateStartVoucherOrderUseCaseProvider
			module.factory<CreateStartVoucherOrderUseCase>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, ValidateSimNumberUseCase> = ValidateSimNumberUseCaseProvider
			module.factory<ValidateSimNumberUseCase>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, UpdateOrderWithPortInMsisdnUseCase> = UpdateOrderWithPortInMsisdnUseCaseProvider
			module.factory<UpdateOrderWithPortInMsisdnUseCase>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, UpdateOrderWithStartVoucherUseCase> = UpdateOrderWithStartVoucherUseCaseProvider
			module.factory<UpdateOrderWithStartVoucherUseCase>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, UpdateBillingAddressUseCase> = UpdateBillingAddressUseCaseProvider
			module.factory<UpdateBillingAddressUseCase>(definition = definition)
		}
    run {
			// SubmitOrderUseCase uses a Factory-named value like the port-in validator, but here
			// it is registered with factory. A Factory suffix in these value names does not decide
			// whether an instance is shared; the single or factory call does.
			val definition: Function2<Scope, ParametersHolder, SubmitOrderUseCase> = SubmitOrderUseCaseFactory
			module.factory<SubmitOrderUseCase>(definition = definition)
		}
    run {
			// The three order view models, for creation, edit and submission, are independent
			// factory registrations, with a new instance on every request.
			val definition: Function2<Scope, ParametersHolder, OrderCreationViewModel> = OrderCreationViewModelFactory
			module.factory<OrderCreationViewModel>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, OrderEditViewModel> = OrderEditViewModelFactory
			module.factory<OrderEditViewModel>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, OrderSubmissionViewModel> = OrderSubmissionViewModelFactory
			module.factory<OrderSubmissionViewModel>(definition = definition)
		}
    run {
			// The SIM activation use cases cover validation, activation and the pending-SIM
			// lookup. They are factories resolved by their own classes, separate from the SIM
			// order use cases above.
			val definition: Function2<Scope, ParametersHolder, ValidateSimUseCase> = ValidateSimUseCaseFactory
			module.factory<ValidateSimUseCase>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, ActivateSimUseCase> = ActivateSimUseCaseFactory
			module.factory<ActivateSimUseCase>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, GetPendingSimsForActivationUseCase> = GetPendingSimsForActivationUseCaseFactory
			module.factory<GetPendingSimsForActivationUseCase>(definition = definition)
		}
    run {
			// The activation input, port-in type selection, SIM activation and eSIM activation
			// view models each get a fresh instance per request.
			val definition: Function2<Scope, ParametersHolder, SimActivationInputViewModel> = SimActivationInputViewModelFactory
			module.factory<SimActivationInputViewModel>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, SimActivationPortInTypeSelectionViewModel> = SimActivationPortInTypeSelectionViewModelFactory
			module.factory<SimActivationPortInTypeSelectionViewModel>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, SimActivationViewModel> = SimActivationViewModelFactory
			module.factory<SimActivationViewModel>(definition = definition)
		}
    run {
			// A request may pass values with parametersOf. Koin hands them to the definition as
			// the ParametersHolder argument, and how they are read is up to each definition's own
			// code.
			val definition: Function2<Scope, ParametersHolder, ESimActivationViewModel> = ESimActivationViewModelFactory
			module.factory<ESimActivationViewModel>(definition = definition)
		}
    run {
			// These are the last registrations. A type becomes resolvable through this object only
			// when a block like these is added inside invoke; declaring a definition value alone
			// registers nothing.
			val definition: Function2<Scope, ParametersHolder, MOTopUpViewModel> = MOTopUpViewModelFactory
			module.factory<MOTopUpViewModel>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, FirstTopUpPromoViewModel> = FirstTopUpPromoViewModelFactory
			module.factory<FirstTopUpPromoViewModel>(definition = definition)
		}
    run {
			val definition: Function2<Scope, ParametersHolder, MOTopUpPaymentViewModel> = MOTopUpPaymentViewModelFactory
			module.factory<MOTopUpPaymentViewModel>(definition = definition)
		}
  }
}
