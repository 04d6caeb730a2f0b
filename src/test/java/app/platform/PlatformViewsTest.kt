package app.platform

import android.view.MotionEvent
import android.view.View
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.shadows.ShadowLog
import requests.ViewCreationRequest

@RunWith(RobolectricTestRunner::class)
class PlatformViewsTest {
    private val views = j_2(getApplication(), EngineFlags(false))
    private val handler = PlatformHandler(0, views)

    private fun logs() = ShadowLog.getLogsForTag("PlatformViewsController").map { it.msg }

    private fun fails(text: String, block: () -> Unit) =
        assertTrue(assertThrows(IllegalStateException::class.java) { block() }.message!!.contains(text))

    @Test
    fun unknownViewsAreLoggedAndIgnored() {
        handler.dispose(1)
        handler.setOffset(1, 0.0, 0.0)
        handler.resize(ResizeRequest(1, 2.0, 2.0), object : ResizeCallback {})
        handler.setDirection(1, 0)
        handler.clearFocus(1)
        assertEquals(5, logs().count { it.contains("unknown") && it.endsWith("view with id: 1") })
        fails("direction value: 2") { handler.setDirection(1, 2) }
        handler.setVisibleFlag(true)
        assertTrue(views.E)
        assertFalse(handler.isSupported())
    }

    @Test
    fun creationFailsNamingTheViewOrType() {
        val request = ViewCreationRequest(3, "map")
        fails("unregistered type: map") { handler.createPlatformView(request) }
        fails("Texture registry is null") { handler.createHybridView(request) }
        views.s = Any()
        fails("Flutter view is null") { handler.createHybridView(request) }
        views.q = Any()
        fails("unregistered type: map") { handler.createHybridView(request) }
        views.B.put(3, Any())
        fails("already created platform view, view id: 3") { handler.createHybridView(request) }
        fails("Request: $request") { handler.rejectHybridCreate(request) }
        val hcpp = PlatformHandler(0, j_2(getApplication(), EngineFlags(true)))
        fails("HC++ enabled") { hcpp.createPlatformView(request) }
    }

    @Test
    fun touchConsumesTrackedEventsUpToItsId() {
        views.w[5] = q_2()
        val tracker = views.H
        val ids = List(3) { it + 1L }
        ids.forEach { tracker.eventsById.put(it, MotionEvent.obtain(0, 0, 0, 1f, 1f, 0)); tracker.pendingIds.add(it) }
        fun touch(viewId: Int) = handler.sendTouchEvent(
            TouchRequest(viewId, 0, 0, 0, 1, listOf(listOf(0, 1)), listOf(List(9) { 1.5 }), 0, 0, 1f, 1f, 0, 0, 0, 0, ids[1])
        )
        touch(5)
        assertEquals(listOf(false, false, true), ids.map { tracker.eventsById[it] != null })
        assertEquals(listOf(ids[2]), tracker.pendingIds.toList())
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
        assertTrue(first.listeners.isEmpty())
        host.pause()
        host.detachFromRenderer()
        assertEquals(0f, view.alpha)
        assertTrue(second.listeners.isEmpty())
        assertNull(surface.renderer)
    }
}
