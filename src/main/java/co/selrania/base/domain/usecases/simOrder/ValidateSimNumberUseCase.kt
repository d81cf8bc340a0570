/*
 * Creates a new prepaid SIM order on the Homeflow channel, then formats the given number as an
 * ICCID and validates it against that order. The raw HTTP response is returned for the caller to
 * read.
 */
package co.selrania.base.domain.usecases.simOrder

import co.selrania.base.core.formatting.SimNumberFormatter
import co.selrania.base.data.models.customer.DistributionChannel
import co.selrania.base.data.models.mobile.InvalidSimNumberException
import co.selrania.base.data.repositories.SimOrderRepository

import io.ktor.client.statement.HttpResponse

class ValidateSimNumberUseCase(private val simOrderRepo: SimOrderRepository) {
    @Throws(IllegalArgumentException::class, InvalidSimNumberException::class, Exception::class)
    suspend fun execute(simCardNumber: String): HttpResponse {
        // A fresh order is created on every call, and this happens before the number is formatted
        // or checked.
        val salesOrder =
            simOrderRepo.createSimOrder(PREPAID_PLAN_ID, DistributionChannel.Homeflow)
        val salesOrderId = salesOrder.id
        // A null or blank id throws IllegalStateException, so no validation request is sent.
        check(!salesOrderId.isNullOrBlank()) { "Sales order id can't be null or blank" }
        // If the number cannot be formatted, this throws after the order has already been created.
        val formattedSimCardNumber = SimNumberFormatter.formatAsIccidOrThrow(simCardNumber)
        return simOrderRepo.validateSimCardNumber(salesOrderId, formattedSimCardNumber)
    }

    companion object {
        private const val PREPAID_PLAN_ID = "MYPR0000"
    }
}
