/*
 * Keeps only entries whose key starts with "http", stringifying values and keeping nulls.
 */
package co.selrania.base.api.oidc.extensions

fun Map<String, Any?>.filterClaims(): Map<String, String?> =
    this.filter { entry -> entry.key.startsWith("http")  }.mapValues { entry -> entry.value?.toString() }
