// Stand-in for the bundled Flutter embedding's accessibility string attributes.
package io.flutter.view

// a..b: the range; c: the stored type value.
open class l_2(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int)

class j_2(a: Int, b: Int, c: Int, @JvmField val d: String) : l_2(a, b, c)
