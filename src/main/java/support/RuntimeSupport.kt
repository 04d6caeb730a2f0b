/*
 * Logs a warning together with its throwable through Log.w.
 */
package support

import android.util.Log

object RuntimeSupport {
    @JvmStatic fun warn(tag: String, message: String, t: Throwable) {
        Log.w(tag, message, t)
    }
}
