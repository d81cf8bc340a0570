/*
 * Pairs a user-info record with an address value so both can be passed around as one object.
 */
package co.selrania.base.mobileonboarding.identification.itsme

import co.selrania.base.data.models.customer.AddressVo
import co.selrania.base.data.models.itsme.ItsMeUserInfo

data class ItsMeUserInfoWithAddress(
    val itsMeUserInfo: ItsMeUserInfo,
    val address: AddressVo,
)
