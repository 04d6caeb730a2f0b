// Stand-in for the bundled coroutine library's scope, context, job and dispatcher factory.
package ia

import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher

class z_2(override val coroutineContext: CoroutineContext) : CoroutineScope {
    fun e() = x_2(coroutineContext)
}

// A scope's context; p is the key its job is found under.
class x_2(@JvmField val a: CoroutineContext) {
    fun A(key: CoroutineContext.Key<Job>): p1_2? = a[key]?.let(::p1_2)

    companion object {
        @JvmField val p: CoroutineContext.Key<Job> = Job
    }
}

interface d1_2

class p1_2(@JvmField val a: Job) : d1_2 {
    fun M(handler: (Throwable?) -> Unit) { a.invokeOnCompletion(handler) }
}

object c0_2 {
    @JvmStatic fun m(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()
}
