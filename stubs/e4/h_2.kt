// Stand-in for the bundled core library's consumer.
package e4

fun interface h_2 {
    fun accept(value: Any?)
}
