/*
 * Converts exceptions from the mobile data models into a closed set of eSIM order error cases,
 * which OrderError takes to choose what to show.
 */
package co.selrania.base.esim.order

import co.selrania.base.data.models.mobile.ESimActivationDataMissingException
import co.selrania.base.data.models.mobile.IncompatibleOrderItemStateException
import co.selrania.base.data.models.mobile.InflightOrderException
import co.selrania.base.data.models.mobile.NoESimActivationInProgressFoundException
import co.selrania.base.data.models.mobile.ProductOfferingNotEligibleException

enum class ESimOrderError {
    NoSimActivationInProgressFound,
    ESimActivationDataMissing,
    ProductOfferingNotEligible,
    IncompatibleOrderItemState,
    InflightOrder,
    /**
     * Fallback for any exception that fromException does not match by type.
     */
    Generic;

    companion object {
        /**
         * Matches by runtime type in the listed order, and a subclass takes the first branch it
         * satisfies. For example, an InflightOrderException yields InflightOrder, and any
         * exception type not listed yields Generic.
         */
        fun fromException(ex: Exception): ESimOrderError {
            return when (ex) {
                is ProductOfferingNotEligibleException -> ProductOfferingNotEligible
                is IncompatibleOrderItemStateException -> IncompatibleOrderItemState
                is NoESimActivationInProgressFoundException -> NoSimActivationInProgressFound
                is ESimActivationDataMissingException -> ESimActivationDataMissing
                is InflightOrderException -> InflightOrder
                else -> Generic
            }
        }
    }
}
