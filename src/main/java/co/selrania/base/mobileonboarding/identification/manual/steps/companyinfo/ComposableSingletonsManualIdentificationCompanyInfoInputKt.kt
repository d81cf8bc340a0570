/*
 * Holds composable lambdas as fields of one object: a chevron icon, a continue label and a sample
 * CompanyInfoInput. lambda_4 shows lambda_3 through AnimatedVisibility, which supplies the
 * AnimatedVisibilityScope receiver that lambda_3 needs. The fields are internal vars, so code in
 * the same module can replace any of them.
 */
package co.selrania.base.mobileonboarding.identification.manual.steps.companyinfo

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import co.selrania.base.R
import co.selrania.base.data.models.customer.BusinessEntity
import co.selrania.base.mobileonboarding.core.DropdownMenuTextFieldContent
import co.selrania.base.mobileonboarding.core.MyBaseFormFieldContent

object ComposableSingletonsManualIdentificationCompanyInfoInputKt {
  /**
   * A null content description marks the chevron as decorative, so accessibility services skip it.
   */
  internal var lambda_1: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ico_24_chevron_down), null)
  }

  /**
   * The RowScope receiver lets this label fill RowScope content slots, such as the one Material
   * Button takes.
   */
  internal var lambda_2: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.core_button_continue))
  }

  // Company info input with empty fields, no search results and a no-op action
  internal var lambda_3: @Composable AnimatedVisibilityScope.() -> Unit = {
    CompanyInfoInput(true, CompanyInfoContent(MyBaseFormFieldContent(""),
        MyBaseFormFieldContent(""),
        DropdownMenuTextFieldContent<BusinessEntity?>(null)), { emptyList() }, {
    })
  }

  /**
   * Visibility is fixed to true, so lambda_3 is shown from the first composition and never
   * animates out.
   */
  internal var lambda_4: @Composable () -> Unit = {
    AnimatedVisibility(true, content = lambda_3)
  }
}
