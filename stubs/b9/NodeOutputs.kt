// Stand-in for the bundled camera library's node output map and edge close listener.
package b9

class d_2(kind: Int) : HashMap<Any?, Any?>()

// Kind 20: a closed output edge leaves the node's current map.
class k_2(private val node: app.handlers.DispatchHandler, input: y0.m_2, private val entry: Map.Entry<*, *>, kind: Int) : Runnable {
    override fun run() { (node.quaternary as MutableMap<Any?, Any?>?)?.remove(entry.key) }
}
