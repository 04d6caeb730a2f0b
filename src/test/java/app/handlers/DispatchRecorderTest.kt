package app.handlers

import java.io.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Checks the kind-7 DispatchHandler that feeds encoded audio into a recorder: caching before a
 * keyframe, muxing into the output stream, dropping data while stopping, and closing the data when
 * writing fails.
 */
@RunWith(RobolectricTestRunner::class)
class DispatchRecorderTest {
    private val out = ByteArrayOutputStream()
    private val recorder = f1.k0_2()
    private val statuses = ArrayList<Any?>()
    private val adapter = s1.i_2()
    private val handler = DispatchHandler(adapter, e4.h_2 { statuses.add(it) }, f1.g_2(out), recorder, 7, false)
    private fun data(s: String) = m1.h_2(s.toByteArray())

    @Test fun audioCachedUntilKeyframeThenMuxed() {
        val first = data("a")
        // Before recorder.W is set the data is cached in recorder.X, and the item that was passed
        // in is closed.
        handler.p(first)
        assertTrue(first.closed)
        assertEquals(1, recorder.X.size)
        recorder.W = Any()
        // Once W is set, the next data flushes the cache, so a, b and c reach the stream in that
        // order.
        handler.p(data("b"))
        assertTrue(recorder.X.isEmpty())
        val late = data("c")
        handler.p(late)
        assertEquals("abc", out.toString())
        assertTrue(late.closed)
    }

    @Test fun audioDroppedWhileStopping() {
        recorder.s = true
        handler.p(data("a"))
        assertTrue(recorder.X.isEmpty())
    }

    @Test fun dataClosedWhenMuxerFails() {
        val failing = DispatchHandler(null, null, f1.g_2(PipedOutputStream()), recorder, 7, false)
        recorder.D = out
        val d = data("a")
        // An unconnected PipedOutputStream throws IOException on write, and the handler lets it
        // through after closing the data.
        assertTrue(runCatching { failing.p(d) }.exceptionOrNull() is IOException)
        assertTrue(d.closed)
    }

    @Test fun audioDisabledFails() {
        // With l0 set to 3 the handler rejects audio data with the message checked below.
        recorder.l0 = 3
        val d = data("a")
        val error = runCatching { handler.p(d) }.exceptionOrNull()
        assertEquals("Audio is not enabled but audio encoded data is being produced.", error?.message)
        assertTrue(d.closed)
    }

    @Test fun surfaceAndStatus() {
        val surface = a9.p_2()
        handler.q(surface)
        assertSame(surface, recorder.J)
        handler.e(null)
        recorder.Y = Any()
        handler.e(m1.g_2())
        // Only the first status arrives; once Y is set, the call to e adds nothing.
        assertEquals(listOf(null), statuses)
    }

    @Test fun useCaseAdapterCleared() {
        adapter.a = Any()
        handler.l()
        assertNull(adapter.a)
    }
}
