// Stand-in for a bundled library helper bound to its owner.
package s0

class a_2(@JvmField val a: Int, @JvmField val b: Any?)
