// Stand-in for the bundled Flutter embedding's native bridge; without the engine, messages go to the log.
package io.flutter.embedding.engine

import android.util.Log

object FlutterJNI {
    @JvmStatic fun a(message: String) { Log.i("FlutterJNI", message) }
}
