package co.selrania.base.dataproviders.freedataday

/** The free data day overlays of this layer are the kernel's. */
typealias FddOvelayType = co.selrania.base.data.models.freedataday.FddOvelayType
