/*
 * Keeps composable lambdas as fields of one object, so each is created once and reused. Lambdas 1
 * and 3 draw the same SIM-switch icon in the theme's secondary color, lambda 2 shows a promo tag,
 * and lambdas 4 to 7 render SimActivationConfirmation with fixed data. None of them holds state:
 * each reads resources and theme only when composed.
 */
package co.selrania.base.mobileonboarding.activation.confirmation

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import co.selrania.base.R
import co.selrania.base.data.models.mobile.OrderType
import co.selrania.base.data.models.product.ProductCategory
import co.selrania.base.data.models.topup.FirstTopUpPromoData
import co.selrania.base.esim.swap.SimType
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.ui.compose.components.text.Tag
import co.selrania.base.ui.compose.components.text.TagType

internal object ComposableSingletonsSimActivationConfirmationKt {
  /**
   * Same as lambda-3. The content description "sim switch" is what accessibility services announce
   * for the icon.
   */
  internal val `lambda-1` : @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ico_64_simswitch),
      contentDescription = "sim switch",
      tint = MaterialTheme.colors.secondary
    )
  }

  /**
   * The tag's label comes from a string resource, so it follows the device language.
   */
  internal val `lambda-2` : @Composable () -> Unit = {
    Tag(stringResource(R.string.mobileonboarding_activationconfirmation_firsttopup_promo_tag),
        TagType.PROMO)
  }

  internal val `lambda-3` : @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ico_64_simswitch),
      contentDescription = "sim switch",
      tint = MaterialTheme.colors.secondary
    )
  }

  // Preview samples of SimActivationConfirmation
  internal val `lambda-4` : @Composable () -> Unit = {
    SimActivationConfirmation(
      SimActivationConfirmationData(false,
          MOFlowType.GreyChannel, OrderType.PortIn,
          SimType.PHYSICAL, ProductCategory.POSTPAID,
          "Jos", "0477887766", false),
      FirstTopUpPromoData(true, 2.0,
          -2.0, 15.0),
      {  })
  }

  /**
   * Same as lambda-4 except that the order type is NewNumber and the number differs.
   */
  internal val `lambda-5` : @Composable () -> Unit = {
    SimActivationConfirmation(
      SimActivationConfirmationData(false,
          MOFlowType.GreyChannel, OrderType.NewNumber,
          SimType.PHYSICAL, ProductCategory.POSTPAID,
          "Jos", "0477889944", false),
      FirstTopUpPromoData(true, 2.0,
          -2.0, 15.0),
      {  })
  }

  /**
   * Sets the first flag to true and passes null for the number, which shows that
   * SimActivationConfirmationData accepts a missing number.
   */
  internal val `lambda-6` : @Composable () -> Unit = {
    SimActivationConfirmation(
      SimActivationConfirmationData(true,
          MOFlowType.GreyChannel, OrderType.PortIn,
          SimType.PHYSICAL, ProductCategory.POSTPAID,
          "Jos", null, false),
      FirstTopUpPromoData(true, 2.0,
          -2.0, 15.0),
      {  })
  }

  /**
   * With lambdas 4 to 6, this covers all four pairings of the first flag with PortIn or NewNumber.
   * Each sample uses the same promo data and a no-op callback.
   */
  internal val `lambda-7` : @Composable () -> Unit = {
    SimActivationConfirmation(
      SimActivationConfirmationData(true,
          MOFlowType.GreyChannel, OrderType.NewNumber,
          SimType.PHYSICAL, ProductCategory.POSTPAID,
          "Jos", "0477663322", false),
      FirstTopUpPromoData(true, 2.0,
          -2.0, 15.0),
      {  })
  }
}
