// Stand-in for the bundled camera library's use case adapter.
package s1

class i_2 {
    @JvmField var a: Any? = null

    fun b(value: Any?) { a = value }
}
