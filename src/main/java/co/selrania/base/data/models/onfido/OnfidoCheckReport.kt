/*
 * Turns a parsed check report response into a validated report with mapped gender, a millisecond
 * date of birth and a typed identity document. The factory runs its guards in order and stops at
 * the first failure. The issuing country and document type decide which IdentityDocument is built,
 * and a Belgian passport is refused.
 */
package co.selrania.base.data.models.onfido

import co.selrania.base.data.models.customer.Gender
import co.selrania.base.data.models.customer.IdentityDocument
import co.selrania.base.data.repositories.OnfidoDocumentNotSupportedException
import co.selrania.base.data.repositories.OnfidoReportMissingPropertyException
import co.selrania.base.util.DateTime

/**
 * Compared exactly and case-sensitively against the issuing country to choose the Belgian branches
 * below.
 */
const val COUNTRY_ISO_BEL = "BEL"

data class OnfidoCheckReport(
    val applicantId: String,
    val checkId: String,
    val firstName: String,
    val lastName: String,
    val gender: Gender,
    val dateOfBirth: Long,
    val identityDocument: IdentityDocument
) {
    companion object {
        internal fun from(
            applicantId: String,
            checkId: String,
            report: GetOnfidoCheckReportResponse
        ): OnfidoCheckReport {
            // A plain string message makes check throw IllegalStateException, unlike the field
            // checks below.
            check(applicantId.isNotBlank()) { "applicantId shouldn't be blank" }

            check(checkId.isNotBlank()) { "checkId shouldn't be blank" }

            // The lazy message block throws the custom exception itself, so a blank name surfaces
            // as OnfidoReportMissingPropertyException instead of IllegalStateException.
            check(report.firstName.isNotBlank()) {
                throw OnfidoReportMissingPropertyException("firstName")
            }

            check(report.lastName.isNotBlank()) {
                throw OnfidoReportMissingPropertyException("lastName")
            }

            // Exhaustive over OnfidoGender, so adding a constant there stops this from compiling
            // until it is mapped.
            val gender = when (report.gender) {
                OnfidoGender.Female -> Gender.Female
                OnfidoGender.Male -> Gender.Male
            }

            val dateOfBirth = DateTime.parseUTCDateToMillisOrNull(
                dateString = report.dateOfBirth,
                format = "yyyy-MM-dd"
            )

            // A failed parse becomes IllegalStateException here, and the check smart-casts
            // dateOfBirth to a non-null Long for the constructor.
            check(dateOfBirth != null) { "dateOfBirth parsing failed" }

            // Only the first entry of each type is used, so later duplicates are ignored, and an
            // absent type gives null.
            val personalNumber = report.documentNumbers.firstOrNull { it.type == "personal_number" }?.value
            val documentNumber = report.documentNumbers.firstOrNull { it.type == "document_number" }?.value

            val documentType = report.documentType
            val documentCountry = report.issuingCountry

            // Cards and permits need country, personal number and document number, checked in that
            // order, while passports need only country and document number.
            val identityDocument = when (documentType) {
                OnfidoDocumentType.NationalIdentityCard,
                OnfidoDocumentType.ResidencePermit -> {
                    check(!documentCountry.isNullOrBlank()) {
                        throw OnfidoReportMissingPropertyException("issuing country")
                    }

                    check(!personalNumber.isNullOrBlank()) {
                        throw OnfidoReportMissingPropertyException("personal number")
                    }

                    check(!documentNumber.isNullOrBlank()) {
                        throw OnfidoReportMissingPropertyException("document number")
                    }

                    // Country BEL keeps both numbers in a BelgianIdentityCard, and any other
                    // country drops the personal number.
                    if (documentCountry == COUNTRY_ISO_BEL) {
                        IdentityDocument.BelgianIdentityCard(
                            nrn = personalNumber,
                            cardIdNumber = documentNumber
                        )
                    } else {
                        IdentityDocument.NonBelgianIdentityCard(
                            documentNumber = documentNumber,
                            issuingCountry = documentCountry
                        )
                    }
                }
                OnfidoDocumentType.Passport -> {
                    check(!documentCountry.isNullOrBlank()) {
                        throw OnfidoReportMissingPropertyException("issuing country")
                    }

                    // This rejection comes before the number check, so a Belgian passport without
                    // a number still reports unsupported rather than missing.
                    if (documentCountry == COUNTRY_ISO_BEL) {
                        throw OnfidoDocumentNotSupportedException(report.documentType.name, documentCountry)
                    }

                    check(!documentNumber.isNullOrBlank()) {
                        throw OnfidoReportMissingPropertyException("document number")
                    }

                    IdentityDocument.Passport(
                        documentNumber = documentNumber,
                        issuingCountry = documentCountry
                    )
                }
            }

            // Names pass through unchanged, so any surrounding whitespace in the report is kept.
            return OnfidoCheckReport(
                applicantId = applicantId,
                checkId = checkId,
                firstName = report.firstName,
                lastName = report.lastName,
                dateOfBirth = dateOfBirth,
                gender = gender,
                identityDocument = identityDocument
            )
        }
    }
}
