// Stand-in for the bundled embedding's platform plugin (system chrome, back press, clipboard).
package io.flutter.plugin.platform

import activity.HostFragment
import android.app.Activity
import channels.SystemStyle

class d_2(@JvmField val a_3: Activity, @JvmField val c: HostFragment?) {
    // d: the last applied style, e: the system UI visibility flags, f: edge-to-edge on.
    @JvmField
    var d: SystemStyle? = null
    @JvmField
    var e = 0
    @JvmField
    var f = false

    fun a(style: SystemStyle) {
        a_3.window.statusBarColor = style.statusBarColor
        a_3.window.navigationBarColor = style.navigationBarColor
        d = style
    }

    fun b() {
        a_3.window.decorView.systemUiVisibility = e
    }
}
