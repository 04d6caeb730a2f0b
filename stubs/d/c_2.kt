// Stand-in for the bundled activity library's back event compat.
package d

import android.window.BackEvent

class c_2(@JvmField val e: d3.b_2) {
    fun a() = BackEvent(e.a, e.b, e.c, e.d)
}
