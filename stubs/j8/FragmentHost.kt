// Stand-in for the bundled Flutter embedding's fragment host, its delegate, engine and back gesture channel.
package j8

import android.util.Log

// The fragment host; l0 is its delegate.
open class j_2 {
    @JvmField val l0 = h_2(this)

    // Whether the host can still take the event: false once the delegate is released.
    fun W(event: String): Boolean {
        if (l0.a == null) Log.w("FlutterFragment", "FlutterFragment ${hashCode()} $event called after release.")
        return l0.a != null
    }
}

// The delegate: a is its host (null once released), b the attached engine.
class h_2(@JvmField var a: Any?) {
    @JvmField var b: f_2? = null

    fun c() {
        checkNotNull(a) { "Cannot execute method on a destroyed FlutterActivityAndFragmentDelegate." }
    }
}

class f_2 {
    @JvmField val j = c_2()
}

class c_2 {
    @JvmField val a = b_2()
}

// A method channel; with no Dart side here, each call (method, arguments, reply) waits in sent.
class b_2 {
    @JvmField val sent = ArrayList<Triple<String, Any?, Any?>>()

    fun a(method: String, arguments: Any?, reply: Any?) {
        sent.add(Triple(method, arguments, reply))
    }
}
