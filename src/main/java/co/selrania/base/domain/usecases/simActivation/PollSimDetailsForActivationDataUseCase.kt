/*
 * Polls the user repository's network-only SIM details until an eSIM for the given number shows
 * activation in progress with PIN, PUK and QR code filled in, then returns those values as
 * activation data. Each pass waits one second, and the whole loop is capped at three minutes.
 * Fetch failures are counted, and the timeout outcome depends on whether the last lookup saw a
 * matching eSIM.
 */
package co.selrania.base.domain.usecases.simActivation

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.models.customer.SimCard
import co.selrania.base.data.models.esim.ESimActivationData
import co.selrania.base.data.models.esim.SimOrderType
import co.selrania.base.data.models.mobile.ESimActivationDataMissingException
import co.selrania.base.data.models.mobile.NoESimActivationInProgressFoundException
import co.selrania.base.data.models.to04
import co.selrania.base.data.repositories.UserRepository
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class PollSimDetailsForActivationDataUseCase(private val userRepo: UserRepository) {

  @Throws(NoESimActivationInProgressFoundException::class, ESimActivationDataMissingException::class, Exception::class)
  suspend fun execute(msisdn: String, simOrderType: SimOrderType): ESimActivationData {
    // This count adds up across passes and is never reset, so three failures anywhere in the run
    // end polling, not only three in a row.
    var errorCount = 0
    var simResult: SimCard.ESim? = null
    try {
      return withTimeout(SIMDETAILS_POLLING_TIMEOUT_LONG) {
        while (true) {
          // This is checked before fetching, so after the third failure one more delay passes
          // before this throws.
          if (errorCount >= SIMDETAILS_POLLING_MAXERRORCOUNT) {
            throw NoESimActivationInProgressFoundException(msisdn)
          }
          try {
            val tx = userRepo.getSimDetails(FetchPolicy.NETWORK_ONLY, msisdn)
            val sim = tx.first().filterIsInstance<SimCard.ESim>().firstOrNull {
              it.msisdn == msisdn.to04() && it.isActivationInProgress
            }

            // The value is stored even when incomplete or null, so the timeout handler knows
            // whether the last lookup that got this far found an in-progress eSIM.
            simResult = sim

            if (sim != null && sim.msisdn.isNotBlank() &&
              sim.pinCode?.isNotBlank() == true &&
              sim.pukCode?.isNotBlank() == true &&
              sim.qrCodeValue?.isNotBlank() == true
            ) {

              // Acquisition orders also need a SIM card number, while for any other order type the
              // number may be blank or null.
              if (sim.simCardNumber?.isNotBlank() == true || simOrderType != SimOrderType.Acquisition) {
                return@withTimeout ESimActivationData(
                  msisdn = sim.msisdn,
                  simNumber = sim.simCardNumber,
                  pinCode = sim.pinCode,
                  pukCode = sim.pukCode,
                  qrCodeValue = sim.qrCodeValue
                )
              }
            }
          } catch (e: Exception) {
            // hide all exceptions, we are polling
            errorCount += 1
          }

          delay(SIMDETAILS_POLLING_DELAY)
          yield() // check for cancellation
        }
        throw IllegalStateException()
      }
    } catch (e: TimeoutCancellationException) {
      // For example, a matching eSIM still lacking a QR code after three minutes gives the
      // missing-data error, and no match at all gives the no-activation error.
      if (simResult != null) {
        throw ESimActivationDataMissingException(msisdn)
      } else {
        throw NoESimActivationInProgressFoundException(msisdn)
      }
    }
  }

  companion object {
    private const val SIMDETAILS_POLLING_MAXERRORCOUNT = 3

    /** Timeout for polling */
    private val SIMDETAILS_POLLING_TIMEOUT_LONG = 3.0.toDuration(DurationUnit.MINUTES)

    private val SIMDETAILS_POLLING_DELAY = 1.0.toDuration(DurationUnit.SECONDS)
  }
}
