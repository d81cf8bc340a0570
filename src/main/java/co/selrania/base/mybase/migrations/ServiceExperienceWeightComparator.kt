/*
 * Orders services by the weight inside their experience, passing each through safeToDouble before
 * compareValues compares the two results.
 */
package co.selrania.base.mybase.migrations

import co.selrania.base.mybase.core.safeToDouble
import co.selrania.base.data.models.product.omapi.Service

class ServiceExperienceWeightComparator<T> : Comparator<Service> {
    /**
     * Missing experience or weight gives null, which compareValues sorts first.
     */
    override fun compare(a: Service, b: Service): Int = compareValues(a.experience?.weight?.safeToDouble(), b.experience?.weight?.safeToDouble())
}
