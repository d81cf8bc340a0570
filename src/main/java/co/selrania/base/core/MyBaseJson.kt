package co.selrania.base.core

import co.selrania.base.core.util.myBaseJson
import kotlinx.serialization.json.Json

/**
 * The app's Json configuration, reached from the companion: Json.getMyBase().
 */
fun Json.Default.getMyBase(): Json = myBaseJson
