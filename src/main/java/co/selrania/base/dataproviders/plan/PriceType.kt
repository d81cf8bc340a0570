/*
 * Separates recurring prices from one-time charges, with no further behavior.
 */
package co.selrania.base.dataproviders.plan

enum class PriceType {
    Recurrent,
    OneTime
}
