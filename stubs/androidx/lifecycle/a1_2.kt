// Stand-in for the bundled lifecycle library's multi-role object that also serves as its own provider.
package androidx.lifecycle

class a1_2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
    @JvmField val marker: Boolean,
) {
    // As a provider, each call builds a new instance from the same parts.
    fun get(): Any? = a1_2(first, second, third, kind, marker)
}
