/*
 * Adapts the view model's legal-address checkbox handler into a plain no-argument callback.
 */
package co.selrania.base.mobileonboarding.order.edit

internal class OrderEditLegalAddressAction(
    private val viewModel: OrderEditViewModel
) : () -> Unit {
    override fun invoke() = viewModel.onChangeUseLegalAddressAsBillingAddressCheckbox()
}
