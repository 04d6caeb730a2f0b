// Stand-in for a bundled library's settings object.
package w4

class g_2(@JvmField val a: Int)
