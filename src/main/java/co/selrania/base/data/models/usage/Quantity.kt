package co.selrania.base.data.models.usage

/** An amount of usage in the unit of its bundle. */
typealias Quantity = Double
