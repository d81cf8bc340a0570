/*
 * Row type for a SIM card in which only status may be null, matching the SimCard table's NOT NULL
 * columns. The Impl data class supplies value equality, and its toString uses trimMargin so each
 * field prints on its own indented line.
 */
package co.selrania.base.sqldelight

interface SimCard {
    val msisdn: String
    val label: String
    val cardNumber: String
    val pukCode: String
    val status: String?

    data class Impl(
        override val msisdn: String,
        override val label: String,
        override val cardNumber: String,
        override val pukCode: String,
        override val status: String?
    ) : SimCard {
        override fun toString(): String = """
        |SimCard.Impl [
        |  msisdn: $msisdn
        |  label: $label
        |  cardNumber: $cardNumber
        |  pukCode: $pukCode
        |  status: $status
        |]
        """.trimMargin()
    }
}
