// Stand-in for the bundled background-work library's time-limit runnable.
package a9

// Kind 24: when the limit passes, the entry leaves the limiter's map and the token is stopped.
class k_2(kind: Int, private val limiter: app.handlers.DispatchHandler, private val token: i4.i_2) : Runnable {
    override fun run() {
        synchronized(limiter.tertiary!!) { (limiter.quaternary as MutableMap<Any?, Any?>).remove(token) }
        token.a = true
    }
}
