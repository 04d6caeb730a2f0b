// Stand-in for the bundled camera library's output config of a surface node.
package a1

import android.graphics.Rect
import android.util.Size

// b: targets, c: format, d: crop, e: output size, f: rotation, g: mirroring.
class b_2(@JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Rect, @JvmField val e: Size, @JvmField val f: Int, @JvmField val g: Boolean)
