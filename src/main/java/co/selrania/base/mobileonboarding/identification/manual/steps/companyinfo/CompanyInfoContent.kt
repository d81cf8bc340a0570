/*
 * Groups the form field states for the company info step: two text fields and a business-entity
 * dropdown.
 */
package co.selrania.base.mobileonboarding.identification.manual.steps.companyinfo

import co.selrania.base.data.models.customer.BusinessEntity
import co.selrania.base.mobileonboarding.core.DropdownMenuTextFieldContent
import co.selrania.base.mobileonboarding.core.MyBaseFormFieldContent

data class CompanyInfoContent (
    val name: MyBaseFormFieldContent<String>,
    val enterpriseNumber: MyBaseFormFieldContent<String>,
    val businessEntity: DropdownMenuTextFieldContent<BusinessEntity?>
)
