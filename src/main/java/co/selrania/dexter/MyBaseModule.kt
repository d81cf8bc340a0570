/*
 * Declares an app-category Dexter module with one node, which opens FeatureFlagActivity
 * full-screen from the context handed to the node.
 */
package co.selrania.dexter

import android.content.Intent

class MyBaseModule : DexterModule {
    override val name: String
        get() = "co.selrania.base.mybase.dexter"

    override val categoryName: String
        get() = DexterModule.CATEGORY_APP

    override fun getNodes(): MutableList<DexterNode> =
        mutableListOf(SimpleDexterNode("Feature flags", { context ->
            context.startActivity(Intent(context, FeatureFlagActivity::class.java))
        }))
}
