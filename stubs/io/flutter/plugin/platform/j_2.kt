// Stand-in for the bundled embedding's platform-views controller.
package io.flutter.plugin.platform

import android.content.Context
import android.util.Log
import android.util.SparseArray
import android.view.View
import embedding.MotionEventTracker
import requests.ViewCreationRequest

class j_2(@JvmField val p: Context, @JvmField val r: EngineFlags) {
    // y: platform views, B: their wrappers, w: virtual-display controllers, all by view id.
    @JvmField
    val y = SparseArray<Any>()
    @JvmField
    val B = SparseArray<View>()
    @JvmField
    val w = HashMap<Int, q_2>()
    @JvmField
    val o = ViewRegistry()
    @JvmField
    val H = MotionEventTracker()
    @JvmField
    var t: TextInput? = null
    // s: the texture registry and q: the attached view, null while detached.
    @JvmField
    var s: Any? = null
    @JvmField
    var q: Any? = null
    @JvmField
    var E = false

    fun j(id: Int) = w.containsKey(id)

    // Logical to physical pixels.
    fun e(logical: Double) = Math.round(logical * p.resources.displayMetrics.density).toInt()

    companion object {
        @JvmStatic
        fun a(controller: j_2, request: ViewCreationRequest) {
            Log.i("PlatformViewsController", "Creating platform view: $request")
        }
    }
}

class EngineFlags(private val surfaceControl: Boolean) {
    fun IsSurfaceControlEnabled() = surfaceControl
}

// a: view factories by view type.
class ViewRegistry {
    @JvmField
    val a = HashMap<String, Any>()
}

// e.a: the kind of the input target (3: a virtual-display view); p: its input connection is locked.
class TextInput(@JvmField val e: InputTarget) {
    @JvmField
    var p = false
}

class InputTarget(@JvmField val a: Int)
