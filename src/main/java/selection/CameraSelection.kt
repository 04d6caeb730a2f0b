/*
 * An option set built only through create, a lens-facing filter and an observer entry with its
 * owner.
 */
package selection

class MutableOptions private constructor() {
    companion object {
        @JvmStatic fun create() = MutableOptions()
    }
}

class LensFacingFilter(@JvmField val lensFacing: Int)

class ObserverEntry(@JvmField val owner: Any?)
