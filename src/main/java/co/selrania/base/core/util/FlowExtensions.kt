/*
 * Ties a flow's collection to a view's window attachment and turns MyBaseFlow failures into null
 * emissions. launchIn(View) keeps one local job, launched in the view tree's lifecycle scope and
 * cancelled on detach. The unwrapping helpers wrap unwrap() in a catch, and unwrapSafely also
 * reports the exception to ExceptionLogger.
 */
package co.selrania.base.core.util

import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.flow.MyBaseFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn

fun <T> Flow<T>.launchIn(view: View) {
    var job: Job? = null

    // Launch in the view's lifecycle scope once attached, cancel the job once detached.
    if (ViewCompat.isAttachedToWindow(view)) {
        job?.cancel()
        // If no lifecycle owner is found, job stays null, so nothing is collected.
        job = view.findViewTreeLifecycleOwner()?.lifecycleScope?.let { launchIn(it) }
    } else {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(anyView: View) {
                job?.cancel()
                job = anyView.findViewTreeLifecycleOwner()?.lifecycleScope?.let { launchIn(it) }
            }

            override fun onViewDetachedFromWindow(anyView: View) {
                // Kept registered, so a later re-attach starts the collection again; the attach
                // cancels any earlier job first, so only one runs.
                job?.cancel()
                job = null
            }
        })
    }
    if (!ViewCompat.isAttachedToWindow(view)) {
        job?.cancel()
        job = null
    } else {
        // Removes itself on the first detach, so a later re-attach does not restart collection.
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(anyView: View) {
                /* won't be called */
            }

            override fun onViewDetachedFromWindow(anyView: View) {
                view.removeOnAttachStateChangeListener(this)
                job?.cancel()
                job = null
            }
        })
    }

}



/**
 * Any upstream exception ends the flow with one null emission, and values emitted before the
 * failure still pass through.
 */
fun <T> MyBaseFlow<T>.getOrNull() = flow<T?> { emitAll(unwrap()) }.catch { emit(null) }

suspend fun <T> MyBaseFlow<T>.firstOrNull() = getOrNull().firstOrNull()

fun <T> MyBaseFlow<T>.unwrapSafely() = flow<T?> { emitAll(unwrap()) }.catch {
    ExceptionLogger.logException(it)
    emit(null)
}

/**
 * Null when the flow is empty or fails before its first value, and such a failure is logged first.
 */
suspend fun <T> MyBaseFlow<T>.unwrapFirstOrNull(): T? = unwrapSafely().firstOrNull()
