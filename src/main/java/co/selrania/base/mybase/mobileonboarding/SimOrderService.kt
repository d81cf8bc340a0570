/*
 * Wraps the sales interactor to build and change a prepaid SIM sales order: createPrepaidSimOrder
 * makes the order from a plan and returns the order id and order item id that the update methods
 * need. Later calls check a port-in number, set a new or ported number or start-voucher data on
 * that order item, check whether a contract summary is needed, and submit the order. Known backend
 * error codes become their own exceptions, and any other failure is thrown by getOrThrow. The
 * class keeps no mutable state, so each call stands alone.
 */
package co.selrania.base.mybase.mobileonboarding

import co.selrania.base.mybase.ServiceContainer
import co.selrania.base.mybase.mobileonboarding.exceptions.IncorrectVoucherException
import co.selrania.base.mybase.mobileonboarding.exceptions.InvalidCustomerNumberException
import co.selrania.base.mybase.mobileonboarding.exceptions.InvalidPortInMsisdnException
import co.selrania.base.mybase.mobileonboarding.exceptions.MaxProductQuantityException
import co.selrania.base.mybase.mobileonboarding.exceptions.ProductNotAvailableException
import co.selrania.base.mybase.mobileonboarding.exceptions.VoucherConsumedException
import co.selrania.base.mybase.mobileonboarding.model.DistributionChannel
import co.selrania.base.mybase.mobileonboarding.model.SimOrderData
import co.selrania.base.mybase.mobileonboarding.model.StartVoucherActivationRequestData
import co.selrania.base.mybase.mobileonboarding.util.SimNumberFormatter
import co.selrania.base.ocapi.core.model.to04
import co.selrania.base.ocapi.sales.SalesInteractor
import co.selrania.base.data.models.sales.CharecteristicsVo
import co.selrania.base.data.models.sales.CreateSalesOrderRequestVo
import co.selrania.base.data.models.sales.OffersVo
import co.selrania.base.ocapi.sales.model.OrderItemCharecteristicsVo
import co.selrania.base.ocapi.sales.model.OrderItemVo
import co.selrania.base.ocapi.sales.model.OrderVo
import co.selrania.base.ocapi.sales.model.SalesOrderVo

import io.ktor.client.statement.HttpResponse

class SimOrderService(
    private val serviceContainer: ServiceContainer,
    private val salesInteractor: SalesInteractor = serviceContainer.salesInteractor,
) {

    suspend fun createPrepaidSimOrder(
        planId: String,
        distributionChannel: DistributionChannel,
    ): SimOrderData {
        // A blank plan id fails with IllegalArgumentException before any network call is made.
        require(planId.isNotBlank())
        val request = CreateSalesOrderRequestVo(
            offers = listOf(
                OffersVo(
                    productId = planId,
                    offerType = distributionChannel.offerType,
                ),
            ),
        )
        val result = salesInteractor.suspendPostCreateSalesOrder(
            sourceSystem = distributionChannel.value,
            createSalesOrderRequestVo = request,
        )
        // The error-code checks run before getOrThrow, so a known code can surface as its own
        // exception rather than the generic failure.
        result.throwIfErrorContains(InvalidCustomerNumberException, ErrorCodes.InvalidCustomerNumber)
        result.throwIfErrorContains(ProductNotAvailableException, ErrorCodes.ProductNotAvailable)
        val model = result.getOrThrow()
        // A response that succeeded can still carry validation problems; a case-insensitive match
        // on the max-quantity code turns it into MaxProductQuantityException.
        if (model.validations.orEmpty()
                .any { it.typeOfProblem.equals(ErrorCodes.MaxProductQuantity, ignoreCase = true) }
        ) {
            throw MaxProductQuantityException
        }

        val orderId = model.id
        check(!orderId.isNullOrBlank()) { "Sales order id can't be null or blank" }
        // we are not sure whether we receive only one order item or there can be multiple
        // until we figure out we consider that Homeflow process always consists of single order item
        val foundOrderItems = model.lineItems?.firstOrNull()?.orderItems
        // Only the first line item is searched; an item typed "New Line Acquisition" wins,
        // otherwise the first item is used, e.g. [Device, New Line Acquisition] picks the second
        // and [Device] picks Device.
        val orderItem = foundOrderItems
            ?.firstOrNull { it.type == "New Line Acquisition" }
            ?: foundOrderItems?.firstOrNull()
        // Fails with IllegalStateException when lineItems is null or empty or the first line item
        // has no order items.
        checkNotNull(orderItem) { "No order item found in sales order" }
        val orderItemId = orderItem.id
        check(!orderItemId.isNullOrBlank()) { "Order item id can't be null or blank" }

        return SimOrderData(
            orderId = orderId,
            orderItemId = orderItemId,
        )
    }

    suspend fun submitOrder(
        orderId: String,
        distributionChannel: DistributionChannel,
    ): SalesOrderVo {
        // The channel's value goes out as the source system; any failed result is thrown unchanged
        // by getOrThrow.
        return salesInteractor
            .suspendPostSubmitSalesOrderv2salesorderssalesOrderIdsubmit(
                sourceSystem = distributionChannel.value,
                salesOrderId = orderId,
            )
            .getOrThrow()
    }

    suspend fun validatePortInMsisdn(
        orderId: String,
        portInMsisdn: String,
    ): HttpResponse {
        // The number goes through to04 before it is sent, and an invalid port-in code is raised as
        // InvalidPortInMsisdnException.
        val request = OrderItemCharecteristicsVo(
            characteristics = CharecteristicsVo(
                msisdn = portInMsisdn.to04(),
            ),
        )
        val result = salesInteractor.suspendValidateSalesOrder(
            salesOrderId = orderId,
            orderItemCharecteristicsVo = request,
        )
        result.throwIfErrorContains(InvalidPortInMsisdnException, ErrorCodes.InvalidPortIn)
        return result.getOrThrow()
    }

    suspend fun updateSalesOrderWithPortInMsisdn(
        orderId: String,
        portInMsisdn: String?,
        orderItemId: String,
    ): SalesOrderVo {
        // Only null selects a new number; any non-null value, even an empty string, is treated as
        // a port-in.
        val orderItemType = if (portInMsisdn == null) {
            ORDERITEMTYPE_NEWNUMBER
        } else {
            ORDERITEMTYPE_PORTINNUMBER
        }
        // The update targets only the given order item, and the secret-number characteristic is
        // sent on every call.
        val request = OrderVo(
            lineItems = listOf(
                OrderItemVo(
                    id = orderItemId,
                    characteristics = CharecteristicsVo(
                        portInMsisdn = portInMsisdn?.to04(),
                        characteristicPublicateSecretnumber = CHARACTERISTIC_PUBLICATE_SECRETNUMBER,
                    ),
                    orderItemType = orderItemType,
                ),
            ),
        )
        return salesInteractor.suspendUpdateSalesOrder(
            salesOrderId = orderId,
            salesOrderVo = request,
        ).getOrThrow()
    }

    suspend fun updateSalesOrderWithStartVoucherData(
        orderId: String,
        orderItemId: String,
        data: StartVoucherActivationRequestData,
    ): SalesOrderVo {
        // The same null rule as the port-in update picks the item type from data.msisdn.
        val orderItemType = if (data.msisdn == null) {
            ORDERITEMTYPE_NEWNUMBER
        } else {
            ORDERITEMTYPE_PORTINNUMBER
        }
        val request = OrderVo(
            lineItems = listOf(
                OrderItemVo(
                    id = orderItemId,
                    characteristics = CharecteristicsVo(
                        portInMsisdn = data.msisdn?.to04(),
                        portInIccid = SimNumberFormatter.formatAsIccidOrThrow(data.simNumber),
                        portInTypeThirdPartyProvider = data.portInTypeThirdParty?.value,
                        portInAccountNumberThirdPartyProvider = data.accountNumberThirdParty,
                        portInSIMnumberThirdPartyProvider = data.simNumberThirdParty,
                        voucherCode = data.voucherCode,
                    ),
                    orderItemType = orderItemType,
                ),
            ),
        )
        // Unlike the port-in update, this call sends the Homeflow source system and maps three
        // voucher and customer error codes.
        val result = salesInteractor.suspendUpdateSalesOrder(
            salesOrderId = orderId,
            sourceSystem = DistributionChannel.Homeflow.value,
            salesOrderVo = request,
        )
        result.throwIfErrorContains(InvalidCustomerNumberException, ErrorCodes.InvalidCustomerNumber)
        result.throwIfErrorContains(VoucherConsumedException, ErrorCodes.VoucherConsumed)
        result.throwIfErrorContains(IncorrectVoucherException, ErrorCodes.VoucherCode)
        return result.getOrThrow()
    }

    suspend fun checkContractSummaryEligibility(
        orderId: String,
    ): Boolean {
        val result = salesInteractor
            .suspendCheckContractSummaryGenerationEligibility(orderId)
            .getOrThrow()
        // A successful response without required throws NullPointerException here instead of
        // returning false.
        return result.required!!
    }

    /**
     * Codes matched against backend errors and validation problems; MaxProductQuantity is compared
     * against typeOfProblem without regard to case.
     */
    private object ErrorCodes {
        const val MaxProductQuantity = "WRONG_MAX_PRODUCT_QUANTITY"
        const val ProductNotAvailable = "OCAPI-ERR-ODSO234"
        const val InvalidPortIn = "OCAPI-ERR-ODSO132"
        const val InvalidCustomerNumber = "OCAPI-ERR-ODSO124"
        const val VoucherConsumed = "OCAPI-ERR-SOVOU01"
        const val VoucherCode = "OCAPI-ERR-ODSO145"
    }

}

// Characteristics
private const val CHARACTERISTIC_PUBLICATE_SECRETNUMBER = "Secret Number"


// Order Item Type
private const val ORDERITEMTYPE_NEWNUMBER = "reserveNewNumber"
private const val ORDERITEMTYPE_PORTINNUMBER = "Port-In Phone Number"
