package embedding

import android.util.LongSparseArray
import android.view.MotionEvent
import android.view.View
import io.flutter.embedding.engine.renderer.k_2
import java.util.PriorityQueue

interface SurfaceHost {
    fun attachToRenderer(renderer: k_2)

    fun pause()

    fun detachFromRenderer()
}

// A surface view, the renderer it draws for and the listener it registers there.
class SurfaceState(val view: View, val renderListener: Any?) {
    var renderer: k_2? = null
}

// Copies of motion events kept until a touch request with their id replays them.
class MotionEventTracker {
    @JvmField
    val eventsById = LongSparseArray<MotionEvent>()
    @JvmField
    val pendingIds = PriorityQueue<Long>()
}
