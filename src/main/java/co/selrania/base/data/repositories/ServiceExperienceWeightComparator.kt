/*
 * Orders services by experience weight converted with safeToDouble, ascending; services whose
 * experience or weight is null sort first.
 */
package co.selrania.base.data.repositories

import co.selrania.base.data.models.product.omapi.Service
import co.selrania.base.data.models.safeToDouble

class ServiceExperienceWeightComparator<T> :
    Comparator<Service> {
    override fun compare(a: Service, b: Service): Int =
        compareValues(a.experience?.weight?.safeToDouble(), b.experience?.weight?.safeToDouble())
}
