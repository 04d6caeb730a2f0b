// Stand-in for the bundled fragment library's fragment, fragment state and fragment manager.
package u2

import android.util.Log
import app.handlers.DispatchHandler

// A fragment; s is its who and tag, y_3 says it is added, Q that it is retained, J is its child manager.
open class v_2(@JvmField var s: String?) {
    @JvmField var y_3 = false
    @JvmField var Q = false
    @JvmField val J = l0_2()
}

// The saved/active state of one fragment.
open class r0_2(@JvmField val c: v_2)

open class l0_2 {
    // The fragment store (DispatchHandler kind 22).
    @JvmField val c = DispatchHandler(22)
    // Actions enqueued and not yet executed.
    @JvmField val a = ArrayList<Any?>()

    // Ends transitions still running before a new gesture; this stand-in runs no transitions.
    fun x() {}

    fun y(action: Any?, allowStateLoss: Boolean) {
        synchronized(a) { a.add(action) }
    }

    companion object {
        @JvmStatic fun K(level: Int) = Log.isLoggable("FragmentManager", level)
    }
}

// The action that prepares the back stack for a predictive back gesture.
class k0_2(@JvmField val a: l0_2)

// The retained-fragment holder, keyed by who.
open class o0_2 {
    @JvmField val a = HashMap<String?, v_2>()

    fun f(fragment: v_2) {
        a.remove(fragment.s)
    }
}
