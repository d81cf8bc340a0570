/*
 * Validates an Onfido check report response and turns it into an OnfidoCheckReport with gender,
 * birth date in milliseconds and a typed identity document. Blank ids fail through error(), while
 * missing report fields throw OnfidoReportMissingPropertyException naming the field. The document
 * type chooses the kind of identity document. The issuing country, compared with COUNTRY_ISO_BEL,
 * chooses between the Belgian and non-Belgian card and rejects Belgian passports.
 */
package co.selrania.base.ocapi.onfido.model


import co.selrania.base.data.models.onfido.GetOnfidoCheckReportResponse
import co.selrania.base.data.models.onfido.OnfidoDocumentType
import co.selrania.base.data.models.onfido.OnfidoGender
import co.selrania.base.date.DateTime
import co.selrania.base.mybase.mobileonboarding.OnfidoDocumentNotSupportedException
import co.selrania.base.mybase.mobileonboarding.OnfidoReportMissingPropertyException
import co.selrania.base.data.models.customer.Gender
import co.selrania.base.mybase.mobileonboarding.model.IdentityDocument

data class OnfidoCheckReport(
  val applicantId: String,
  val checkId: String,
  val firstName: String,
  val lastName: String,
  val gender: Gender,
  val dateOfBirth: Long,
  val identityDocument: IdentityDocument,
) {

  companion object {
    /**
     * Checks run in order, so the first failure decides the exception; a blank firstName and
     * lastName together report "firstName".
     */
    internal fun from(
      applicantId: String,
      checkId: String,
      report: GetOnfidoCheckReportResponse,
    ): OnfidoCheckReport {

      if (applicantId.isBlank()) error("applicantId shouldn't be blank")
      if (checkId.isBlank()) error("checkId shouldn't be blank")
      if (report.firstName.isBlank()) throw OnfidoReportMissingPropertyException("firstName")
      if (report.lastName.isBlank()) throw OnfidoReportMissingPropertyException("lastName")

      // The when covers every OnfidoGender value, so adding a constant breaks compilation until it
      // is mapped here.
      val gender = when (report.gender) {
        OnfidoGender.Male -> Gender.Male
        OnfidoGender.Female -> Gender.Female
      }

      // Expects a yyyy-MM-dd string, read as a UTC date into epoch milliseconds; a null parse
      // result throws IllegalStateException.
      val dateOfBirth = DateTime.parseUTCDateToMillisOrNull(report.dateOfBirth, "yyyy-MM-dd")
        ?: error("dateOfBirth parsing failed")

      // The first entry of each type wins; with no match the number is null and fails only where
      // the document type requires it.
      val personalNumber = report.documentNumbers
        .find { it.type == "personal_number" }?.value
      val documentNumber = report.documentNumbers
        .find { it.type == "document_number" }?.value

      val identityDocument = when (report.documentType) {
        OnfidoDocumentType.Passport -> {
          // Passports need only the document number; the personal number is not checked on this
          // branch.
          if (report.issuingCountry.isNullOrBlank()) throw OnfidoReportMissingPropertyException("issuing country")
          if (report.issuingCountry == COUNTRY_ISO_BEL)
            throw OnfidoDocumentNotSupportedException(report.documentType.name, report.issuingCountry)
          if (documentNumber.isNullOrBlank()) throw OnfidoReportMissingPropertyException("document number")
          IdentityDocument.Passport(documentNumber, report.issuingCountry)
        }

        OnfidoDocumentType.NationalIdentityCard,
        OnfidoDocumentType.ResidencePermit -> {
          if (report.issuingCountry.isNullOrBlank()) throw OnfidoReportMissingPropertyException("issuing country")
          if (personalNumber.isNullOrBlank()) throw OnfidoReportMissingPropertyException("personal number")
          if (documentNumber.isNullOrBlank()) throw OnfidoReportMissingPropertyException("document number")
          // The Belgium check comes after all three field checks, so a Belgian card missing a
          // field still reports that property.
          if (report.issuingCountry == COUNTRY_ISO_BEL) {
            IdentityDocument.BelgianIdentityCard(
              personalNumber,
              documentNumber
            )
          } else {
            IdentityDocument.NonBelgianIdentityCard(
              personalNumber,
              documentNumber,
              issuingCountry = report.issuingCountry
            )
          }
        }
      }

      return OnfidoCheckReport(
        applicantId = applicantId,
        checkId = checkId,
        firstName = report.firstName,
        lastName = report.lastName,
        gender = gender,
        dateOfBirth = dateOfBirth,
        identityDocument = identityDocument
      )
    }
  }
}
