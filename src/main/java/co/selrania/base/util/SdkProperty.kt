package co.selrania.base.util

import kotlin.annotation.AnnotationTarget

/**
 * Marks a property as an SDK property.
 * */
@MustBeDocumented
@Target(AnnotationTarget.PROPERTY)
annotation class SdkProperty
