/*
 * Tests onLocation on two kinds of PlatformHandler. Kind 14 carries a LocationResult and reports
 * into a LocationRequestState; kind 0 wraps a ResolutionHolder and passes a pending task result to
 * its gate.
 */
package app.platform

import android.location.Location
import com.google.android.gms.location.LocationResult
import geolocation.*
import holders.PendingHolder
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resolution.ResolutionGate
import resolution.ResolutionHolder
import tasks.TaskResult

@RunWith(RobolectricTestRunner::class)
class LocationTest {
    private val log = ArrayList<Any>()
    private val client = LocationClient()

    /**
     * Every callback appends to log, so one list shows the order of processing, delivery and
     * errors.
     */
    private fun state(position: PositionCallback?) = LocationRequestState(
        LocationService(client, "cb", { log.add("processed") }, position, { log.add(it) }),
        LocationOptions(true),
    )

    @Test
    fun newestLocationIsProcessedThenDelivered() {
        val newest = Location("gps")
        val state = state { log.add(it) }
        PlatformHandler(14, LocationResult(listOf(Location("gps"), newest))).onLocation(state)
        assertEquals(listOf("processed", newest), log)
        assertTrue(newest.extras!!.getBoolean("geolocator_use_mslAltitude"))
        PlatformHandler(14, LocationResult(emptyList())).onLocation(state)
        // An empty batch delivers nothing, so the log keeps its two entries.
        assertEquals(2, log.size)
    }

    @Test
    fun withoutPositionCallbackUpdatesStopWithError2() {
        client.callbacks.add("cb")
        PlatformHandler(14, LocationResult(emptyList())).onLocation(state(null))
        assertTrue(client.callbacks.isEmpty())
        // Without a position callback the request's callback is removed from the client and 2 is
        // reported to the log callback.
        assertEquals(listOf<Any>(2), log)
    }

    @Test
    fun pendingTaskResultIsDeliveredOnce() {
        val pending = PendingHolder()
        val gate = ResolutionGate(pending) { r, code -> log.add(r); log.add(code) }
        val handler = PlatformHandler(0, ResolutionHolder(gate))
        gate.inProgress = true
        handler.onLocation(null)
        assertFalse(gate.inProgress)
        // With nothing pending, the call clears the in-progress flag and reports nothing.
        assertTrue(log.isEmpty())
        val result = TaskResult()
        pending.value = result
        handler.onLocation(null)
        assertEquals(listOf(result, 2441), log)
    }
}
