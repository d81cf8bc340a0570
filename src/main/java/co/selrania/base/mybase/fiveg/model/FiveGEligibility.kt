/*
 * Builds a serializable eligibility from an Eligibility5GVo by turning its status and option
 * strings into FiveGStatus and FiveGOption values.
 */
package co.selrania.base.mybase.fiveg.model

import co.selrania.base.ocapi.product.model.Eligibility5GVo
import kotlinx.serialization.Serializable

@Serializable
data class FiveGEligibility(
    val status: FiveGStatus,
    val option: FiveGOption? = null
) {
    companion object {
        fun from(data: Eligibility5GVo): FiveGEligibility = with(FiveGStatus) {

            // A null status throws through the !! operator, a null option stays null, and an
            // unknown option becomes NONE.
            FiveGEligibility(
                status = data.status!!.toFiveGStatus(),
                option = data.option
                    ?.run { FiveGOption.run { toFiveGOption() } }
            )
        }
    }
}
