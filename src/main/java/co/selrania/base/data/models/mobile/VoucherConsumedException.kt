/*
 * Defines one shared SimException instance reporting an error while consuming a voucher.
 */
package co.selrania.base.data.models.mobile

object VoucherConsumedException : SimException("Error while consuming voucher")
