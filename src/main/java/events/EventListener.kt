package events

import camera.CameraSystem
import concurrent.PendingResult
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

class EventListener(@JvmField val kind: Int, @JvmField val target: Any?) {
    // Kind 9: the system counts as shut down once its init executor has terminated.
    fun attach(result: PendingResult) {
        val system = target as CameraSystem
        thread(isDaemon = true) {
            system.initExecutor.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS)
            result.complete(null)
        }
    }
}
