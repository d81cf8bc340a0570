/*
 * Single shared RuntimeException whose message reports a member with no available primary msisdn.
 */
package co.selrania.base.data.models.customer

object MemberPrimaryMsisdnNotFoundException : RuntimeException(
    "Member has no primary msisdn available."
)
