/*
 * Checks the kernel's pure rules: msisdn prefix rewriting, formatting and checksums of Belgian
 * identity numbers, quarter bounds, placeholder filling, email matching, amount and unit
 * conversion, UTC date parsing, invoice day counts, version ordering and request values as text.
 * Number and date results depend on the JVM default locale and time zone. Each test pins these to
 * US and UTC first and puts the previous defaults back after it, so the expected strings and
 * millisecond values hold on any machine.
 */
package co.selrania.base.kernel

import co.selrania.base.core.formatting.EnterpriseNumberFormatter
import co.selrania.base.core.formatting.NrnFormatter
import co.selrania.base.core.formatting.SimNumberFormatter
import co.selrania.base.core.util.DateTimeUtil
import co.selrania.base.core.validation.EidCardNumberValidator
import co.selrania.base.core.validation.EnterpriseNumberValidator
import co.selrania.base.core.validation.NrnValidator
import co.selrania.base.data.models.billing.InvoiceData
import co.selrania.base.data.models.billing.InvoiceStatus
import co.selrania.base.data.models.mobile.InvalidSimNumberException
import co.selrania.base.data.models.remoteconfig.SemVer
import co.selrania.base.data.models.safeToDouble
import co.selrania.base.data.models.to04
import co.selrania.base.data.models.to32
import co.selrania.base.data.models.toGB
import co.selrania.base.data.models.toMinutes
import co.selrania.base.date.DateTime
import co.selrania.base.formatting.MyBaseNumberFormat
import co.selrania.base.formatting.substitutePlaceholders
import co.selrania.base.validation.MyBaseRegex
import co.selrania.kotlin.retrokit.asString
import java.time.Instant
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The kernel's rules: msisdn forms, identity numbers, amounts, dates and request values. */
class KernelRulesTest {

    private val locale = Locale.getDefault()
    private val zone = TimeZone.getDefault()

    @Before
    fun fixLocale() {
        // US gives "." decimals and a leading currency symbol. UTC fixes where each day starts.
        // The expected values below rely on both.
        Locale.setDefault(Locale.US)
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
    }

    @After
    fun restoreLocale() {
        Locale.setDefault(locale)
        TimeZone.setDefault(zone)
    }

    @Test
    fun msisdnNormalisation() {
        // The prefixes +32, 0032 and 32 are each replaced by a single 0.
        assertEquals("0470123456", "+32470123456".to04())
        assertEquals("0470123456", "0032470123456".to04())
        assertEquals("0470123456", "32470123456".to04())
        // Only mobile numbers (a 4 after the country code) are rewritten.
        assertEquals("+3221234567", "+3221234567".to04())
        // to32 goes the other way: each form ends as 32 followed by the number without its leading
        // 0, with no plus sign.
        assertEquals("32470123456", "0470123456".to32())
        assertEquals("32470123456", "+32470123456".to32())
        assertEquals("32470123456", "0032470123456".to32())
    }

    @Test
    fun identityNumbersAreFormattedOnlyWhenWellFormed() {
        // Eleven digits are grouped. A ten-digit input isn't a national number and comes back
        // unchanged.
        assertEquals("85.07.30-033.28", NrnFormatter.formatNrn("85073003328"))
        assertEquals("8507300332", NrnFormatter.formatNrn("8507300332"))
        assertEquals("0403.170.701", EnterpriseNumberFormatter.format("0403170701"))
        // Input that is already grouped is expected back as it is.
        assertEquals("0403.170.701", EnterpriseNumberFormatter.format("0403.170.701"))
        // A 13-digit number is expected to come back as 19 digits, with a fixed six-digit prefix
        // in front.
        assertEquals("8932031234567890123", SimNumberFormatter.formatAsIccidOrThrow("1234567890123"))
        // Four digits come back untouched, while five digits throw InvalidSimNumberException.
        assertEquals("1234", SimNumberFormatter.formatAsIccidOrThrow("1234"))
        assertThrows(InvalidSimNumberException::class.java) { SimNumberFormatter.formatAsIccidOrThrow("12345") }
    }

    @Test
    fun identityNumberChecksums() {
        // Grouped input is accepted; the separators don't count as digits.
        assertTrue(NrnValidator.validate("85.07.30-033.28"))
        // Born from 2000 on: the check digits are taken over "2" + base.
        assertTrue(NrnValidator.validate("01.01.01-012.15"))
        // Changing only the last check digit makes the number invalid.
        assertFalse(NrnValidator.validate("01.01.01-012.16"))
        // The date part alone is too short to validate.
        assertFalse(NrnValidator.validate("85.07.30"))

        assertTrue(EnterpriseNumberValidator.validate("0403.170.701"))
        assertFalse(EnterpriseNumberValidator.validate("0403.170.702"))
        // The checksum digits are unchanged from the valid case, but a leading 1 is refused.
        assertFalse(EnterpriseNumberValidator.validate("1403.170.701"))

        // A twelve-digit card number with its check pair is valid, and the same number with 54 is
        // not. A letter followed by nine digits is a second accepted form, and five digits match
        // neither form.
        assertTrue(EidCardNumberValidator.validate("591-1234567-53"))
        assertFalse(EidCardNumberValidator.validate("591-1234567-54"))
        assertTrue(EidCardNumberValidator.validate("B123456789"))
        assertFalse(EidCardNumberValidator.validate("12345"))
    }

    @Test
    fun anEidCardNumberWhoseBaseIsAMultipleOf97HasCheckDigits97() {
        // 5910000092 = 97 × 60927836, so the base mod 97 is 0. The expected check pair is 97
        // rather than 00.
        assertTrue(EidCardNumberValidator.validate("591-0000092-97"))
    }

    @Test
    fun identityNumbersWithDigitsInPlaceOfTheirSeparatorsAreRefused() {
        // One digit more than the grouped form allows (11 for the enterprise number, 12 for the
        // national number) is refused, not read with a digit standing in for a separator.
        assertFalse(EnterpriseNumberValidator.validate("04031707001"))
        assertFalse(NrnValidator.validate("850730033284"))
    }

    @Test
    fun aQuarterRunsFromTheStartOfItsFirstDayToTheEndOfItsLastDay() {
        // The quarter containing mid-May runs from 1 April 00:00 UTC through 30 June 23:59:59. 1
        // July 00:00 is already outside it. The bounds are in UTC because of the default set
        // above.
        val may = Instant.parse("2024-05-15T12:00:00Z").toEpochMilli()
        assertTrue(DateTimeUtil.isInQuarter(Instant.parse("2024-04-01T00:00:00Z").toEpochMilli(), may))
        assertTrue(DateTimeUtil.isInQuarter(Instant.parse("2024-06-30T23:59:59Z").toEpochMilli(), may))
        assertFalse(DateTimeUtil.isInQuarter(Instant.parse("2024-07-01T00:00:00Z").toEpochMilli(), may))
    }

    @Test
    fun placeholderValuesAreInsertedAsTheyAre() {
        // "$1.00" contains "$1", which a regex replacement string reads as a group reference. The
        // value must come out literally.
        assertEquals("$1.00 left to pay", "{{amount}} left to pay".substitutePlaceholders(MyBaseNumberFormat.formatAsCurrency(1.0, "USD")))
    }

    @Test
    fun emailAndPlaceholderPatterns() {
        // A plus in the local part and several domain labels are accepted. A domain without a dot,
        // or a space in the address, is refused.
        assertTrue(MyBaseRegex.Email().matches("jan.peeters+x@mail.example.be"))
        assertFalse(MyBaseRegex.Email().matches("jan@localhost"))
        assertFalse(MyBaseRegex.Email().matches("jan peeters@mail.be"))
        // Values fill placeholders in order. Placeholders with no value left stay as written.
        assertEquals("3 of 5 left, {{c}}", "{{a}} of {{b}} left, {{c}}".substitutePlaceholders("3", "5"))
    }

    @Test
    fun amountFormatting() {
        // Currency output keeps two decimals, as in "€12.50". formatAmount rounds to whole units.
        assertEquals("€12.50", MyBaseNumberFormat.formatAsCurrency(12.5))
        // Whole units, rounded half up.
        assertEquals("€13", MyBaseNumberFormat.formatAmount(12.5))
        // An unknown currency code falls back to EUR.
        assertEquals("€1.00", MyBaseNumberFormat.formatAsCurrency(1.0, "XYZW"))
        assertEquals("$1.00", MyBaseNumberFormat.formatAsCurrency(1.0, "USD"))
        // Under the US locale the symbol comes before the number.
        assertTrue(MyBaseNumberFormat.shouldCurrencySymbolLead())
        // A comma is accepted as the decimal mark. Unparsable text gives the default passed in,
        // here 7.0.
        assertEquals(1.5, "1,5".safeToDouble(), 0.0)
        assertEquals(7.0, "n/a".safeToDouble(7.0), 0.0)
        // 2048 MB ÷ 1024 = 2 GB, and 120 s ÷ 60 = 2 min.
        assertEquals(2.0, 2048.0.toGB("mb"), 0.0)
        assertEquals(2.0, 120.0.toMinutes("sec"), 0.0)
    }

    @Test
    fun utcDatesFallBackFromZonedToLocalToDateOnly() {
        // 1_700_000_000_000 ms is 2023-11-14T22:13:20Z. The same wall time at +02:00 is 7_200_000
        // ms earlier: 1_699_992_800_000.
        assertEquals(1_700_000_000_000L, DateTime.parseUTCDateToMillisOrNull("2023-11-14T22:13:20+00:00", "yyyy-MM-dd'T'HH:mm:ssXXX"))
        assertEquals(1_699_992_800_000L, DateTime.parseUTCDateToMillisOrNull("2023-11-14T22:13:20+02:00", "yyyy-MM-dd'T'HH:mm:ssXXX"))
        assertEquals(1_700_000_000_000L, DateTime.parseISO8601UTCtoMillisOrNull("2023-11-14T22:13:20.000Z"))
        // A date-only pattern gives midnight UTC. That is 22 h 13 m 20 s (80_000_000 ms) before
        // the zoned instant: 1_699_920_000_000.
        assertEquals(1_699_920_000_000L, DateTime.parseUTCDateToMillisOrNull("2023-11-14", "yyyy-MM-dd"))
        // Text that doesn't match the pattern gives null, not an exception.
        assertNull(DateTime.parseUTCDateToMillisOrNull("14/11/2023", "yyyy-MM-dd"))
        // Formatting goes back through UTC, so the instant keeps its UTC day, 14 November.
        assertEquals("14/11/2023", DateTime.formatUTCDate(1_700_000_000_000L, "dd/MM/yyyy"))
    }

    @Test
    fun invoiceDaysCountPartialDaysAsDueAndWholeDaysAsOverdue() {
        val hour = 3_600_000L
        // Read once, so every invoice in this test is dated against the same instant.
        val now = System.currentTimeMillis()
        fun invoice(status: InvoiceStatus, dueDate: Long, outstanding: Double = 10.0) =
            InvoiceData("1", "BE1", status, 10.0, outstanding, "EUR", now, dueDate)
        // 36 hours is 1.5 days. A partial day counts as due, giving 2, while overdue counts only
        // whole days, giving 1. Half a day of margin on each side keeps the result stable while
        // the test runs.
        assertEquals(2, invoice(InvoiceStatus.Due, now + 36 * hour).dueInDays)
        assertEquals(1, invoice(InvoiceStatus.Overdue, now - 36 * hour).overdueDays)
        // A paid invoice has no due count.
        assertNull(invoice(InvoiceStatus.Paid, now).dueInDays)
        // 4.0 outstanding of a 10.0 amount is partially paid. When the outstanding amount equals
        // the amount, it isn't.
        assertTrue(invoice(InvoiceStatus.Due, now, outstanding = 4.0).isPartiallyPaid)
        assertFalse(invoice(InvoiceStatus.Due, now).isPartiallyPaid)
    }

    @Test
    fun semanticVersionsOrderByNumberNotText() {
        // As text "3.9" sorts after "3.16", but by number 9 < 16.
        assertTrue(SemVer.parse("3.9.0") < SemVer.parse("3.16.2"))
        assertTrue(SemVer.parse("4.0.0") > SemVer.parse("3.16.2"))
        // Exactly three numeric parts are required: two parts, or a non-numeric part, throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { SemVer.parse("3.16") }
        assertThrows(IllegalArgumentException::class.java) { SemVer.parse("3.x.1") }
    }

    @Test
    fun requestValuesAsText() {
        // A list becomes its items joined by commas with no spaces, and a number becomes its
        // decimal text.
        assertEquals("ACTIVE,PENDING", listOf("ACTIVE", "PENDING").asString())
        assertEquals("42", asString(42))
    }
}
