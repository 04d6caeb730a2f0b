// Stand-in for the bundled camera library's output-surface callback.
package v7

import android.util.Log
import java.util.function.BiConsumer

// Kind 9: a ready output goes to the node's processor; a failure is logged.
class c_2(private val node: app.handlers.DispatchHandler, edge: y0.m_2, kind: Int) : BiConsumer<Any?, Throwable?> {
    override fun accept(output: Any?, error: Throwable?) {
        if (error == null) (node.secondary as y0.e_2).a.add(output)
        else Log.w("SurfaceProcessorNode", "Downstream node failed to provide Surface.", error)
    }
}
