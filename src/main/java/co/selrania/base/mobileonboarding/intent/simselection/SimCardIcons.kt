package co.selrania.base.mobileonboarding.intent.simselection

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SimCard
import androidx.compose.material.icons.outlined.SimCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import co.selrania.base.R

/** A SIM card of the customer's. */
@Composable
internal fun SimCardIcon() = Icon(painterResource(R.drawable.ico_24_simcard), contentDescription = null)

/** A SIM card bought in a shop, activated with a voucher. */
@Composable
internal fun SimCardDotIcon() = Icon(Icons.Filled.SimCard, contentDescription = null)

/** A SIM card ordered online. */
@Composable
internal fun SimCardDotOutlineIcon() = Icon(Icons.Outlined.SimCard, contentDescription = null)
