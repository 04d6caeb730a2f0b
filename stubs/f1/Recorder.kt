// Stand-in for the bundled video library's recorder, its recording sink and its report log.
package f1

import android.util.Log
import java.io.OutputStream

object a0_2 {
    @JvmStatic fun d(message: String?) { Log.w("Report", "$message") }
}

// Where a recording's samples are muxed to.
class g_2(@JvmField val a: OutputStream)

class k0_2 {
    @JvmField var l0 = 0 // audio state; 3 means audio is disabled
    @JvmField var D: OutputStream? = null // the running muxer's output
    @JvmField var s = false // the recording is stopping
    @JvmField val X = Cache() // audio held until the muxer starts
    @JvmField var W: Any? = null // the video keyframe the muxer waits for
    @JvmField var J: a9.p_2? = null // the video input surface
    @JvmField var Y: Any? = null // the recording's error; status goes out only while there is none

    // Starts the muxer into the sink, cached audio first.
    fun J(sink: g_2) {
        D = sink.a
        X.forEach { Q(it, sink); it.close() }
        X.clear()
    }

    fun Q(data: m1.h_2, sink: g_2) = sink.a.write(data.a)

    class Cache : java.util.ArrayDeque<m1.h_2>() {
        fun b(item: m1.h_2) = add(item)
    }
}
