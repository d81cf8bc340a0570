package co.selrania.base.mybase.migrations

import co.selrania.base.omapi.model.Product

// Returns the cached product, fetching and caching it when missing.
private suspend fun MigrationsService.getSpec(specsMap: MutableMap<String, Product>, spec: String): Product {
    // Only a miss fetches; a failing fetch throws before anything is cached.
    return specsMap[spec] ?: container.suspendGetProduct(spec).also { specsMap[spec] = it }
}
