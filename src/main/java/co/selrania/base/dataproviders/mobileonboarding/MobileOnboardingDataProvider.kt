/*
 * Wraps the mobile onboarding backend services (SIM orders, SIM activation, addresses, customers,
 * itsme and top-up) behind one provider used by the onboarding screens. Most methods build a cold
 * flow that runs its service calls in sequence when collected and emits a single value, then hand
 * it to toMyBaseResultFlow on the shared coroutine scope. Order creation first creates a prepaid
 * order and then updates that same order by its orderId and orderItemId, so those two ids link
 * every later step. Address validation checks the postal code, searches, checks the result's
 * structure, and then picks the entry that matches the box number.
 */
package co.selrania.base.dataproviders.mobileonboarding

import co.selrania.base.MyBaseApp
import co.selrania.base.core.flow.MyBaseFlow
import co.selrania.base.core.flow.toMyBaseResultFlow
import co.selrania.base.mybase.mobileonboarding.AddressService
import co.selrania.base.mybase.mobileonboarding.CustomerService
import co.selrania.base.mybase.mobileonboarding.ItsmeService
import co.selrania.base.mybase.mobileonboarding.SimActivationService
import co.selrania.base.mybase.mobileonboarding.SimOrderService
import co.selrania.base.mybase.mobileonboarding.exceptions.InconsistentAddressException
import co.selrania.base.mybase.mobileonboarding.exceptions.InvalidPostalCodeException
import co.selrania.base.mybase.mobileonboarding.exceptions.MissingAddressIDException
import co.selrania.base.mybase.mobileonboarding.exceptions.NoMatchingAddressFoundException
import co.selrania.base.mybase.mobileonboarding.model.BoxNumber
import co.selrania.base.mybase.mobileonboarding.model.ContactAddress
import co.selrania.base.mybase.mobileonboarding.model.CustomerCreateRequestData
import co.selrania.base.mybase.mobileonboarding.model.CustomerRequestData
import co.selrania.base.mybase.mobileonboarding.model.CustomerResponseData
import co.selrania.base.mybase.mobileonboarding.model.CustomerSearchResponseData
import co.selrania.base.mybase.mobileonboarding.model.DistributionChannel
import co.selrania.base.mybase.mobileonboarding.model.Municipality
import co.selrania.base.mybase.mobileonboarding.model.OrderType
import co.selrania.base.mybase.mobileonboarding.model.SimActivationRequestData
import co.selrania.base.mybase.mobileonboarding.model.SimOrderResponseData
import co.selrania.base.mybase.mobileonboarding.model.SimValidationRequestData
import co.selrania.base.mybase.mobileonboarding.model.SimValidationResponseData
import co.selrania.base.mybase.mobileonboarding.model.StartVoucherActivationRequestData
import co.selrania.base.mybase.topup.TopupService
import co.selrania.base.mybase.userdata.ProductCategory
import co.selrania.base.mybase.userdata.ProductDetails
import co.selrania.base.ocapi.contact.model.AddressVo
import co.selrania.base.data.models.customer.BusinessEntity
import co.selrania.base.data.models.customer.CustomerVo
import co.selrania.base.data.models.itsme.ItsMeUserInfo
import co.selrania.base.ocapi.sales.model.SalesOrderVo
import co.selrania.base.remoteconfig.RemoteConfigDataSource
import co.selrania.base.remoteconfig.RemoteConfigKeys
import co.selrania.base.remoteconfig.get
import co.selrania.base.repositories.remoteconfig.model.MOIdentification
import co.selrania.base.repositories.remoteconfig.model.MOIdentificationMethods
import co.selrania.base.repositories.remoteconfig.model.MobileOnboardingConfig
import co.selrania.base.repositories.remoteconfig.model.OnfidoConfig
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow

/**
 * Each default service comes from app.api.myBase1x.get(app.session), resolved once when the
 * provider is built, so a later session change is not seen by an existing instance; tests can pass
 * their own services instead.
 */
class MobileOnboardingDataProvider(
  internal val app: MyBaseApp,
  private val coroutineScope: CoroutineScope = app.target.clientScope,
  private val remoteConfig: RemoteConfigDataSource = app.remoteConfigDataSource,
  internal val simOrderService: SimOrderService = app.api.myBase1x.get(app.session).simOrderService,
  private val simActivationService: SimActivationService = app.api.myBase1x.get(app.session).simActivationService,
  internal val addressService: AddressService = app.api.myBase1x.get(app.session).addressService,
  private val customerService: CustomerService = app.api.myBase1x.get(app.session).customerService,
  private val itsmeService: ItsmeService = app.api.myBase1x.get(app.session).itsmeService,
  private val topupService: TopupService = app.api.myBase1x.get(app.session).topup
) {
  /**
   * Remote config is read again on every call, so values reflect the latest fetched config; the
   * identification message body is read only when its Enabled flag is true and is null otherwise.
   */
  fun getConfig() = MobileOnboardingConfig(
    identification = MOIdentification(
      methods = remoteConfig.get(RemoteConfigKeys.MobileOnboarding.Identification.Methods, MOIdentificationMethods.serializer()),
      message = if (remoteConfig.getBoolean(RemoteConfigKeys.MobileOnboarding.Identification.Message.Enabled)) {
        remoteConfig.getString(RemoteConfigKeys.MobileOnboarding.Identification.Message.Body)
      } else {
        null
      },
    ),
    onfido = OnfidoConfig(
      certificate = remoteConfig.getString(RemoteConfigKeys.MobileOnboarding.Identification.OnfidoCertificate),
    )
  )

  /**
   * A blank planId makes require throw IllegalArgumentException when the flow is collected, before
   * any order is created.
   */
  fun createSimOrder(planId: String, portInMsisdn: String? = null) = flow<SimOrderResponseData> {
    require(planId.isNotBlank())

    val orderResponseData = simOrderService.createPrepaidSimOrder(
      planId, DistributionChannel.App
    )

    // For a port-in, the number is validated before it is written to the order, so if validation
    // throws, the update is never reached; a normal order still calls the same update with a null
    // number.
    if (portInMsisdn != null) {
      // Port-in
      simOrderService.validatePortInMsisdn(orderResponseData.orderId, portInMsisdn)
      simOrderService.updateSalesOrderWithPortInMsisdn(
        orderId = orderResponseData.orderId,
        portInMsisdn = portInMsisdn,
        orderItemId = orderResponseData.orderItemId
      )
    } else simOrderService.updateSalesOrderWithPortInMsisdn(
      // Normal order
      orderId = orderResponseData.orderId,
      portInMsisdn = null,
      orderItemId = orderResponseData.orderItemId
    )

    // Eligibility starts as true, and any exception from the check is swallowed, so a failed check
    // still lets the order through as eligible.
    var contractSummaryEligibility = true
      try {
        contractSummaryEligibility = simOrderService.checkContractSummaryEligibility(orderResponseData.orderId)
      } catch (_: Exception) { /* keep the default eligibility */ }

    emit(
      SimOrderResponseData(
        orderId = orderResponseData.orderId,
        orderItemId = orderResponseData.orderItemId,
        isContractSummaryEligible = contractSummaryEligibility
      )
    )
  }.toMyBaseResultFlow(coroutineScope)

  /**
   * A start voucher order always uses the fixed prepaid plan and the Homeflow channel, and it
   * always reports itself as not eligible for a contract summary.
   */
  fun createStartVoucherOrder(data: StartVoucherActivationRequestData) = flow<SimOrderResponseData> {
    val orderResponseData = simOrderService.createPrepaidSimOrder(
      planId = PREPAIDPLAN_ID,
      distributionChannel = DistributionChannel.Homeflow
    )

    // The port-in number is validated only when the voucher data carries one; a null msisdn skips
    // straight to the update.
    data.msisdn?.let { simOrderService.validatePortInMsisdn(orderResponseData.orderId, it) }
    simOrderService.updateSalesOrderWithStartVoucherData(
      orderId = orderResponseData.orderId,
      orderItemId = orderResponseData.orderItemId,
      data = data
    )

    emit(
      SimOrderResponseData(
        orderId = orderResponseData.orderId,
        orderItemId = orderResponseData.orderItemId,
        isContractSummaryEligible = false
      )
    )
  }.toMyBaseResultFlow(coroutineScope)

  fun submitOrder(orderId: String, distributionChannel: DistributionChannel) = flow<SalesOrderVo> {
    emit(simOrderService.submitOrder(orderId, distributionChannel))
  }.toMyBaseResultFlow(coroutineScope)

  /**
   * Turns the raw validation result into typed values: the order type is mapped with
   * OrderType.from and the line type with ProductCategory.parse.
   */
  fun validateSim(data: SimValidationRequestData) = flow<SimValidationResponseData> {
    val validationResult = simActivationService.validateSim(data)
    // A missing order type throws IllegalStateException with this message, so no partial response
    // is emitted.
    val orderType = checkNotNull(validationResult.orderType) { "OrderType must be present in validation result" }
    emit(
      SimValidationResponseData(
        OrderType.from(orderType),
        ProductCategory.parse(validationResult.lineType)
      )
    )
  }.toMyBaseResultFlow(coroutineScope)

  fun activateSim(data: SimActivationRequestData) = flow<HttpResponse> {
    emit(simActivationService.activateSim(data))
  }.toMyBaseResultFlow(coroutineScope)

  fun getProductDetails(msisdn: String) = flow<ProductDetails> {
    emit(topupService.getProductDetails(msisdn))
  }.toMyBaseResultFlow(coroutineScope)

  /**
   * The service result is emitted unchanged, but only when it carries a navsScore; otherwise
   * checkNotNull throws IllegalStateException.
   */
  fun validateCustomer(customer: CustomerRequestData) = flow<CustomerResponseData> {
    val validationResult = customerService.validateCustomer(customer)
    checkNotNull(validationResult.navsScore) { "NavsScore must be present in validation result" }
    emit(validationResult)
  }.toMyBaseResultFlow(coroutineScope)

  fun validateAddress(contactAddress: ContactAddress) = flow<ContactAddress> {
    // Rejects bad postal codes before any network call: the pattern needs exactly four digits, the
    // first from 1 to 9, so "1000" passes while "0999" and "10000" throw
    // InvalidPostalCodeException.
    if (!BELGIAN_POSTAL_CODE_REGEX.toRegex().matches(contactAddress.postalCode)) throw InvalidPostalCodeException
    val addressVo = addressService.search(
      locale = app.language.value,
      postalCode = contactAddress.postalCode,
      street = contactAddress.street,
      municipality = contactAddress.municipality,
      houseNumber = contactAddress.houseNumber,
      boxNumber = contactAddress.boxNumber,
    )
    // A search result that fails the structural check below is reported as inconsistent rather
    // than as a missing match.
    if (!addressVo.isValid) throw InconsistentAddressException
    val foundAddress = addressVo.address.findAddressForBoxNumberOrThrow(contactAddress.boxNumber)
    // The emitted address takes postal code, street, house number and municipality from the search
    // result, not from the user's input, and takes box number and id from the matched entry; a
    // null in any of the forced fields is reported as InconsistentAddressException instead of a
    // NullPointerException.
    try {
      emit(
        ContactAddress(
          postalCode = addressVo.postalCode!!,
          street = addressVo.street!!,
          houseNumber = addressVo.houseNumber!!,
          municipality = addressVo.municipality!!,
          boxNumber = foundAddress.boxNumber,
          id = foundAddress.id
        )
      )
    } catch (ex: NullPointerException) {
      throw InconsistentAddressException
    }
  }.toMyBaseResultFlow(coroutineScope)

  /**
   * True only when the type is exactly "Geographical Address", every listed field is non-blank,
   * and the nested address list is non-empty with at least one entry that has a non-blank id.
   */
  internal val AddressVo.isValid: Boolean
    get() = type == "Geographical Address" &&
        !country.isNullOrBlank() &&
        !countryCode.isNullOrBlank() &&
        !municipality.isNullOrBlank() &&
        !postalCode.isNullOrBlank() &&
        !street.isNullOrBlank() &&
        !streetId.isNullOrBlank() &&
        !houseNumber.isNullOrBlank() &&
        !address.isNullOrEmpty() &&
        address.any { !it.id.isNullOrBlank() }

  /**
   * Matching rules: a null or blank boxNumber selects the first entry whose boxNumber is null, and
   * any other value needs an exact, case-sensitive match; in both cases the entry must have a
   * non-blank id. For example, a boxNumber of "" does not match an entry whose boxNumber is "",
   * only one whose boxNumber is null. A null list or no match throws
   * NoMatchingAddressFoundException.
   */
  internal fun List<AddressVo>?.findAddressForBoxNumberOrThrow(boxNumber: String?): AddressVo {
    if (this == null) throw NoMatchingAddressFoundException
    val addressWithMatchingBoxNumber = if (boxNumber.isNullOrBlank()) {
      firstOrNull { it.boxNumber == null && !it.id.isNullOrBlank() }
    } else {
      firstOrNull { it.boxNumber == boxNumber && !it.id.isNullOrBlank() }
    }
    if (addressWithMatchingBoxNumber == null) throw NoMatchingAddressFoundException
    if (addressWithMatchingBoxNumber.id.isNullOrBlank()) throw MissingAddressIDException
    return addressWithMatchingBoxNumber
  }

  /**
   * Not wrapped in a flow: the service's result is returned as is, and the app's language holder
   * itself is passed rather than its current value.
   */
  fun getItsMeAuthenticationUrl(redirectUri: String?) = itsmeService.getItsMeAuthenticationUrl(redirectUri, app.language)

  fun getItsMeUserDetails(code: String, state: String) = flow<ItsMeUserInfo> {
    val itsMeUserInfo = itsmeService.getItsMeUserDetails(code, state)
    emit(itsMeUserInfo)
  }.toMyBaseResultFlow(coroutineScope)

  /**
   * The raw search result is converted with CustomerSearchResponseData.from before it is emitted.
   */
  fun searchCustomer(distributionChannel: DistributionChannel, data: CustomerCreateRequestData) = flow<CustomerSearchResponseData> {
    val customerData = customerService.searchCustomer(distributionChannel, data)
    emit(CustomerSearchResponseData.from(customerData))
  }.toMyBaseResultFlow(coroutineScope)

  fun createCustomer(distributionChannel: DistributionChannel, data: CustomerCreateRequestData) = flow<CustomerVo> {
    val customerData = customerService.createCustomer(distributionChannel, data)
    emit(customerData)
  }.toMyBaseResultFlow(coroutineScope)

  /**
   * The query is trimmed, so " Gent " and "Gent" search the same; a null query is passed through
   * as null.
   */
  fun searchMunicipality(query: String? = null) = flow<List<Municipality>> {
    emit(
      addressService.searchMunicipality(query?.trim(), app.language)
    )
  }.toMyBaseResultFlow(coroutineScope)

  fun searchStreet(query: String? = null, postalCode: String) = flow<List<String>> {
    emit(addressService.searchStreetWithPostalCode(query?.trim(), postalCode))
  }.toMyBaseResultFlow(coroutineScope)

  /**
   * The box number search is scoped to the given address and uses the app's language.
   */
  fun searchBoxNumber(query: String? = null, address: ContactAddress) = flow<List<BoxNumber>> {
    emit(addressService.searchBoxNumber(query?.trim(), address, app.language))
  }.toMyBaseResultFlow(coroutineScope)

  /**
   * Drops the cached address data held by the address service; nothing else in this provider
   * touches that cache.
   */
  fun onAddressSelected() {
    addressService.clearCachedAddressData()
  }

  /**
   * A plain suspend call rather than a result flow, so any service exception reaches the caller
   * directly.
   */
  suspend fun searchBusinessEntity(query: String? = null): List<BusinessEntity> =
    customerService.searchBusinessEntity(query, app.language)

  companion object {
    // Used only by validateAddress, through toRegex on each call.
    private const val BELGIAN_POSTAL_CODE_REGEX = "^[1-9][0-9]{3}$"
    // The fixed plan id used for every start voucher order.
    private const val PREPAIDPLAN_ID = "MYPR0000"
  }
}
