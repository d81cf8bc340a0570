/*
 * Selector lambda that maps an eligible option to its name as a CharSequence.
 */
package co.selrania.base.plan.options.review

import co.selrania.base.data.models.migration.EligibleOption

private val EligibleOptionNameSelector: (EligibleOption) -> CharSequence = { it.name }
