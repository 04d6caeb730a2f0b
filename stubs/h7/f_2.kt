// Stand-in for the bundled embedding's task queue: its tasks run in order on the main looper.
package h7

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

class f_2(@JvmField val a: Int) : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) { handler.post(command) }
}
