/*
 * Maps option strings to FiveGOption by case-insensitive epc match, so "vasp0001" gives VASP0001.
 */
package co.selrania.base.data.models.fiveg

public enum class FiveGOption(public val epc: String) {

   NONE("None"),
   VASP0001("VASP0001"),
   VASP0002("VASP0002"),
   ;

   public companion object {

      // Unknown values fall back to NONE
      public fun from(value: String): FiveGOption =
         values().find { it.epc.equals(value, ignoreCase = true) } ?: NONE

      /**
       * Extension form reached through with(FiveGOption) in FiveGEligibility.from.
       */
      public fun String.toFiveGOption(): FiveGOption = from(this)

   }

}
