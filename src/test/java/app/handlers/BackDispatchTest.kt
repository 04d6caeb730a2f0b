/*
 * Checks how DispatchHandler registers back callbacks and forwards the start of a back gesture,
 * either to a host's channel or to a fragment manager.
 */
package app.handlers

import d3.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackDispatchTest {
    @Test
    fun backStartedSendsTheGestureToTheTopCallbacksHostOnce() {
        val host = j8.j_2()
        host.l0.b = j8.f_2()
        val input = DispatchHandler(a9.p_2())
        val dispatcher = input.secondary as e_2
        val callback = d_2(k_2(0, host))
        input.addCallback(callback)
        input.addCallback(callback)
        input.addCallbackWithPriority(l_2(k_2(0, null)), 2)
        // The duplicate add and the priority-2 registration still leave one recorded triple, for
        // callback at -1.
        assertEquals(listOf(Triple(input, callback, -1)), dispatcher.b)

        val event = b_2(1f, 2f, 0.5f, 1)
        input.dispatchBackStarted(callback, event)
        // The start is repeated on purpose: only one startBackGesture message may reach the
        // channel, with its args built from the event's 1f, 2f, 0.5f and 1.
        input.dispatchBackStarted(callback, event)
        val args = mapOf("touchOffset" to listOf(1f, 2f), "progress" to 0.5f, "swipeEdge" to 1)
        assertEquals(listOf(Triple("startBackGesture", args, null)), host.l0.b!!.j.a.sent)
        assertSame(callback, dispatcher.f)
        assertEquals(-1, dispatcher.g)
        assertSame(event, (dispatcher.a.a.value as g_2).a)
    }

    @Test
    fun backStartedPreparesAFragmentManagersBackStack() {
        val manager = u2.l0_2()
        val input = DispatchHandler(a9.p_2())
        val callback = d_2(k_2(2, manager))
        input.addCallbackWithPriority(callback, 0)
        input.dispatchBackStarted(callback, b_2(0f, 0f, 0f, 0))
        // Starting a gesture with k_2(2, manager) leaves one entry in manager.a that points back
        // at the manager.
        assertSame(manager, (manager.a.single() as u2.k0_2).a)
    }
}
