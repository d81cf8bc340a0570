/*
 * Data-free singleton model; TermsTextView loads its legal text itself when bound.
 */
package co.selrania.base.plan.order

import co.selrania.base.ui.IComponentModel

object TermsTextModel : IComponentModel
