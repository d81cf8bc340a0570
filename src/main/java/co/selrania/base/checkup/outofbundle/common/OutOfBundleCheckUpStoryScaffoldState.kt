/*
 * Holds a paged story's current page and that page's progress as Compose state, so readers
 * recompose when either changes. Page steps are clamped to 0..pageCount-1 and progress to 0..1.
 * The story counts as over only on the last page with progress exactly 1.
 */
package co.selrania.base.checkup.outofbundle.common

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.setValue
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost
import kotlin.ranges.coerceIn

data class OutOfBundleCheckUpStoryScaffoldState(
    private val initialPage: Int,
    val pageCount: Int
) {
    var currentPage: Int by mutableStateOf(initialPage)
        private set

    var currentProgress: Float by mutableStateOf(0f)
        private set

    fun onPageProgressChanged(progress: Float) {
        currentProgress = progress.coerceIn(0f, 1f)
    }

    fun previousPage() {
        currentPage = (currentPage - 1).coerceAtLeast(0)
    }

    fun nextPage() {
        // Clamped at the last index: with pageCount 3, calling this on page 2 keeps page 2.
        currentPage = (currentPage + 1).coerceAtMost(pageCount - 1)
    }

    fun isLastPage(): Boolean = currentPage == pageCount - 1
    fun isOver(): Boolean = isLastPage() && currentProgress == 1f

    companion object {
        /**
         * Saves only the page and the count, so a restored state starts again at progress 0.
         */
        val Saver: Saver<OutOfBundleCheckUpStoryScaffoldState, *> = listSaver(
            save = { listOf<Any>(it.currentPage, it.pageCount) },
            restore = {
                OutOfBundleCheckUpStoryScaffoldState(it[0] as Int, it[1] as Int)
            }
        )
    }
}
