// Stand-in for the bundled coroutines channel factory and the camera library's main-thread helpers.
package t

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

object b_2 {
    private val main = Handler(Looper.getMainLooper())

    // a, b: overflow policy and undelivered-element handler; null (flags set) keeps the default.
    @JvmStatic fun d(capacity: Int, a: Any?, b: Any?, flags: Int) =
        Channel(capacity, (a as BufferOverflow?) ?: BufferOverflow.SUSPEND, b as ((Any?) -> Unit)?)

    @JvmStatic fun K(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else main.post(task)
    }

    @JvmStatic fun n() = g2.d_2.g("Not in application's main thread", Looper.myLooper() == Looper.getMainLooper())
}
