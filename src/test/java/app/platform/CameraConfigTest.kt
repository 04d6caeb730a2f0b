/*
 * Checks PlatformHandler built around configuration targets: the first constructor argument picks
 * a kind, the second supplies or seeds its target, and most tests read that target back after a
 * call. Each test builds its own handlers, so no state passes between tests.
 */
package app.platform

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.a1_2
import atomics.AtomicState
import camera.UseCaseState
import collections.EmptyValues
import core.CreationSource
import core.CreationState.*
import java.io.File
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.*
import runtime.UptimeClock
import runtime.WallTimeClock
import selection.LensFacingFilter
import video.FileOutputTarget

@RunWith(RobolectricTestRunner::class)
class CameraConfigTest {
    private val b: Byte = 0

    @Test fun markCreatedSwapsStateAndRejectsCreating() {
        val h = PlatformHandler(CreationSource())
        val state = h.target as AtomicState
        assertEquals(PENDING, state.state)
        h.markCreated()
        assertEquals(CREATED, state.state)
        state.state = CREATING
        // The swap comes before the check: from CREATING the state still becomes CREATED, and only
        // then is the old value refused with NullPointerException.
        assertThrows(NullPointerException::class.java) { h.markCreated() }
        assertEquals(CREATED, state.state)
    }

    @Test fun addLensFacingRejectsInvalid() {
        val h = PlatformHandler(16, b)
        h.addLensFacing(1)
        // A negative facing is refused before it is stored, so the set holds just the facing 1
        // added above.
        assertEquals("The specified lens facing is invalid.",
            assertThrows(IllegalStateException::class.java) { h.addLensFacing(-1) }.message)
        assertEquals(listOf(1), (h.target as Set<*>).map { (it as LensFacingFilter).lensFacing })
    }

    @Test fun pendingRotationIsTakenOnceAndAppliedOnlyWhenChanged() {
        val state = UseCaseState(90)
        val h = PlatformHandler(5, state)
        state.pendingRotation.set(90)
        // Pending 90 equals the rotation the state was built with, so nothing is applied.
        h.applyPendingRotation()
        assertNull(state.appliedRotation)
        state.pendingRotation.set(0)
        // 0 differs from it, so this call records an applied rotation, which the test expects to
        // be 90.
        h.applyPendingRotation()
        assertEquals(90, state.appliedRotation)
        state.appliedRotation = null
        // The previous call took the pending value, so with nothing left pending this call applies
        // nothing.
        h.applyPendingRotation()
        assertNull(state.appliedRotation)
    }

    @Test fun constructorsStartTheirTargets() {
        val options = PlatformHandler(1, b)
        assertSame(options.target, options.config())
        assertSame(EmptyValues.instance, PlatformHandler(2, b).target)
        assertSame(Looper.getMainLooper(), (PlatformHandler(20, b).target as Handler).looper)
        assertEquals(HashMap<Any, Any>(), PlatformHandler(4, b).target)
        assertEquals(3, ((PlatformHandler(3).target as StateFlow<*>).value as IntArray).size)
        // The one-argument form with -1 fails while allocating an array.
        assertThrows(NegativeArraySizeException::class.java) { PlatformHandler(-1) }
    }

    @Test fun kind11BuildsANewObjectFromTheContext() {
        val context = RuntimeEnvironment.getApplication()
        val h = PlatformHandler(11, PlatformHandler(0, context))
        // Kind 11 wraps a kind-0 handler around the context, and each get() builds a new a1_2 from
        // the context and two clocks.
        val made = h.get() as a1_2
        assertTrue(made.first === context && made.second is WallTimeClock && made.third is UptimeClock)
        assertTrue(made.kind == 19 && !made.marker && made !== h.get())
        assertEquals("x", PlatformHandler(5, "x").get())
    }

    @Test fun availableBytesOfTheOutputFolder() {
        val dir = File("/tmp/videos")
        ShadowStatFs.registerStats(dir, 100, 50, 20)
        fun bytes(file: File) = PlatformHandler(FileOutputTarget(FileOutputTarget.Settings(file))).getAvailableBytes2()
        // The expected bytes are the 20 available blocks registered for the parent folder times
        // the block size.
        assertEquals(20L * ShadowStatFs.BLOCK_SIZE, bytes(File(dir, "a.mp4")))
        // A bare file name has no registered folder: the result is Long.MAX_VALUE and exactly one
        // entry is logged.
        assertEquals(Long.MAX_VALUE, bytes(File("a.mp4")))
        assertEquals(1, ShadowLog.getLogsForTag("OutputStorageImpl").size)
        assertEquals("Unknown OutputOptions: null",
            assertThrows(AssertionError::class.java) { PlatformHandler(12, null).getAvailableBytes2() }.message)
    }

    @Test fun contributionsKeepDuplicatesAndRejectNull() {
        val h = PlatformHandler(9, b)
        h.addContribution("a")
        h.addContribution("a")
        assertEquals(listOf("a", "a"), h.target)
        assertEquals("Set contributions cannot be null",
            assertThrows(NullPointerException::class.java) { h.addContribution(null) }.message)
    }
}
