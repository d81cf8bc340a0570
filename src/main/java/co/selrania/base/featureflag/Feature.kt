/*
 * Describes a toggleable flag: its key, its display text and its default value.
 */
package co.selrania.base.featureflag

interface Feature {
  val key: String
  val title: String
  val explanation: String
  val defaultValue: Boolean
}
