// Stand-in for the bundled Kotlin collections helpers.
package k9

object k_2 {
    @JvmStatic fun k0(list: List<*>): List<*> = list.toList()
}
