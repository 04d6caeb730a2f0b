package collections

class EmptyValues private constructor() {
    companion object {
        // One shared instance: an empty value set needs no copies.
        @JvmField val instance = EmptyValues()
    }
}
