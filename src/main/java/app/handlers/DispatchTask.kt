package app.handlers

// Kind 8: closes the output edges of a surface node (kind-24 handler), if it has made any.
class DispatchTask(kind: Int, private val target: Any?) : Runnable {
    override fun run() {
        ((target as DispatchHandler).quaternary as Map<*, *>?)?.let { b4.i_2(4, it).run() }
    }
}
