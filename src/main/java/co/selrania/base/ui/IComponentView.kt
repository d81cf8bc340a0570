/*
 * Contravariant in T, so a view binding a supertype serves subtypes.
 */
package co.selrania.base.ui

interface IComponentView<in T : IComponentModel> {
    fun bind(model: T)
}
