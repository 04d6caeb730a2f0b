// Stand-in for the bundled Flutter embedding's back gesture channel arguments.
package t8

import android.window.BackEvent

object a_2 {
    // A touch offset with a NaN coordinate is sent as null.
    @JvmStatic
    fun a(event: BackEvent): Map<String, Any?> = hashMapOf(
        "touchOffset" to if (event.touchX.isNaN() || event.touchY.isNaN()) null else listOf(event.touchX, event.touchY),
        "progress" to event.progress,
        "swipeEdge" to event.swipeEdge)
}
