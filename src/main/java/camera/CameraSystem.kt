package camera

import android.os.Handler
import android.os.Looper
import concurrent.PendingResult
import events.EventListener
import futures.CompletedResult
import selection.MutableOptions
import selection.ObserverEntry
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicReference

interface ConfigSource {
    fun config(): MutableOptions
}

object IntEnums {
    // Stored enum values run one above the ordinal.
    @JvmStatic fun ordinal(value: Int) = value - 1
}

object AsyncSupport {
    @JvmStatic fun createHandler(looper: Looper): Handler = Handler.createAsync(looper)

    // The resolver is handed the new future and completes it when its work is done.
    @JvmStatic fun futureOf(resolver: EventListener) = PendingResult().also { resolver.attach(it) }
}

class CameraSystem(@JvmField val handler: Handler, @JvmField val initExecutor: ExecutorService) {
    class Observers {
        @JvmField val entries = ArrayList<ObserverEntry>()
    }

    @JvmField val observers = Observers()
    @JvmField val lock = Any()
    // 1 uninitialized, 2 initializing, 3 initialization failed, 4 initialized, 5 shut down.
    @JvmField var state = 1
    @JvmField var shutdownFuture: PendingResult = CompletedResult.empty

    companion object {
        @JvmStatic fun shutdownExecutor(executor: ExecutorService) = executor.shutdown()
    }
}

class SessionHandle {
    @JvmField var closed = false

    fun close() {
        closed = true
    }
}

class UseCaseState(@JvmField var rotation: Int) {
    @JvmField val pendingRotation = AtomicReference<Int?>()
    // The rotation last pushed to the outputs; null until the first update.
    @JvmField var appliedRotation: Int? = null

    fun targetRotation() = rotation

    fun updateRotation() {
        appliedRotation = rotation
    }
}
