/*
 * Drives a camera provider's shutdown through onError on a kind-7 PlatformHandler, and checks that
 * two other kinds release or close their session on error. The provider is bound to a CameraSystem
 * using a main-looper Handler and a single-thread executor, and shutdown takes the system from
 * state 4 to 5.
 */
package app.platform

import android.os.Handler
import android.os.Looper
import camera.CameraSystem
import camera.SessionHandle
import core.CameraProviderCore
import futures.CompletedResult
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import selection.ObserverEntry
import video.EncoderSession

@RunWith(RobolectricTestRunner::class)
class CameraProviderTest {
    private val executor = Executors.newSingleThreadExecutor()
    private val system = CameraSystem(Handler(Looper.getMainLooper()), executor)
    private val provider = CameraProviderCore().apply {
        bindInstance(system, null)
        boundUseCases += "preview"
    }

    private fun shutdown() = PlatformHandler(7, provider).onError(Exception())

    @Test fun shutsDownInitializedSystemAndSharesItsFuture() {
        val other = ObserverEntry(Any())
        system.observers.entries += listOf(ObserverEntry(provider), other)
        system.state = 4
        provider.cachedInfos["0"] = "info"
        provider.cachedIds += "0"
        shutdown()
        assertEquals(listOf(other), system.observers.entries)
        // Shutdown removes just the provider's own observer, shuts the executor down and drops the
        // system, use cases and caches.
        assertTrue(system.state == 5 && executor.isShutdown && provider.cameraSystem == null)
        assertTrue(provider.boundUseCases.isEmpty() && provider.cachedInfos.isEmpty() && provider.cachedIds.isEmpty())
        val future = provider.shutdownFuture!!
        assertNull(future.get(5, TimeUnit.SECONDS))
        provider.bindInstance(system, null)
        shutdown()
        // Rebinding and shutting down again hands back the same future instead of starting over.
        assertSame(future, provider.shutdownFuture)
    }

    @Test fun offMainThreadPostsShutdownWorkAndWaits() {
        val worker = thread { shutdown() }
        while (worker.isAlive) {
            // The worker waits for work it posted to the main looper, so the test idles that
            // looper until the worker ends.
            shadowOf(Looper.getMainLooper()).idle()
            worker.join(10)
        }
        assertTrue(provider.boundUseCases.isEmpty() && system.state == 5)
        // Off the main thread the stored result is CompletedResult.empty.
        assertSame(CompletedResult.empty, provider.shutdownFuture)
    }

    @Test fun refusesShutdownWhileInitializing() {
        system.state = 2
        assertEquals("CameraX could not be shutdown when it is initializing.",
            assertThrows(IllegalStateException::class.java) { shutdown() }.message)
    }

    @Test fun otherKindsReleaseOrCloseTheirSession() {
        val session = EncoderSession()
        val handle = SessionHandle()
        PlatformHandler(10, session).onError(Exception())
        PlatformHandler(4, handle).onError(Exception())
        assertTrue(session.released && handle.closed)
        assertEquals("VideoEncoder configuration failed.", ShadowLog.getLogsForTag("VideoEncoderSession")[0].msg)
    }
}
