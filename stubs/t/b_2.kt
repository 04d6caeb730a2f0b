// Stand-in for the bundled camera library's main-thread helpers.
package t

import android.os.Handler
import android.os.Looper

/**
 * Runs tasks on the main thread, posting from elsewhere.
 */
object b_2 {
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic fun K(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else main.post(task)
    }

    @JvmStatic fun n() = g2.d_2.g("Not in application's main thread", Looper.myLooper() == Looper.getMainLooper())
}
