// Stand-in for the bundled lifecycle library's precondition helper.
package androidx.lifecycle

object u_2 {
    // Rejects a missing value with the caller's message.
    @JvmStatic fun o(message: String): Nothing = throw NullPointerException(message)
}
