/*
 * Declares a repository contract that answers whether a given FeatureFlag is enabled.
 */
package co.selrania.base.data.repositories

import co.selrania.base.repositories.IRepository
import co.selrania.base.featureflag.FeatureFlag

interface FeatureFlagsRepository : IRepository {
    fun isEnabled(feature: FeatureFlag): Boolean
}
