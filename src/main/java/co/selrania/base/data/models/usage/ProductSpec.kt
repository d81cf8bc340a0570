/*
 * Reads a String-Product pair's first as specurl and its second as product.
 */
package co.selrania.base.data.models.usage

import co.selrania.base.data.models.product.omapi.Product

val Pair<String, Product>.specurl: String
    get() = first
val Pair<String, Product>.product: Product
    get() = second
