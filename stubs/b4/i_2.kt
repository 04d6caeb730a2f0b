// Stand-in for the bundled camera library's input-edge close listener.
package b4

// Kind 4: when the input edge closes, its output edges close too.
class i_2(kind: Int, private val outputs: Map<*, *>) : Runnable {
    override fun run() = outputs.values.toList().forEach { (it as y0.m_2).close() }
}
