/*
 * Maps status strings to FiveGStatus by case-insensitive match and adds checks for three of the
 * five states; unlike FiveGOption, unknown input has no fallback.
 */
package co.selrania.base.data.models.fiveg

public enum class FiveGStatus(public val value: String) {

   PENDING("PENDING"),
   ELIGIBLE("ELIGIBLE"),
   NOT_ELIGIBLE("NOT_ELIGIBLE"),
   ENABLED("ENABLED"),
   DISABLED("DISABLED"),
   ;

   public companion object {

      /**
       * Unmatched input throws IllegalArgumentException, so "enabled" gives ENABLED but "ON"
       * throws.
       */
      public fun from(value: String): FiveGStatus {
         return values().find { it.value.equals(value, ignoreCase = true) }
            ?: throw IllegalArgumentException("$value does not match any existing enum value from FiveGStatus")
      }

      public fun String.toFiveGStatus(): FiveGStatus = from(this)

   }

   public fun isEligible(): Boolean {
      return this == ELIGIBLE
   }

   public fun isEnabled(): Boolean {
      return this == ENABLED
   }

   public fun isPending(): Boolean {
      return this == PENDING
   }

}
