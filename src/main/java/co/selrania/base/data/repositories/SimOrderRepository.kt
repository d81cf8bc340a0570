/*
 * Creates and changes sales orders for physical SIM and eSIM purchases through the sales API, with
 * remote config supplying the eSIM product ids. The methods cover creating an order, validating
 * port-in or SIM card numbers against an order id, writing number and SIM details into an order
 * item, patching an order and submitting it. They share no state beyond the two data sources. Most
 * calls pass their response through throwIfErrorContains steps, which pair a file-level ErrorCodes
 * value (or, for in-flight orders, a code plus an ErrorMessage text) with an exception. getOrThrow
 * unwraps the result afterwards.
 */
package co.selrania.base.data.repositories

import co.selrania.base.core.formatting.SimNumberFormatter
import co.selrania.base.data.datasources.RemoteConfigDataSource
import co.selrania.base.data.datasources.SalesApiDataSource
import co.selrania.base.data.datasources.get
import co.selrania.base.data.models.to04
import co.selrania.base.data.models.customer.DistributionChannel
import co.selrania.base.data.models.customer.InvalidCustomerNumberException
import co.selrania.base.data.models.customer.MaxProductQuantityException
import co.selrania.base.data.models.esim.SimOrderPlanType
import co.selrania.base.data.models.esim.SimOrderType
import co.selrania.base.data.models.mobile.IncompatibleOrderItemStateException
import co.selrania.base.data.models.mobile.IncorrectVoucherException
import co.selrania.base.data.models.mobile.InflightOrderException
import co.selrania.base.data.models.mobile.InvalidPortInMsisdnException
import co.selrania.base.data.models.mobile.InvalidSimNumberException
import co.selrania.base.data.models.mobile.NoActiveSalesOrderException
import co.selrania.base.data.models.mobile.ProductNotAvailableException
import co.selrania.base.data.models.mobile.ProductOfferingNotEligibleException
import co.selrania.base.data.models.mobile.VoucherConsumedException
import co.selrania.base.data.models.remoteconfig.ESimProductIds
import co.selrania.base.data.models.remoteconfig.RemoteConfigKeys
import co.selrania.base.data.models.sales.CharecteristicsVo
import co.selrania.base.data.models.sales.CreateSalesOrderRequestVo
import co.selrania.base.data.models.sales.ManageProductRequest
import co.selrania.base.data.models.sales.Offer
import co.selrania.base.data.models.sales.OffersVo
import co.selrania.base.data.models.sales.OrderItemCharecteristicsVo
import co.selrania.base.data.models.sales.OrderItemVo
import co.selrania.base.data.models.sales.OrderVo
import co.selrania.base.data.models.sales.PortInMsisdnValidationResponseData
import co.selrania.base.data.models.sales.SalesOrderVo
import co.selrania.base.data.models.sales.StartVoucherActivationRequestData
import io.ktor.client.statement.HttpResponse

/**
 * These values equal the secret-number characteristic and the two order item names that the update
 * methods below write as inline literals.
 */
private const val CHARACTERISTIC_PUBLICATE_SECRETNUMBER = "Secret Number"
private const val ORDERITEMTYPE_NEWNUMBER = "reserveNewNumber"
private const val ORDERITEMTYPE_PORTINNUMBER = "Port-In Phone Number"

/**
 * Backend codes paired with exceptions in this file. MaxProductQuantity is handled differently:
 * createSimOrder compares it with the problem types in the order's validations.
 */
private object ErrorCodes {

    const val InvalidCustomerNumber = "OCAPI-ERR-ODSO124"
    const val ProductNotAvailable = "OCAPI-ERR-ODSO234"
    const val ProductOfferingNotEligible = "OE-0003"
    const val InflightOrder = "OCAPI-ERR-ODSO125"
    const val MaxProductQuantity = "WRONG_MAX_PRODUCT_QUANTITY"

    const val IncompatibleOrderItemState = "OCAPI-ERR-ODSO123"

    const val NoActiveSalesOrder = "OCAPI-ERR-ODSO131"
    const val InvalidPortIn = "OCAPI-ERR-ODSO132"

    const val InvalidSimNumber = "OCAPI-ERR-ODSO109"

    const val VoucherConsumed = "OCAPI-ERR-SOVOU01"
    const val VoucherCode = "OCAPI-ERR-ODSO145"
}

/**
 * This message text is passed together with the in-flight code, so the in-flight check receives
 * both values.
 */
private object ErrorMessage {

    const val InflightOrder = "InFlightOrderException"
}

class SimOrderRepository(
    private val salesApiDataSource: SalesApiDataSource,
    private val remoteConfigDataSource: RemoteConfigDataSource
) {

    /**
     * Creates a sales order that holds one offer for planId, typed by the channel's offerType. It
     * rejects a result whose validations report a maximum product quantity problem.
     */
    suspend fun createSimOrder(
        planId: String,
        distributionChannel: DistributionChannel
    ): SalesOrderVo {
        // A blank planId such as "" or "  " fails with IllegalArgumentException before any request
        // is made.
        require(planId.isNotBlank())

        val offers = listOf(
            OffersVo(
                id = planId,
                type = distributionChannel.offerType
            )
        )
        val request = CreateSalesOrderRequestVo(
            offers = offers,
        )

        // Error codes are checked in this order: invalid customer number, product not available,
        // offering not eligible, then in-flight order by code or by message.
        return salesApiDataSource.suspendPostCreateSalesOrder(
            createSalesOrderRequest = request,
            distributionChannel = distributionChannel.value
        )
            .throwIfErrorContains(InvalidCustomerNumberException, ErrorCodes.InvalidCustomerNumber)
            .throwIfErrorContains(ProductNotAvailableException, ErrorCodes.ProductNotAvailable)
            .throwIfErrorContains(
                ProductOfferingNotEligibleException,
                ErrorCodes.ProductOfferingNotEligible
            )
            .throwIfErrorContains(
                InflightOrderException,
                listOf(ErrorCodes.InflightOrder, ErrorMessage.InflightOrder)
            )
            .getOrThrow().also { so ->
                val problematicValidation =
                    so.validations.orEmpty().any {
                        // The match ignores case, so a typeOfProblem of
                        // "wrong_max_product_quantity" also counts. A null validations list is
                        // treated as empty.
                        it.typeOfProblem.equals(ErrorCodes.MaxProductQuantity, true)
                    }
                // This throws even though the request itself succeeded, so the caller never
                // receives that SalesOrderVo.
                if (problematicValidation) throw MaxProductQuantityException
            }
    }

    /**
     * Requests an eSIM product through the manage-products endpoint with a single offer. A null
     * msisdn leaves productIdentifier null; otherwise the msisdn is sent after to04.
     */
    suspend fun createESimOrder(
        msisdn: String?,
        orderType: SimOrderType,
        planType: SimOrderPlanType
    ): SalesOrderVo {
        // Picks the product id for this order type and plan type from the ESimProductIds remote
        // config value, which is decoded with its serializer.
        val productId = remoteConfigDataSource.get(RemoteConfigKeys.ESimProductIds, ESimProductIds.serializer())
            .getProductId(orderType, planType)
        val manageProductRequest = ManageProductRequest(
            offers = listOf(
                Offer(
                    id = productId,
                )
            ),
            productIdentifier = msisdn?.to04(),
        )
        // Unlike createSimOrder, the checks here are incompatible order item state, offering not
        // eligible and in-flight order. No customer number or availability codes are paired with
        // exceptions.
        return salesApiDataSource.suspendPostManageProducts(manageProductRequests = listOf(manageProductRequest))
            .throwIfErrorContains(
                IncompatibleOrderItemStateException,
                ErrorCodes.IncompatibleOrderItemState
            )
            .throwIfErrorContains(ProductOfferingNotEligibleException, ErrorCodes.ProductOfferingNotEligible)
            .throwIfErrorContains(
                InflightOrderException,
                listOf(ErrorCodes.InflightOrder, ErrorMessage.InflightOrder)
            )
            .getOrThrow()
    }

    /**
     * Submits the order without pairing any codes with exceptions, so any failure comes from
     * getOrThrow alone.
     */
    suspend fun submitOrder(
        orderId: String,
        distributionChannel: DistributionChannel
    ): SalesOrderVo =
        salesApiDataSource.suspendPostSubmitSalesOrderv2salesorderssalesOrderIdsubmit(
            salesOrderId = orderId,
            distributionChannel = distributionChannel.value
        ).getOrThrow()

    /**
     * Validates a port-in number against an existing order by sending it as the order item's
     * portInNumber characteristic. Only the invalid port-in code is paired with an exception.
     */
    suspend fun validatePortInMsisdn(
        orderId: String,
        portInMsisdn: String
    ): HttpResponse {
        val characteristics = CharecteristicsVo(
            portInNumber = portInMsisdn.to04(), // Has to be 04... format
        )
        val orderItemCharacteristics = OrderItemCharecteristicsVo(
            chars = characteristics
        )
        return salesApiDataSource.suspendValidateSalesOrder(
            salesorderId = orderId,
            orderItemCharecteristicsVo = orderItemCharacteristics
        ).throwIfErrorContains(InvalidPortInMsisdnException, ErrorCodes.InvalidPortIn).getOrThrow()
    }

    /**
     * Validates a SIM card number against an order through the same endpoint. The number is sent
     * as given, without SimNumberFormatter, and only the invalid SIM code is paired with an
     * exception.
     */
    suspend fun validateSimCardNumber(
        orderId: String,
        simCardNumber: String
    ): HttpResponse {
        val characteristics = CharecteristicsVo(
            simCardNumber = simCardNumber,
        )
        val orderItemCharacteristics = OrderItemCharecteristicsVo(
            chars = characteristics
        )
        return salesApiDataSource.suspendValidateSalesOrder(
            salesorderId = orderId,
            orderItemCharecteristicsVo = orderItemCharacteristics
        ).throwIfErrorContains(InvalidSimNumberException, ErrorCodes.InvalidSimNumber).getOrThrow()
    }

    /**
     * This overload takes no order id and calls the dedicated port-in validation endpoint. It
     * sends the number unchanged, without to04.
     */
    suspend fun validatePortInMsisdn(
        portInMsisdn: String
    ): PortInMsisdnValidationResponseData =
        salesApiDataSource.suspendValidatePortInMsisdn(portInMsisdn = portInMsisdn)
            .throwIfErrorContains(InvalidPortInMsisdnException, ErrorCodes.InvalidPortIn)
            .getOrThrow()

    /**
     * Writes the chosen number into the given order item. A null portInMsisdn asks for a new
     * number with the name reserveNewNumber. A non-null one becomes a port-in item, with the
     * number converted by to04. The item always carries the secret-number characteristic and the
     * isESim flag.
     */
    suspend fun updateSalesOrderWithPortInMsisdn(
        isESim: Boolean,
        orderId: String,
        portInMsisdn: String?,
        orderItemId: String,
        distributionChannel: DistributionChannel
    ): SalesOrderVo {
        val orderItemName = if (portInMsisdn == null) "reserveNewNumber" else "Port-In Phone Number"
        val charecteristics = CharecteristicsVo(
            portInNumber = portInMsisdn?.to04(),
            publicate = "Secret Number",
        )
        val orderItem = OrderItemVo(
            chars = charecteristics,
            id = orderItemId,
            name = orderItemName,
            eSim = isESim,
        )
        // Codes paired with exceptions, in order: invalid customer number, no active sales order,
        // invalid port-in.
        return salesApiDataSource.suspendUpdateSalesOrder(
            salesOrderId = orderId,
            orderVos = OrderVo(orderItem = listOf(orderItem)),
            distributionChannel = distributionChannel.value
        ).throwIfErrorContains(InvalidCustomerNumberException, ErrorCodes.InvalidCustomerNumber)
            .throwIfErrorContains(NoActiveSalesOrderException, ErrorCodes.NoActiveSalesOrder)
            .throwIfErrorContains(InvalidPortInMsisdnException, ErrorCodes.InvalidPortIn)
            .getOrThrow()
    }

    /**
     * Fills the order item for a start voucher activation with the number, SIM, third-party
     * account details and voucher code. It always uses the Homeflow channel, whatever the caller's
     * context.
     */
    suspend fun updateSalesOrderWithStartVoucherData(
        orderId: String,
        orderItemId: String,
        data: StartVoucherActivationRequestData
    ): SalesOrderVo {
        val distributionChannel = DistributionChannel.Homeflow
        val orderItemName = if (data.msisdn == null) "reserveNewNumber" else "Port-In Phone Number"
        // formatAsIccidOrThrow runs while this object is built, so any exception it raises
        // surfaces before the update request is sent. thirdPartyAccountType is null when
        // portInTypeThirdParty is null.
        val charecteristics = CharecteristicsVo(
            portInNumber = data.msisdn?.to04(),
            publicate = "Secret Number",
            simCardNumber = SimNumberFormatter.formatAsIccidOrThrow(data.simNumber),
            thirdPartyAccountNumber = data.accountNumberThirdParty,
            thirdPartyAccountType = data.portInTypeThirdParty?.value,
            thirdPartyIccId = data.simNumberThirdParty,
            voucherCode = data.voucherCode
        )
        val orderItem = OrderItemVo(
            chars = charecteristics,
            id = orderItemId,
            name = orderItemName,
        )
        // The voucher-consumed and incorrect-voucher codes are checked after the customer number
        // code and before the no-active-order and port-in codes.
        return salesApiDataSource.suspendUpdateSalesOrder(
            salesOrderId = orderId,
            orderVos = OrderVo(orderItem = listOf(orderItem)),
            distributionChannel = distributionChannel.value
        ).throwIfErrorContains(InvalidCustomerNumberException, ErrorCodes.InvalidCustomerNumber)
            .throwIfErrorContains(VoucherConsumedException, ErrorCodes.VoucherConsumed)
            .throwIfErrorContains(IncorrectVoucherException, ErrorCodes.VoucherCode)
            .throwIfErrorContains(NoActiveSalesOrderException, ErrorCodes.NoActiveSalesOrder)
            .throwIfErrorContains(InvalidPortInMsisdnException, ErrorCodes.InvalidPortIn)
            .getOrThrow()
    }

    /**
     * Sends a partial update containing just this one item and pairs no codes with exceptions.
     */
    suspend fun patchOrderWithOrderItem(
        orderId: String,
        orderItem: OrderItemVo
    ): SalesOrderVo {
        val order = OrderVo(orderItem = listOf(orderItem))
        return salesApiDataSource.suspendPatchSalesOrder(
            salesOrderId = orderId,
            orderVo = order
        ).getOrThrow()
    }

    /**
     * Same rule as SalesRepository: a null required flag counts as eligible, so only an explicit
     * false returns false.
     */
    suspend fun checkContractSummaryEligibility(orderId: String): Boolean =
        salesApiDataSource.suspendCheckContractSummaryGenerationEligibility(orderId)
            .getOrThrow().required ?: true
}
