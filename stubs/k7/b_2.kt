// Stand-in for the bundled embedding's incoming message wrapper of a channel (kind 25).
package k7

import java.nio.ByteBuffer

class b_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Int, @JvmField val d: Boolean) {
    // Decodes with the channel's codec; the handler's reply goes back encoded.
    fun a(message: ByteBuffer?, reply: u8.a_2?) {
        val codec = (a as app.handlers.DispatchHandler).tertiary as u8.l_2
        (b as u8.b_2).a(codec.b(message)) { reply?.a(codec.a(it)) }
    }
}
