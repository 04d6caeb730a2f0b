// Stand-in for the bundled camera library's debug logger.
package y

import android.util.Log

object u_2 {
    @JvmStatic fun k(tag: String, message: String) { Log.d(tag, message) }
}
