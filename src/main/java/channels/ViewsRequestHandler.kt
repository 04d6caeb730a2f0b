package channels

import callbacks.ResizeCallback
import requests.ViewCreationRequest

// Requests of the platform views channel.
interface ViewsRequestHandler {
    fun dispose(viewId: Int)

    fun setOffset(viewId: Int, top: Double, left: Double)

    fun resize(request: ResizeRequest, callback: ResizeCallback)

    fun setDirection(viewId: Int, direction: Int)

    fun clearFocus(viewId: Int)

    fun setVisibleFlag(visible: Boolean)

    fun createPlatformView(request: ViewCreationRequest)

    fun sendTouchEvent(touch: TouchRequest)
}

class ResizeRequest(val viewId: Int, val width: Double, val height: Double)

// Pointer coords are lists of 9 doubles, pointer properties lists of [id, toolType].
class TouchRequest(
    val viewId: Int, val downTime: Number, val eventTime: Number, val action: Int, val pointerCount: Int,
    val pointerProperties: Any, val pointerCoords: Any, val metaState: Int, val buttonState: Int,
    val xPrecision: Float, val yPrecision: Float, val deviceId: Int, val edgeFlags: Int, val source: Int,
    val flags: Int, val motionEventId: Long
)

enum class UiOverlay { TOP_OVERLAYS, BOTTOM_OVERLAYS }

enum class ClipboardFormat { PLAIN_TEXT }

// Colours the system chrome style applies to the window.
class SystemStyle(val statusBarColor: Int, val navigationBarColor: Int)
