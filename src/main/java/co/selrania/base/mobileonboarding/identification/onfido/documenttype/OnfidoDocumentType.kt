/*
 * Names the two document types offered: identity card and passport.
 */
package co.selrania.base.mobileonboarding.identification.onfido.documenttype

enum class OnfidoDocumentType {
    IdentityCard,
    Passport,
}
