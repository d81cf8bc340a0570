/*
 * Holds one row of the KeyValue table, with isPrivate already turned from its integer column into
 * a Boolean.
 */
package co.selrania.base.sqldelight

data class KeyValue(
  val key: String,
  val value_: String,
  val timestamp: String,
  val isPrivate: Boolean
) {
  override fun toString(): String = """
  |KeyValue [
  |  key: $key
  |  value_: $value_
  |  timestamp: $timestamp
  |  isPrivate: $isPrivate
  |]
  """.trimMargin()
}
