// Stand-in for the bundled camera library's executors.
package android.support.v4.media.session

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

object a_2 {
    private val main = Handler(Looper.getMainLooper())
    @JvmStatic fun u() = Executor { main.post(it) }
}
