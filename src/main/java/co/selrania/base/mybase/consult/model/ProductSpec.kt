/*
 * Gives readable names to the first and second halves of a String-Product pair.
 */
package co.selrania.base.mybase.consult.model

import co.selrania.base.omapi.model.Product

val Pair<String, Product>.specurl: String
    get() = first

val Pair<String, Product>.product: Product
    get() = second
