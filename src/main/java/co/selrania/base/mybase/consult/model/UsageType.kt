/*
 * Names four usage kinds as enum constants that callers can switch on.
 */
package co.selrania.base.mybase.consult.model

enum class UsageType {
    Monetary, Data, Text, Calls
}
