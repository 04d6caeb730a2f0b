// Stand-in for the bundled injection library's provider.
package i9

fun interface a_2 {
    fun get(): Any?
}
