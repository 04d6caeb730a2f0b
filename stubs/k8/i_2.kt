// Stand-in for the bundled background-work library's runnable scheduler.
package k8

import android.os.Handler
import android.os.Looper

class i_2 { @JvmField val p = Handler(Looper.getMainLooper()) }
