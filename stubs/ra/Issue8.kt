// Stand-in for the bundled coroutines library's mutex.
package ra

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class c_2 {
    private val mutex = Mutex()
    suspend fun d() = mutex.lock()
    fun a(owner: Any?) = mutex.unlock(owner)
    // Runs block while holding the lock.
    suspend fun <T> b(block: suspend () -> T): T = mutex.withLock { block() }
}
