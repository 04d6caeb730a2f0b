// Stand-in for the bundled camera library's capture error, surface request and transformation info.
package i0

import android.graphics.Rect
import android.util.Size
import java.util.concurrent.CompletableFuture

class b1_2(@JvmField val o: Int, message: String?) : Exception(message)

// The request fills the edge's surface future: a(surface) provides it, c() declines.
class w1_2(private val surface: CompletableFuture<Any?>) {
    fun a(s: Any?) = surface.complete(s)
    fun c() = surface.completeExceptionally(IllegalStateException("Surface request will not complete."))
}

// Kind 1: the request will get no surface.
class y1_2(private val request: w1_2, kind: Int) : Runnable {
    override fun run() { request.c() }
}

class i_2(val a: Size, val b: Rect, val c: o0.d0_2?, val d: Int, val e: Boolean)
