// Stand-in for the bundled data store: its file read, process lock and in-memory cache.
package n2

import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class b0_2(private val file: File) {
    private val lock = ProcessLock()
    @JvmField val v = Cache()
    fun g() = lock

    // Runs a block while holding the lock.
    class ProcessLock {
        private val mutex = Mutex()
        suspend fun <T> b(block: suspend () -> T): T = mutex.withLock { block() }
    }

    class Cache {
        @JvmField val a = MutableStateFlow<d_2?>(null)
        fun l(data: d_2) { a.value = data }
    }

    companion object {
        // hasWriteLock only says whether the caller already holds the process lock.
        @JvmStatic fun e(store: b0_2, hasWriteLock: Boolean) = d_2(store.file.readBytes())
    }
}

class d_2(@JvmField val a: Any?)

// The read run under the process lock when there are init tasks.
class k_2(private val store: b0_2, owner: Any?, c: Any?) : suspend () -> d_2 {
    override suspend fun invoke() = b0_2.e(store, true)
}
