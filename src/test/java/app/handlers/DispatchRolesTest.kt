package app.handlers

import android.os.Handler
import android.os.Looper
import java.util.concurrent.*
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Cipher
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Checks DispatchHandler roles picked by constructor arguments: a shared instance, a serial
 * executor, a named message channel with an optional task queue, and several setup forms told
 * apart by kind.
 */
@RunWith(RobolectricTestRunner::class)
class DispatchRolesTest {
    private val messenger = u8.f_2()
    private val got = ArrayList<Any?>()
    private val replies = ArrayList<Any?>()
    private fun channel(queue: h7.f_2? = null) = DispatchHandler(messenger, "ch", u8.l_2(), queue)

    @Test fun sharedInstance() {
        val first = DispatchHandler.getInstance()
        assertSame(first, DispatchHandler.getInstance())
        // getInstance returns one shared instance, with kind 0 and an ArrayDeque as quaternary.
        assertTrue(first.kind == 0 && first.quaternary is java.util.ArrayDeque<*>)
    }

    @Test fun serialExecutorRunsInOrder() {
        val pool = Executors.newFixedThreadPool(4)
        val handler = DispatchHandler(pool)
        val running = AtomicInteger()
        val done = CountDownLatch(40)
        // Forty short tasks run on four threads, and a serial executor must run them one at a time
        // in submission order.
        repeat(40) { i ->
            handler.execute2 {
                // A plain list: right only if tasks never overlap.
                got.add(if (running.incrementAndGet() == 1) i else -1)
                Thread.sleep(1)
                running.decrementAndGet()
                done.countDown()
            }
        }
        assertTrue(done.await(10, TimeUnit.SECONDS))
        pool.shutdown()
        assertEquals((0 until 40).toList(), got)
    }

    @Test fun messageAndReply() {
        // Each channel() call builds a fresh handler, and they share the messenger and the name
        // ch, so one handler registers and another sends.
        channel().setMessageHandler { m, reply -> got.add(m); reply.a("echo $m") }
        channel().sendEncodedMessage("hi", u8.c_2 { replies.add(it) })
        // A null reply callback is allowed, and the message still arrives.
        channel().sendEncodedMessage("quiet", null)
        assertEquals(listOf("hi", "quiet"), got)
        assertEquals(listOf("echo hi"), replies)
    }

    @Test fun handlerRunsOnTaskQueue() {
        channel(h7.f_2(0)).setMessageHandler { m, _ -> got.add(m) }
        channel().sendEncodedMessage("later", null)
        // With task queue h7.f_2(0), delivery waits until the main looper is idled.
        assertTrue(got.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("later"), got)
    }

    @Test fun nullHandlerUnregisters() {
        channel().setMessageHandler { m, _ -> got.add(m) }
        channel().setMessageHandler(null)
        channel().sendEncodedMessage("x", u8.c_2 { replies.add(it) })
        assertTrue(got.isEmpty())
        // After unregistering, the message is dropped and the sender's reply callback gets null.
        assertEquals(listOf<Any?>(null), replies)
    }

    @Test fun setUpRoles() {
        val job = Job()
        DispatchHandler(CoroutineScope(job), n2.y_2 { got.add(it) }, a7.c_2(null, "m", 0))
        job.complete()
        // Completing the job delivers a single null to the callback.
        assertEquals(listOf(null), got)
        val store = DispatchHandler(i9.a_2 { 1 }, e0.p_2(), Job())
        assertEquals(listOf(null), runBlocking { (store.quaternary as Flow<*>).toList() })
        // Building from an Int keeps that value in the secondary's a field.
        assertEquals(2, (DispatchHandler(2).secondary as h7.f_2).a)
        // Each of these argument lists picks its own kind: 8, 9, 18 and 21.
        assertEquals(listOf(8, 9, 18, 21), listOf(
            DispatchHandler(Handler(Looper.getMainLooper()), c0.i1_2()),
            DispatchHandler(o0.l0_2(), t.e_2(), t.r(), k7.b_2(null, null, 0, false)),
            DispatchHandler(Cipher.getInstance("AES")),
            DispatchHandler("n", arrayOf("v"), null, t8.m_2())).map { it.kind })
    }
}
