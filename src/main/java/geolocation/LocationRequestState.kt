package geolocation

import android.location.Location

class LocationRequestState(@JvmField val service: LocationService, @JvmField val options: LocationOptions?)

class LocationOptions(@JvmField val useMslAltitude: Boolean)

// Callbacks are vals so a checked callback cannot change before it is used.
class LocationService(
    @JvmField val client: LocationClient,
    @JvmField val locationCallback: Any?,
    @JvmField val locationProcessor: LocationProcessor,
    @JvmField val positionCallback: PositionCallback?,
    @JvmField val errorCallback: ErrorCallback?,
)

// Holds the callbacks that currently receive updates.
class LocationClient {
    @JvmField val callbacks = HashSet<Any?>()

    fun removeLocationUpdates(callback: Any?) {
        callbacks.remove(callback)
    }
}

fun interface LocationProcessor {
    fun process(location: Location)
}

fun interface PositionCallback {
    fun onPosition(location: Location)
}

fun interface ErrorCallback {
    fun onError(code: Int)
}
