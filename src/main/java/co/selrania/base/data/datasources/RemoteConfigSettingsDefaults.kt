/*
 * Holds minimum remote config fetch intervals, in whole seconds, for debug and release builds.
 */
package co.selrania.base.data.datasources

import kotlin.time.DurationUnit
import kotlin.time.toDuration

public object RemoteConfigSettingsDefaults {
  public val MINIMUM_FETCH_INTERVAL_DEBUG: Long = 10.toDuration(DurationUnit.SECONDS).inWholeSeconds
  /**
   * Six minutes converts to 360 seconds.
   */
  public val MINIMUM_FETCH_INTERVAL_RELEASE: Long = 6.toDuration(DurationUnit.MINUTES).inWholeSeconds
}
