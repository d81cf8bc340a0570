/*
 * A node tap carries the tapped node, and a footer tap carries nothing.
 */
package co.selrania.dexter.internal

import co.selrania.dexter.DexterNode

/** What the Dexter list does when a node or its footer is tapped. */
interface DexterNodeClickListener {
    fun onDexterNodeClicked(node: DexterNode)
    fun onFooterClicked()
}
