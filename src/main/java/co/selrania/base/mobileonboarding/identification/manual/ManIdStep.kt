/*
 * Enumerates five manual identification steps; declaration order sets each ordinal.
 */
package co.selrania.base.mobileonboarding.identification.manual

enum class ManIdStep {
    ContactInfo,
    Address,
    DateOfBirth,
    IdentityCardData,
    CompanyInfo,
}
