/*
 * Helpers for collections that tolerate null or empty input: picking a random element, finding the
 * first matching index, and removing only the first or only the last matching element, with each
 * removal reporting whether anything was removed.
 */
package co.selrania.base.util

fun <T> Collection<T>?.randomOrNull(): T? {
    if (this.isNullOrEmpty()) return null

    return this!!.random()
}

fun <T> MutableList<T>.removeIfFirst(predicate: (T) -> Boolean): Boolean {
    val index = indexOfFirstOrNull(predicate)

    if (index != null) {
        removeAt(index)

        return true
    }

    return false
}

fun <T> MutableList<T>.removeIfLast(predicate: (T) -> Boolean): Boolean {
    var index: Int? = null
    val iterator = this.listIterator(this.size)
    while (iterator.hasPrevious()) {
        if (predicate(iterator.previous())) {
            // The call to previous() left the cursor just before the matched item, so nextIndex()
            // gives that item's index; for example, in a list of size 3 where only the last item
            // matches, index is 2.
            index = iterator.nextIndex()
            break
        }
    }

    if (index != null) {
        this.removeAt(index)
        return true
    }

    return false
}

fun <T> List<T>.indexOfFirstOrNull(predicate: (T) -> Boolean): Int? {
    for ((index, item) in this.withIndex()) {
        if (predicate(item)) return index
    }

    return null
}
