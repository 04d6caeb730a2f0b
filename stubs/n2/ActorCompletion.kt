// Stand-in for the bundled data store's actor completion pieces.
package n2

fun interface y_2 {
    fun a(cause: Throwable?)
}

// Runs when the actor's scope ends and tells onCompletion why.
class p0(@JvmField val a: y_2, @JvmField val b: Any?) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = a.a(cause)
}
