/*
 * Three serializable enum constants, which kotlinx.serialization encodes by their constant names.
 */
package co.selrania.base.dataproviders.plan

import kotlinx.serialization.Serializable

@Serializable
enum class EligiblePlanUSP {
	FreeData,
	DataJump,
	OutOfPlanLimit
}
