// Stand-in for the bundled embedding's renderer.
package io.flutter.embedding.engine.renderer

class k_2 {
    // Listeners told when the renderer shows UI.
    @JvmField
    val listeners = HashSet<Any?>()

    fun a(listener: Any?) {
        listeners.add(listener)
    }

    fun e(listener: Any?) {
        listeners.remove(listener)
    }
}
