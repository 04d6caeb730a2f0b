// Stand-in for the bundled video library's encoder callback, encoded data and encoder status.
package m1

interface k_2 {
    fun p(encodedData: h_2)
    fun q(surface: a9.p_2?)
    fun e(status: g_2?)
    fun l()
}

// Encoded bytes; close() releases them.
open class h_2(@JvmField val a: ByteArray) {
    @JvmField var closed = false
    fun close() { closed = true }
}

// A copy that outlives the original's close().
class f_2(data: h_2) : h_2(data.a.copyOf())

class g_2
