package co.selrania.base.mobileonboarding.order.terms

import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Supplies the fixed [ViewModelOwner] used to scope the view model.
 */
public class ViewModelOwnerProvider(
  private val storeOwner: ViewModelOwner,
) : () -> ViewModelOwner {
  /**
   * Always hands back the owner given at construction.
   */
  override fun invoke(): ViewModelOwner = storeOwner
}
