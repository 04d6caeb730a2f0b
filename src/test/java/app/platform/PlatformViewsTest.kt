/*
 * Tests view-id requests sent through a kind-0 PlatformHandler over j_2. Unknown ids are logged
 * under PlatformViewsController and ignored, while bad values and failed creations throw
 * IllegalStateException naming the cause. Known views are put straight into the maps the handler
 * looks ids up in, and the last test moves a surface's listener between two renderers.
 */
package app.platform

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import callbacks.ResizeCallback
import channels.ResizeRequest
import channels.TouchRequest
import embedding.SurfaceState
import io.flutter.embedding.engine.renderer.k_2
import io.flutter.plugin.platform.EngineFlags
import io.flutter.plugin.platform.j_2
import io.flutter.plugin.platform.q_2
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.shadows.ShadowLog
import requests.ViewCreationRequest

@RunWith(RobolectricTestRunner::class)
class PlatformViewsTest {
    private val views = j_2(getApplication(), EngineFlags(false))
    private val handler = PlatformHandler(0, views)

    private fun logs() = ShadowLog.getLogsForTag("PlatformViewsController").map { it.msg }

    /**
     * Passes only if block throws IllegalStateException whose message contains text; any other
     * outcome fails the test.
     */
    private fun fails(text: String, block: () -> Unit) =
        assertTrue(assertThrows(IllegalStateException::class.java) { block() }.message!!.contains(text))

    @Test
    fun unknownViewsAreLoggedAndIgnored() {
        handler.dispose(1)
        handler.setOffset(1, 0.0, 0.0)
        handler.resize(ResizeRequest(1, 2.0, 2.0), object : ResizeCallback {})
        handler.setDirection(1, 0)
        handler.clearFocus(1)
        // Each of the five calls above logs one line about the unknown id.
        assertEquals(5, logs().count { it.contains("unknown") && it.endsWith("view with id: 1") })
        // A bad direction throws even for an unknown id, so the value is checked before the id is
        // looked up.
        fails("direction value: 2") { handler.setDirection(1, 2) }
        handler.setVisibleFlag(true)
        assertTrue(views.E)
        assertFalse(handler.isSupported())
    }

    @Test
    fun creationFailsNamingTheViewOrType() {
        val request = ViewCreationRequest(3, "map")
        fails("unregistered type: map") { handler.createPlatformView(request) }
        // The hybrid path checks its needs one at a time; each field set below gets past one check
        // and exposes the next.
        fails("Texture registry is null") { handler.createHybridView(request) }
        views.s = Any()
        fails("Flutter view is null") { handler.createHybridView(request) }
        views.q = Any()
        fails("unregistered type: map") { handler.createHybridView(request) }
        views.B.put(3, View(getApplication()))
        // The already-created check comes before the type lookup, which failed just above.
        fails("already created platform view, view id: 3") { handler.createHybridView(request) }
        fails("Request: $request") { handler.rejectHybridCreate(request) }
        val hcpp = PlatformHandler(0, j_2(getApplication(), EngineFlags(true)))
        fails("HC++ enabled") { hcpp.createPlatformView(request) }
    }

    @Test
    fun knownViewsTakeOffsetDirectionAndFocus() {
        val wrapper = View(getApplication()).apply { layoutParams = FrameLayout.LayoutParams(1, 1) }
        views.B.put(1, wrapper)
        handler.setOffset(1, 2.0, 3.0)
        val params = wrapper.layoutParams as FrameLayout.LayoutParams
        // The first offset becomes the top margin and the second the left margin, each compared
        // after views.e.
        assertEquals(listOf(views.e(2.0), views.e(3.0)), listOf(params.topMargin, params.leftMargin))
        val view = View(getApplication()).apply { isFocusableInTouchMode = true }
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(view)
        views.w[2] = q_2(view)
        handler.setDirection(2, View.LAYOUT_DIRECTION_RTL)
        assertEquals(View.LAYOUT_DIRECTION_RTL, view.rawLayoutDirection)
        val focus = ArrayList<Boolean>()
        view.setOnFocusChangeListener { _, hasFocus -> focus.add(hasFocus) }
        assertTrue(view.requestFocus())
        handler.clearFocus(2)
        // The listener sees focus gained, then lost; later entries are not checked.
        assertEquals(listOf(true, false), focus.take(2))
        views.w[3] = q_2(null)
        handler.clearFocus(3)
        // A null view under a known id is logged as such, not as unknown.
        assertTrue("Clearing focus on a null view with id: 3" in logs())
        assertFalse(logs().any { it.contains("unknown") })
    }

    @Test
    fun touchConsumesTrackedEventsUpToItsId() {
        val touched = ArrayList<Float>()
        views.w[5] = q_2(View(getApplication()).apply { setOnTouchListener { _, event -> touched.add(event.x) } })
        val tracker = views.H
        val ids = List(3) { it + 1L }
        ids.forEach { tracker.eventsById.put(it, MotionEvent.obtain(0, 0, 0, 1f, 1f, 0)); tracker.pendingIds.add(it) }
        // The last argument, id 2 here, bounds which tracked events are consumed; the pointer's
        // nine values are all 1.5.
        fun touch(viewId: Int) = handler.sendTouchEvent(
            TouchRequest(viewId, 0, 0, 0, 1, listOf(listOf(0, 1)), listOf(List(9) { 1.5 }), 0, 0, 1f, 1f, 0, 0, 0, 0, ids[1])
        )
        touch(5)
        // Events up to and including id 2 leave the tracker, while id 3 stays both stored and
        // pending.
        assertEquals(listOf(false, false, true), ids.map { tracker.eventsById[it] != null })
        assertEquals(listOf(ids[2]), tracker.pendingIds.toList())
        // The view gets x as 1.5 scaled by the screen density.
        assertEquals(listOf(1.5f * getApplication().resources.displayMetrics.density), touched)
        touch(6)
        assertTrue("Sending touch to an unknown view with id: 6" in logs())
    }

    @Test
    fun surfaceMovesItsListenerBetweenRenderers() {
        val view = View(getApplication())
        val surface = SurfaceState(view, "listener")
        val host = PlatformHandler(0, surface)
        val first = k_2()
        val second = k_2()
        host.attachToRenderer(first)
        host.pause()
        assertEquals(setOf("listener"), first.listeners)
        host.attachToRenderer(second)
        // Attaching to second takes the listener off first.
        assertTrue(first.listeners.isEmpty())
        host.pause()
        host.detachFromRenderer()
        // Detaching after a pause leaves the view fully transparent and no renderer holding the
        // listener.
        assertEquals(0f, view.alpha)
        assertTrue(second.listeners.isEmpty())
        assertNull(surface.renderer)
    }
}
