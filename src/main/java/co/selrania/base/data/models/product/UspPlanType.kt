/*
 * Names three plan kinds as enum constants, and their declared order fixes each ordinal.
 */
package co.selrania.base.data.models.product

enum class UspPlanType {
    Prepaid, Postpaid, PostPaidWithDataJump
}
