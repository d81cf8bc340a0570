/*
 * Holds a customer's profile details as one immutable, serializable value. Every property is
 * nullable and defaults to null, so a decoded payload may leave out any of them.
 */
package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

/**
 * The generated serializer treats each property as optional because each has a default, and absent
 * keys decode to null. The files property compiles only if ImageFileVo is serializable as well.
 */
@Serializable
data class ProfileDetailVo(
    val alias: List<String>? = null,
    val birthdate: String? = null,
    val contactid: String? = null,
    val credential: String? = null,
    val customerNumber: String? = null,
    val email: String? = null,
    val employeeCustomerNumber: String? = null,
    val files: List<ImageFileVo>? = null,
    val firstname: String? = null,
    val gender: String? = null,
    val language: String? = null,
    val lastname: String? = null,
    val legacylogin: Boolean? = null,
    val msisdn: List<String>? = null,
    val nickname: String? = null,
    val password: String? = null,
    val phonenumber: String? = null,
    val pid: String? = null,
    val primarycredentialalias: String? = null,
    val privacysetting: Long? = null,
    val role: String? = null,
    val status: String? = null,
    val telenethosted: Boolean? = null,
    val version: Long? = null
)
