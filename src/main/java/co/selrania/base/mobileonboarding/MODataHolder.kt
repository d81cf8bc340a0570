package co.selrania.base.mobileonboarding

import co.selrania.base.data.models.customer.AddressVo
import co.selrania.base.data.models.customer.ContactAddress
import co.selrania.base.data.models.customer.ContractType
import co.selrania.base.data.models.customer.Gender
import co.selrania.base.data.models.customer.Salutation
import co.selrania.base.data.models.itsme.ItsMeUserInfo
import co.selrania.base.data.models.onfido.OnfidoCheckReport
import co.selrania.base.mobileonboarding.core.model.MOPlanType

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

/**
 * Expects "dd/MM/yyyy", e.g. "05/03/1990" gives 1990-03-05; any parse failure yields null instead
 * of throwing.
 */
private val ItsMeUserInfo.dateOfBirth: LocalDate?
    get() = try {
        LocalDate.parse(birthday, DateTimeFormatter.ofPattern("dd/MM/yyyy"))
    } catch (e: Exception) {
        null
    }

/**
 * Gender matches case-insensitively; any value other than "m" or "f" also maps to Mr.
 */
private val ItsMeUserInfo.salutation: Salutation
    get() = when {
        gender.equals("m", true) -> Salutation.Mr
        gender.equals("f", true) -> Salutation.Mrs
        else -> Salutation.Mr //todo fallback?
    }

/**
 * Converted in the device's time zone, so the same instant can give a different date on devices in
 * other zones.
 */
private val OnfidoCheckReport.dateOfBirthLocalDate: LocalDate
    get() = Instant.ofEpochMilli(dateOfBirth).atZone(ZoneId.systemDefault()).toLocalDate()

private val OnfidoCheckReport.salutation: Salutation
    get() = when (gender) {
        Gender.Male -> Salutation.Mr
        Gender.Female -> Salutation.Mrs
    }

/**
 * Postal code, street and house number must be non-null or this throws; the other fields are
 * passed through as they are.
 */
private fun AddressVo.toContactAddress() = ContactAddress(
    postalCode = postalcode!!,
    street = street!!,
    houseNumber = housenr!!,
    municipality = municipality,
    busNumber = boxnr,
    addressId = addressid
)

/**
 * Only the plan kind is meaningful here; productId is empty. Postpaid always maps to residential,
 * never business.
 */
fun ContractType.toDummyMOPlanType() = when (this) {
    ContractType.Prepaid -> MOPlanType.Prepaid(productId = "")
    ContractType.Postpaid -> MOPlanType.PostPaidResidential(productId = "")
}
