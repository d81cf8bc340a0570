/*
 * Two kinds of SIM order, Swap and Acquisition.
 */
package co.selrania.base.data.models.esim

enum class SimOrderType {
    Swap, Acquisition
}
