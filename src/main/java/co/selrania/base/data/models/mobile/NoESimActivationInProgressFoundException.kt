/*
 * SimException built per throw, because its message embeds the msisdn passed in.
 */
package co.selrania.base.data.models.mobile

class NoESimActivationInProgressFoundException(msisdn: String) :
    SimException("No eSIM with status \"Activation in progress\" found for msisdn $msisdn")
