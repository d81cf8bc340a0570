/*
 * Sends SIM validation request data to the SIM activation repository and turns the result into
 * response data holding an order type and a product category.
 */
package co.selrania.base.domain.usecases.simActivation

import co.selrania.base.data.models.mobile.InvalidSimNumberException
import co.selrania.base.data.models.mobile.MsisdnNotFoundException
import co.selrania.base.data.models.mobile.OrderNumberNotFoundException
import co.selrania.base.data.models.mobile.OrderType
import co.selrania.base.data.models.mobile.SimAlreadyActiveException
import co.selrania.base.data.models.mobile.SimValidationException
import co.selrania.base.data.models.mobile.SimValidationRequestData
import co.selrania.base.data.models.mobile.SimValidationResponseData
import co.selrania.base.data.models.product.ProductCategory
import co.selrania.base.data.repositories.SimActivationRepository

class ValidateSimUseCase(private val simActivationRepo: SimActivationRepository) {

  @Throws(
    SimValidationException::class,
    SimAlreadyActiveException::class,
    InvalidSimNumberException::class,
    MsisdnNotFoundException::class,
    OrderNumberNotFoundException::class,
    Exception::class
  )
  /**
   * Any exception from validateSim propagates unchanged to the caller.
   */
  suspend fun execute(data: SimValidationRequestData): SimValidationResponseData {
    val vo = simActivationRepo.validateSim(data)
    // A result without an order type fails here with IllegalStateException before OrderType.from
    // is reached, while the line type is passed to ProductCategory.parse as received.
    check(vo.orderType != null) { "OrderType must be present in validation result" }
    return SimValidationResponseData(orderType = OrderType.from(vo.orderType), productCategory = ProductCategory.parse(vo.lineType))
  }
}
