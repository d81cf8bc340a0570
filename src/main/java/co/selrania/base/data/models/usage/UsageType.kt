/*
 * Defines four usage categories, each ordinal following its declaration order.
 */
package co.selrania.base.data.models.usage

enum class UsageType {
    Monetary, Data, Text, Calls
}
