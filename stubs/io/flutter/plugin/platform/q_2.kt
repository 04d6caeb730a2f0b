// Stand-in for the bundled embedding's virtual-display controller of a platform view.
package io.flutter.plugin.platform

import android.view.MotionEvent
import android.view.View

// view: the embedded view, null once it is gone.
class q_2(@JvmField val view: View?) {
    fun dispatchTouchEvent(event: MotionEvent) {
        view?.dispatchTouchEvent(event)
    }
}
