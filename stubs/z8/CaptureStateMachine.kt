// Stand-in for the camera plug-in's capture state machine, its main-thread poster and result reporting.
package z8

import android.os.Handler
import android.os.Looper
import android.util.Log

class l1_2 { @JvmField val b = n_2() }
class n_2 { @JvmField val a = o_2() }
class o_2 {
    private val main = Handler(Looper.getMainLooper())
    fun z(task: Runnable) { main.post(task) }
}

// Kind 2: reports a capture error.
class a_2(kind: Int, owner: l1_2, private val message: String) : Runnable {
    override fun run() { Log.e("CameraStateMachine", message) }
}

fun interface s0_2 { fun a(result: Result<Any?>) }

object k1_2 {
    @JvmStatic fun a(exception: Throwable, result: s0_2) = result.a(Result.failure(exception))
}
