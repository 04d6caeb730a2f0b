// Stand-in for the bundled injection library's provider.
package h5

interface b_2 {
    fun get(): Any
}
