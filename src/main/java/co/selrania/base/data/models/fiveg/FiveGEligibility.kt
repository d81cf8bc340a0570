/*
 * Builds the serializable FiveGEligibility from an Eligibility5GVo by turning its status and
 * option strings into enums.
 */
package co.selrania.base.data.models.fiveg

import co.selrania.base.data.models.product.Eligibility5GVo
import kotlinx.serialization.Serializable

@Serializable
public data class FiveGEligibility(
   val status: FiveGStatus,
   val option: FiveGOption? = null,
) {

   public companion object {
      /**
       * Throws if data.status is null (through !!) or matches no FiveGStatus, while a null option
       * stays null.
       */
      public fun from(data: Eligibility5GVo): FiveGEligibility {
         return FiveGEligibility(
            status = with(FiveGStatus) { data.status!!.toFiveGStatus() },
            option = with(FiveGOption) { data.option?.toFiveGOption() }
         )
      }
   }

}
