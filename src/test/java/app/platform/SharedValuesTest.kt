/*
 * Checks that awaitSend hands each value emitted to a SharedSource's flow to its block and keeps
 * collecting until cancelled.
 */
package app.platform

import flows.SharedSource
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedValuesTest {
    @Test
    fun awaitSendHandsOnEveryValueUntilCancelled() = runBlocking {
        val flow = MutableSharedFlow<Any?>()
        val got = ArrayList<Any?>()
        // UNDISPATCHED subscribes the collector before the emits below; a shared flow without
        // replay would otherwise drop them.
        val job = launch(start = CoroutineStart.UNDISPATCHED) {
            PlatformHandler(0, SharedSource(flow)).awaitSend { got.add(it) }
        }
        flow.emit("a")
        flow.emit("b")
        yield()
        assertEquals(listOf("a", "b"), got)
        assertTrue(job.isActive)
        job.cancelAndJoin()
        assertTrue(job.isCancelled)
    }
}
