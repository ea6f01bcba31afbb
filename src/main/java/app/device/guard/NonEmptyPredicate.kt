/*
 * Callable predicate accepting only strings with at least one character.
 */
package app.device.guard

object NonEmptyPredicate : (String) -> Boolean {
  override fun invoke(value: String): Boolean = value.isNotEmpty()
}
