package runtime

import java.util.concurrent.CountDownLatch

class PostedTask(@JvmField val kind: Int, @JvmField val task: Runnable, @JvmField val latch: CountDownLatch) : Runnable {
    // Releases the waiting poster once the task has run.
    override fun run() {
        task.run()
        latch.countDown()
    }
}

class WallTimeClock(@JvmField val kind: Int)

class UptimeClock(@JvmField val kind: Int)
