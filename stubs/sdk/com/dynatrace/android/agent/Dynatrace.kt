// Stand-in for the Dynatrace agent (not served by any registry): keeps the configuration it is
// started with and monitors nothing.
package com.dynatrace.android.agent

import android.content.Context
import com.dynatrace.android.agent.conf.Configuration

object Dynatrace {
    var configuration: Configuration? = null
        private set

    @JvmStatic
    fun startup(context: Context, configuration: Configuration) {
        this.configuration = configuration
    }
}
