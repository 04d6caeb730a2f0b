// Stand-in for the bundled library's string concatenation helper.
package t

object v_2 {
    @JvmStatic fun h(text: String, value: Int) = text + value
}
