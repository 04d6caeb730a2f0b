// Stand-in for the bundled navigation-event library: dispatcher, callbacks, back event and transition state.
package d3

import kotlinx.coroutines.flow.MutableStateFlow

// A back event: touch x and y, progress and swipe edge.
class b_2(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Int)

// The transition state "in progress" with its latest event.
class g_2(@JvmField val a: b_2)

// Who handles a callback's events: kind d (0: a fragment host, 2: a fragment manager) and its target e.
class k_2(@JvmField val d: Int, @JvmField val e: Any?)

open class l_2(@JvmField val d: k_2)
open class d_2(d: k_2) : l_2(d)

// The dispatcher's transition state; k(expected, state) sets it (null: whatever it holds now).
class m_2 {
    @JvmField val a = MutableStateFlow<Any?>(null)

    fun k(expected: Any?, state: Any?) = if (expected == null) { a.value = state; true } else a.compareAndSet(expected, state)
}

class e_2 {
    @JvmField val a = m_2()
    // The callback, priority and input of the gesture in progress (g 0: none).
    @JvmField var f: l_2? = null
    @JvmField var g = 0
    @JvmField var h: Any? = null
    // Registered (input, callback, priority), newest last.
    @JvmField val b = ArrayList<Triple<Any?, l_2, Int>>()

    fun a(input: Any?, callback: l_2, priority: Int) {
        b.add(Triple(input, callback, priority))
    }

    // The newest callback of this priority (-1: of any).
    fun c(priority: Int): l_2? = b.lastOrNull { priority == -1 || it.third == priority }?.second
}
