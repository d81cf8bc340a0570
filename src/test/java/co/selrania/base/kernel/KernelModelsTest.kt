/*
 * Checks the kernel's model conversions where other code depends on their output. Residential and
 * business create requests become customer records that carry only their own document's numbers.
 * Standard and prepaid usage data become the views the usage screen draws. A feed message comes
 * back equal after a JSON round trip. The helpers residential, bundle and usage build fixtures
 * with fixed values, so each test varies only what it checks. The tests share no state and can run
 * in any order.
 */
package co.selrania.base.kernel

import co.selrania.base.data.models.billing.InvoiceData
import co.selrania.base.data.models.billing.InvoiceStatus
import co.selrania.base.data.models.customer.CompanyData
import co.selrania.base.data.models.customer.ContractType
import co.selrania.base.data.models.customer.CustomerCreateRequestData
import co.selrania.base.data.models.customer.IdentityDocument
import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.customer.Salutation
import co.selrania.base.data.models.customer.toCustomerVo
import co.selrania.base.data.models.message.FeedMessage
import co.selrania.base.data.models.message.InvoiceCardData
import co.selrania.base.data.models.message.MessageType
import co.selrania.base.data.models.product.AmountUnit
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.models.usage.DonutVisualisation
import co.selrania.base.data.models.usage.UsageData
import co.selrania.base.data.models.usage.UsageItem
import co.selrania.base.data.models.usage.UsageItems
import co.selrania.base.data.models.usage.UsageLabel
import co.selrania.base.data.models.usage.UsageProgress
import co.selrania.base.data.models.usage.UsageType
import co.selrania.base.data.models.usage.converters.handleBaseStandard
import co.selrania.base.data.models.usage.converters.handlePrepaid
import co.selrania.base.util.myBase
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The kernel's models where a job rests on them: create requests, usage views, stored feed cards. */
class KernelModelsTest {

    /**
     * A prepaid residential request with a fixed person, a phone in +32 form and an address id;
     * only the identity document varies between callers.
     */
    private fun residential(document: IdentityDocument) = CustomerCreateRequestData.Residential(
        ContractType.Prepaid, Salutation.Mrs, "An", "Peeters", "an@mail.be", "+32470123456", "01/02/1990",
        "ADDR-1", document,
    )

    @Test
    fun customerCreateRequestsCarryOnlyTheirDocumentsNumbers() {
        // The national number 90020112345 is expected grouped 2.2.2-3.2 as 90.02.01-123.45. The
        // card number passes through unchanged, and the passport-only document number stays null.
        val belgian = residential(IdentityDocument.BelgianIdentityCard("90020112345", "591123456753")).toCustomerVo(Language.NL)
        assertEquals("BASE", belgian.brand)
        assertEquals("Prepaid", belgian.planType)
        assertEquals("591123456753", belgian.cardIdNumber)
        assertEquals("90.02.01-123.45", belgian.rrn)
        assertNull(belgian.documentNumber)
        // The +32 phone given to the request is expected back in its 04 form, and Mrs is expected
        // as gender F.
        assertEquals("0470123456", belgian.contactsDetails?.phoneNumber?.value)
        assertEquals("F", belgian.contactsDetails?.gender)
        assertEquals("NL", belgian.contactsDetails?.language)
        assertEquals("ADDR-1", belgian.customerAddress?.id)

        // With a passport the document number and issuing country are filled, and the Belgian card
        // number stays null.
        val passport = residential(IdentityDocument.Passport("P123", "USA")).toCustomerVo(Language.EN)
        assertEquals("P123", passport.documentNumber)
        assertEquals("USA", passport.countryOfIssuingDocument)
        assertEquals(IdentityDocument.DOCUMENT_TYPE_PASSPORT_INTERNATIONAL, passport.documentType)
        assertNull(passport.cardIdNumber)

        // No contract type is passed, yet Postpaid is expected. The company's second address id
        // ("ADDR-B") is expected on the billing account, not the first.
        val business = CustomerCreateRequestData.Business(
            Salutation.Mr, "Jan", "Maes", "jan@firm.be", "0470123456", "01/02/1980",
            companyData = CompanyData("0403170701", "Firm", "ADDR-C", "ADDR-B", "BV"),
        ).toCustomerVo(Language.FR)
        // The ten digits 0403170701 are expected grouped 4.3.3 as 0403.170.701.
        assertEquals("0403.170.701", business.belgianEnterpriseNumber)
        assertEquals("BV", business.legalForm)
        assertEquals("ADDR-B", business.billingAccount?.addressid)
        assertEquals("Postpaid", business.planType)
    }

    /**
     * One bundle named after its usage type, with its starting and remaining amounts in the same
     * unit.
     */
    private fun bundle(type: UsageType, start: Double, remaining: Double, unit: AmountUnit) =
        UsageItem(type.name, null, UsageProgress(start = start, remaining = remaining, amountUnit = unit, unit = unit.name), type)

    /**
     * A STANDARD usage in which only the included bundles and, optionally, the credit are set.
     */
    private fun usage(included: UsageItems?, credit: Price? = null) =
        UsageData(null, type = "STANDARD", outOfBundle = null, included = included, carryOver = null, total = null,
            options = emptyList(), credit = credit)

    @Test
    fun standardPlanShowsTheEmptiestBundleInTheDonut() {
        // Data has 0.5 of 8 GB left, which is 6.25 %. Text has 50 of 100 SMS left, which is 50 %.
        // So data is the emptier bundle and goes into the donut.
        val data = bundle(UsageType.Data, 8.0, 0.5, AmountUnit.GB)
        val text = bundle(UsageType.Text, 100.0, 50.0, AmountUnit.Sms)
        val result = handleBaseStandard(usage(UsageItems(emptyList(), listOf(data), listOf(text), emptyList())), Language.EN)!!
        val donut = result.visualisation as DonutVisualisation
        assertEquals(6.25, donut.percentageCurrentPlan, 1e-9)
        // 6.25 % remaining is expected to count as AlmostEmpty.
        assertEquals(UsageLabel.AlmostEmpty, donut.usageLabel)
        assertEquals(0.5, donut.remainingAmount.amount, 0.0)
        assertEquals("GB", donut.remainingAmount.rawUnit)
        assertEquals(data, result.visualisationItem)
        // The bundle shown in the donut is taken out of the included list, so only the text bundle
        // remains there.
        assertEquals(listOf(text), result.includedBundles)
        // With no included bundles there is nothing to show, and the result is null.
        assertNull(handleBaseStandard(usage(null), Language.EN))
    }

    @Test
    fun prepaidPlanNeedsACreditBalance() {
        val credit = Price(4.5, "EUR", PriceType.OneTime)
        // The prepaid view is built from the credit alone: its amount, 4.5, becomes the remaining
        // progress of a Monetary item.
        val result = handlePrepaid(usage(null, credit))!!
        assertEquals(4.5, result.visualisationItem.progress.remaining, 0.0)
        assertEquals(UsageType.Monetary, result.visualisationItem.type)
        // Without a credit the prepaid view is null.
        assertNull(handlePrepaid(usage(null)))
    }

    @Test
    fun feedMessagesKeepTheirCardTypeThroughStorage() {
        val invoice = InvoiceData("INV-1", "BE1", InvoiceStatus.Due, 20.0, 20.0, "EUR", 1L, 2L)
        // The card is an InvoiceCardData held as the message's card data. Equality after decoding
        // shows that the card's concrete type survived.
        val message = FeedMessage("m1", MessageType.values().first(), InvoiceCardData(invoice, Price(20.0, "EUR", PriceType.OneTime)), creationDate = 5L)
        // Encodes and decodes with the app's own Json configuration, not a default instance.
        val json = Json.myBase.encodeToString(FeedMessage.serializer(), message)
        assertEquals(message, Json.myBase.decodeFromString(FeedMessage.serializer(), json))
        // Keys the model doesn't name are skipped.
        val withExtra = json.replaceFirst("{", "{\"unknown\":1,")
        assertEquals(message, Json.myBase.decodeFromString(FeedMessage.serializer(), withExtra))
    }
}
