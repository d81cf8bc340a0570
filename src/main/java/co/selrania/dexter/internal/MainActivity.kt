/*
 * Builds a flat list for DexterAdapter and hosts it in a RecyclerView created in code, with no
 * layout file. A tap on the footer finishes the activity.
 */
package co.selrania.dexter.internal

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.selrania.dexter.Dexter
import co.selrania.dexter.DexterNode

/**
 * The Dexter screen: the installed modules' nodes, under their category names. A tapped node opens
 * full screen when it can, else as a web page, else as an overlay.
 */
open class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Dexter"
        // Modules are grouped by category name in first-seen order. Each group becomes its
        // category string followed by all its modules' nodes, hence a list of Any. Null from
        // Dexter.modules() gives an empty list.
        val items = (Dexter.modules() ?: emptyList())
            .groupBy { it.categoryName }
            .flatMap { (category, modules) -> listOf<Any>(category) + modules.flatMap { it.getNodes() } }
        setContentView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@MainActivity)
            adapter = DexterAdapter(items, object : DexterNodeClickListener {
                override fun onDexterNodeClicked(node: DexterNode) {
                    // A node that can open in none of the three ways does nothing when tapped.
                    when {
                        node.canOpenFullscreen() -> node.openFullscreen(this@MainActivity)
                        node.canOpenWebpage() -> node.openWebpage()
                        node.canOpenOverlay() -> node.openOverlay()
                    }
                }

                override fun onFooterClicked() = finish()
            })
        })
    }
}
