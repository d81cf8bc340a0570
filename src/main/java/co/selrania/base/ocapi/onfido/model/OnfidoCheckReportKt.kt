/*
 * Sets the JVM class name for this file's top-level constant.
 */
@file:JvmName("OnfidoCheckReportKt")

package co.selrania.base.ocapi.onfido.model

const val COUNTRY_ISO_BEL = "BEL"
