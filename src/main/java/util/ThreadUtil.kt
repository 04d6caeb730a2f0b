/*
 * Tells whether the calling thread is the main looper's thread.
 */
package util

import android.os.Looper

object ThreadUtil {
    @JvmStatic fun isMainThread() = Looper.getMainLooper().isCurrentThread
}
