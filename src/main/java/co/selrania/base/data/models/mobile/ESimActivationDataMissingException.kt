/*
 * SimException whose message says the pending eSIM for the given msisdn lacks activationCode and
 * qrCodeValue.
 */
package co.selrania.base.data.models.mobile

class ESimActivationDataMissingException(msisdn: String) :
    SimException("eSIM (pending for activation) for $msisdn has is missing activation properties (activationCode, qrCodeValue).", null)
