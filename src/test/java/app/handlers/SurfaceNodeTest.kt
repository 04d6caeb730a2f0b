package app.handlers

import android.graphics.Matrix
import android.graphics.Rect
import android.os.Looper
import android.util.Size
import android.view.Surface
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Checks the surface node DispatchHandler over a fake camera and a processor that runs its work
 * inline. It covers turning an input into output edges, linking a consumer surface only once, and
 * closing the node.
 */
@RunWith(RobolectricTestRunner::class)
class SurfaceNodeTest {
    private val camera = o0.d0_2()
    private val processor = y0.e_2 { it.run() }
    private val node = DispatchHandler(camera, processor, "node")
    /**
     * The crop is 1920 by 1080, and the output is 1080 by 1920 with 90 degrees of rotation.
     */
    private val config = a1.b_2(1, 34, Rect(0, 0, 1920, 1080), Size(1080, 1920), 90, true)
    private fun input() = y0.m_2(1, 34, y0.n_2(Size(1920, 1080)), Matrix(), true, Rect(0, 0, 1920, 1080), 90, -1, false)

    @Test
    fun transformBuildsLinksAndDeliversOutputEdges() {
        val input = input()
        val out = node.transformSurfaces(y0.c_2(input, listOf(config)))
        val edge = out[config] as y0.m_2
        assertEquals(Triple(Size(1080, 1920), 0, true), Triple(edge.g.a, edge.i, edge.e))
        val corner = floatArrayOf(1920f, 0f)
        edge.b.mapPoints(corner)
        // The transform turns crop corner (1920, 0) into (0, 1920), which matches the swapped 1080
        // by 1920 output.
        assertArrayEquals(floatArrayOf(0f, 1920f), corner, 0.01f)
        (input.l.c().get() as Surface).release()

        edge.d(null, true).a("consumer surface")
        // The consumer surface reaches the processor only after the main looper runs the posted
        // link.
        shadowOf(Looper.getMainLooper()).idle()
        val output = processor.a.single() as y0.q_2
        assertEquals("consumer surface" to camera, output.surface to output.transformation.c)
        val e = assertThrows(IllegalStateException::class.java) { node.linkOutputEdge(input, out.entries.single()) }
        // A second link of the same edge fails.
        assertEquals("Consumer can only be linked once.", e.message)
    }

    @Test
    fun closeReleasesProcessorAndOutputsThenInputsAreDeclined() {
        val first = input()
        val out = node.transformSurfaces(y0.c_2(first, listOf(config)))
        (first.l.c().get() as Surface).release()
        node.closeSurfaces()
        assertTrue(processor.e.get())
        // Closing releases the processor and clears the returned output map.
        assertTrue(out.isEmpty())

        val next = input()
        node.transformSurfaces(y0.c_2(next, listOf(config)))
        // After close, a new input's surface future fails instead of being served.
        assertTrue(next.l.c().isCompletedExceptionally)
    }
}
