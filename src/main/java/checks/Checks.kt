/*
 * Throws IllegalStateException with the given message when condition is false.
 */
package checks

object Checks {
    @JvmStatic fun checkCondition(message: String, condition: Boolean) = check(condition) { message }
}
