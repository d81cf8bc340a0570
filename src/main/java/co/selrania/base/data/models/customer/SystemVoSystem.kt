/*
 * Constant string values for the two known system kinds.
 */
package co.selrania.base.data.models.customer

object SystemVoSystem {
    const val DARWIN = "DARWIN"
    const val BASE_LEGACY = "BASE_LEGACY"
}
