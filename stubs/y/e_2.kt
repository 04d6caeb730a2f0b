// Stand-in for the bundled camera library's surface-processor task.
package y

// Kind 6: the processor gives the input request a surface of its own.
class e_2(kind: Int, processor: y0.e_2, private val request: i0.w1_2) : Runnable {
    override fun run() { request.a(android.view.Surface(android.graphics.SurfaceTexture(false))) }
}
