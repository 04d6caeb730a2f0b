// Stand-in for the bundled support library's preconditions.
package g2

object d_2 {
    @JvmStatic fun b(condition: Boolean) { if (!condition) throw IllegalArgumentException() }
    @JvmStatic fun g(message: String, condition: Boolean) { if (!condition) throw IllegalStateException(message) }
}
