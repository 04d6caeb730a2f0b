// Stand-in for the bundled camera library's surface-processing node parts: edges, processor, outputs.
package y0

import android.graphics.Matrix
import android.graphics.Rect
import android.util.Size
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionStage
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.function.Function

// The node's input: a, the input edge; b, the output configs.
class c_2(@JvmField val a: m_2, @JvmField val b: List<a1.b_2>)

// The processor: e, released; a, the output surfaces it was given.
class e_2(private val executor: Executor) {
    @JvmField val e = AtomicBoolean()
    @JvmField val a = ArrayList<Any?>()
    fun b(task: Runnable, onFailure: Runnable) = if (e.get()) onFailure.run() else executor.execute(task)
    fun f() = e.set(true)
}

// A stream spec (a: resolution) and its builder (p).
class n_2(@JvmField val a: Size) { fun b() = o_2(a) }
class o_2(@JvmField var p: Size) { fun d() = n_2(p) }

// The edge's surface, filled by whoever answers the edge's surface request.
class p_2 { private val future = CompletableFuture<Any?>(); fun c() = future }

// A surface handed to the processor.
class q_2(val surface: Any?, val format: Int, val transformation: i0.i_2)

class m_2(
    targets: Int, format: Int, @JvmField val g: n_2, @JvmField val b: Matrix, @JvmField val c: Boolean,
    crop: Rect, @JvmField val i: Int, targetRotation: Int, @JvmField val e: Boolean,
) {
    @JvmField var j = false
    @JvmField val l = p_2()
    @JvmField val o = ArrayList<Runnable>()
    private var closed = false

    fun b() = g2.d_2.g("Edge is already closed.", !closed)
    fun a(listener: Runnable) { o.add(listener) }
    fun d(camera: o0.d0_2?, primary: Boolean) = i0.w1_2(l.c())

    // Closing runs the close listeners once.
    fun close() {
        if (closed) return
        closed = true
        o.toList().forEach { it.run() }
    }
}

// Turns the edge's surface into the output handed to the processor.
class k_2(edge: m_2, surface: p_2, private val format: Int, private val transformation: i0.i_2, extra: Any?) :
    Function<Any?, CompletionStage<Any?>> {
    override fun apply(s: Any?): CompletionStage<Any?> = CompletableFuture.completedFuture(q_2(s, format, transformation))
}
