// Stand-in for the bundled embedding's message channel pieces: an in-process messenger, a string codec,
// the handler and reply types and the binary reply wrapper.
package u8

import java.nio.ByteBuffer
import java.util.concurrent.Executor

class f_2 {
    private val handlers = HashMap<String?, (ByteBuffer?, a_2?) -> Unit>()

    // With no handler on the channel the sender gets an empty reply, as across a real channel.
    fun e(channel: String?, message: ByteBuffer?, reply: a_2?) {
        val handler = handlers[channel]
        if (handler != null) handler(message, reply) else reply?.a(null)
    }

    // A handler with a task queue runs on that queue; null unregisters.
    fun i(channel: String?, handler: k7.b_2?, taskQueue: Executor?) {
        if (handler == null) {
            handlers.remove(channel)
        } else {
            handlers[channel] = { m, r -> if (taskQueue != null) taskQueue.execute { handler.a(m, r) } else handler.a(m, r) }
        }
    }

    fun k(channel: String?, handler: k7.b_2?) = i(channel, handler, null)
}

class l_2 {
    fun a(message: Any?): ByteBuffer? = message?.let { Charsets.UTF_8.encode(it.toString()) }
    fun b(message: ByteBuffer?): Any? = message?.let { Charsets.UTF_8.decode(it).toString() }
}

fun interface c_2 {
    fun a(reply: Any?)
}

fun interface b_2 {
    fun a(message: Any?, reply: c_2)
}

// Decodes an encoded reply with the channel's codec for the sender's callback.
class a_2(@JvmField val a: Int, @JvmField val b: app.handlers.DispatchHandler, @JvmField val c: c_2) {
    fun a(reply: ByteBuffer?) = c.a((b.tertiary as l_2).b(reply))
}
