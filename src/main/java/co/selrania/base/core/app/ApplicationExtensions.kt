package co.selrania.base.core.app

import android.content.Context
import okhttp3.OkHttpClient

/**
 * Both overloads leave their argument unchanged here.
 */
object ApplicationExtensions {

    fun apply(context: Context) {
        /* no-op */
    }

    fun apply(builder: OkHttpClient.Builder) {
        /* no-op */
    }
}
