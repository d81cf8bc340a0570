/*
 * Declares the developer-facing feature flags that exist only on the device, each entry supplying
 * the FeatureFlag key, title, explanation and default value. Every entry here defaults to false,
 * so nothing changes unless the flag is switched on.
 */
package co.selrania.base.core.featureflag.flag

import co.selrania.base.featureflag.FeatureFlag

/**
 * The constructor properties override the FeatureFlag members, so each entry can be used wherever
 * a FeatureFlag is expected. FeatureFlagPrefsManager stores values under key, so changing a key
 * orphans any value already saved under the old one.
 */
enum class LocalFeatureFlag(
    override val key: String,
    override val title: String,
    override val explanation: String,
    override val defaultValue: Boolean
) : FeatureFlag {
    DebugButtons(
        key = "local_flag_debug_buttons",
        title = "Show debug buttons (local only)",
        explanation = "Show debug buttons. This way you can test specific screens more easily by f.e. skipping SMS verification. Debug buttons will show in purple, to clearly make the distinction with \"real buttons\".",
        defaultValue = false
    ),
    ESimCompatibilityCheckAlwaysSucceeds(
        key = "local_flag_esim_compatibility_check_always_succeeds",
        title = "eSIM compatibility check always succeeds (local only)",
        explanation = "Always returns true for the eSIM compatibility check. This way you don't need to have an eSIM compatible device to check the start of the eSIM flow. Note that for the eSIM download and activation, you will still need an eSIM compatible device.",
        defaultValue = false
    ),
    SlowDownAnimations(
        key = "local_flag_feature_slowdown_animations",
        title = "Motion in UX: slow down animations (local only)",
        explanation = "Makes the animations 3x slower, supported only by animations introduced after the 3.5.0",
        defaultValue = false
    ),
    PlayStoreReviewPrompt(
        key = "local_flag_feature_appstore_review_prompt",
        title = "PlayStore Review Prompt (local only)",
        explanation = "Show PlayStore Review prompt regardless of conditions. Bypasses once per quarter check and remote feature flag check.",
        defaultValue = false
    )
}
